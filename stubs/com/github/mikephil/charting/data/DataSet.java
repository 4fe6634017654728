// Stand-in for the chart library, which the registry does not serve: a labelled list of entries; its
// colours and text style are not drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class DataSet<E> {

    private final List<E> entries;

    public DataSet(List<E> entries, String label) {
        this.entries = entries;
    }

    public List<E> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }
}
