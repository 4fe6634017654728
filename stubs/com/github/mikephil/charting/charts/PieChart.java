// Stand-in for the chart library, which the registry does not serve: a pie chart's view. It draws a
// slice for each entry, with its label and value, around a hole that holds the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private CharSequence centerText;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Blank with no data, unlike the library, which writes a no-data message.
        if (getData() == null) {
            return;
        }
        PieDataSet dataSet = getData().getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float sum = 0;
        for (PieEntry entry : entries) {
            sum += entry.getValue();
        }
        if (sum <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY) * 0.9f;
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint text = valuePaint(dataSet);
        float[] middles = new float[entries.size()];
        float start = -90;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360 * entries.get(i).getValue() / sum;
            // The last slice meets the first, so it takes the next colour where it would repeat the first's.
            boolean repeatsFirst = i > 0 && i == entries.size() - 1 && dataSet.getColor(i) == dataSet.getColor(0);
            // The library takes colours strictly in turn, so its last slice can share the first's
            // colour.
            fill.setColor(dataSet.getColor(repeatsFirst ? 1 : i));
            canvas.drawArc(oval, start, sweep, true, fill);
            middles[i] = (float) Math.toRadians(start + sweep / 2);
            start += sweep;
        }
        fill.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, radius / 2, fill);
        float line = text.getTextSize();
        for (int i = 0; i < entries.size(); i++) {
            float x = centerX + radius * 0.75f * (float) Math.cos(middles[i]);
            float y = centerY + radius * 0.75f * (float) Math.sin(middles[i]);
            canvas.drawText(entries.get(i).getLabel(), x, y, text);
            canvas.drawText(format(entries.get(i).getValue()), x, y + line, text);
        }
        if (centerText != null) {
            canvas.drawText(centerText.toString(), centerX, centerY + line / 3, text);
        }
    }
}
