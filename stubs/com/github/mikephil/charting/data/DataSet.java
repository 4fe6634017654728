// Stand-in for the chart library, which the registry does not serve: a labelled list of entries with
// the colours and value text style that the charts draw them in.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class DataSet<E> {

    private final List<E> entries;
    private int[] colors = {Color.LTGRAY};
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 12f;

    public DataSet(List<E> entries, String label) {
        // The label is dropped here; the library keeps it for the legend.
        this.entries = entries;
    }

    public List<E> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The colour for the index'th slice or bar: the colours are taken in turn. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /** In dp, as the library takes it. */
    public float getValueTextSize() {
        return valueTextSize;
    }
}
