// Stand-in for the chart library, which the registry does not serve: a bar chart's x axis, which keeps
// its label formatter and label count; the bar chart draws its labels along the top, with no grid or
// axis line.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis {

    public enum XAxisPosition { TOP }

    private IndexAxisValueFormatter valueFormatter;
    private int labelCount;

    public void setValueFormatter(IndexAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * Ignored, like the two setters below; the library honours position, grid lines and axis line.
     */
    public void setPosition(XAxisPosition position) {
    }

    public void setDrawGridLines(boolean draw) {
    }

    public void setDrawAxisLine(boolean draw) {
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }
}
