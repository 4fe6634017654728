// Stand-in for the chart library, which the registry does not serve: a set of colours for data sets,
// light enough for black value text.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /**
     * These differ from the library's colours of this name.
     */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(251, 140, 0), Color.rgb(253, 216, 53),
            Color.rgb(67, 160, 71), Color.rgb(30, 136, 229), Color.rgb(186, 104, 200)
    };
}
