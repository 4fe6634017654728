// Stand-in for the chart library, which the registry does not serve: a chart's description, which is
// not drawn.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }

    public void setText(String text) {
    }
}
