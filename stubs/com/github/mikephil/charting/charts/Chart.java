// Stand-in for the chart library, which the registry does not serve: a plain view that keeps the
// data it is handed; PieChart and BarChart draw it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.DataSet;

public class Chart<T> extends View {

    private T data;
    private final Description description = new Description();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    /** A centred paint in the data set's value text colour and size (dp). */
    Paint valuePaint(DataSet<?> dataSet) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dataSet.getValueTextColor());
        paint.setTextSize(dataSet.getValueTextSize() * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** A value as the charts write it: a whole number without a fraction. */
    static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
