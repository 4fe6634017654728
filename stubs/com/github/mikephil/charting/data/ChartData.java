// Stand-in for the chart library, which the registry does not serve: the data set a chart shows.
package com.github.mikephil.charting.data;

public class ChartData<S> {

    private final S dataSet;

    public ChartData(S dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * One set only here; library chart data holds several.
     */
    public S getDataSet() {
        return dataSet;
    }
}
