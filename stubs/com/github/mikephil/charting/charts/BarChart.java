// Stand-in for the chart library, which the registry does not serve: a bar chart's view. It splits its
// width into the x axis's label count of slots, labels them along the top, draws a bar with its value
// for each entry above zero, and the description at the bottom right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the library widens the x range by half a bar so the outer bars are not cut.
     */
    public void setFitBars(boolean fitBars) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int slots = xAxis.getLabelCount();
        // Nothing is drawn until a label count is set, unlike the library, which lays bars out
        // from the data alone.
        if (getData() == null || slots <= 0) {
            return;
        }
        BarDataSet dataSet = getData().getDataSet();
        float largest = 0;
        for (BarEntry entry : dataSet.getEntries()) {
            largest = Math.max(largest, entry.getY());
        }
        if (largest <= 0) {
            return;
        }
        Paint text = valuePaint(dataSet);
        float line = text.getTextSize() * 1.25f;
        float slot = getWidth() / (float) slots;
        if (xAxis.getValueFormatter() != null) {
            for (int x = 0; x < slots; x++) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), slot * (x + 0.5f), line, text);
            }
        }
        // Below the labels and a line for the tallest bar's value; above a line for the description.
        float top = 2 * line;
        float bottom = getHeight() - line;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (BarEntry entry : dataSet.getEntries()) {
            // Bars at or below zero are skipped here, where the library draws negative bars below
            // the axis.
            if (entry.getY() <= 0) {
                continue;
            }
            float barTop = bottom - (bottom - top) * entry.getY() / largest;
            fill.setColor(dataSet.getColor((int) entry.getX()));
            canvas.drawRect(slot * (entry.getX() + 0.15f), barTop, slot * (entry.getX() + 0.85f), bottom, fill);
            canvas.drawText(format(entry.getY()), slot * (entry.getX() + 0.5f), barTop - text.descent(), text);
        }
        Description description = getDescription();
        if (description.isEnabled() && description.getText() != null) {
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - text.descent(), getHeight() - text.descent(), text);
        }
    }
}
