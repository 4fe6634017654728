/*
 * Builds two charts from the shared lists tab1.trg and tab1.dOW each time the view is created: a
 * pie chart of how often each distinct trigger string occurs, and a bar chart of counts per
 * weekday abbreviation. Both follow one pattern: a HashSet yields the distinct values,
 * Collections.frequency counts each one, and the counts list is then read in parallel, by index,
 * with a list copied from the same set. The shared lists are read only here, so the charts reflect
 * their contents when the view is built.
 */
package com.pririvex.panicattack;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class tab3 extends Fragment {

    BarChart barChart;
    PieChart pieChart;
    String T = "myLogs"; //for Logs

    public tab3() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The false argument leaves attaching the returned view to the fragment's container.
        View v = inflater.inflate(R.layout.fragment_tab3, container, false);  //inflate = 2 param корневой (не важно)

        pieChart = v.findViewById(R.id.piechart1);
        barChart = v.findViewById(R.id.barchart1);


        //List Fill
        ArrayList <Integer> trgCount = new ArrayList<>();
        ArrayList<Integer> dOWCount = new ArrayList<>();

        //TRIGGERS
        ArrayList<String> trg = tab1.trg;

        //format trg set
        Set<String> trgSet = new HashSet<String>(trg);

        //calc triggers count and write it to list
        for (String element: trgSet) {
            // Each call scans the whole list, so with trg as a, b, a the set is {a, b} and the
            // counts come out as 2 and 1.
            int frequency = Collections.frequency(trg, element);
            trgCount.add(frequency);
        }

        // The set is unchanged since the loop above, so this copy iterates in the same order and
        // index i here matches trgCount.get(i).
        ArrayList<String> trgSetA = new ArrayList<>(trgSet);

        ArrayList<PieEntry> pieEntries = new ArrayList<>();

        for(int i = 0; i < trgCount.size(); i++) {
            // Each slice takes the count as its value and the trigger string as its label.
            pieEntries.add(new PieEntry(trgCount.get(i), trgSetA.get(i)));
        }

        // The same t35 string serves as the data set label and, below, as the pie's center text.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, getResources().getString(R.string.t35));
        pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        pieDataSet.setValueTextColor(Color.BLACK);
        pieDataSet.setValueTextSize(16f);

        PieData pieData = new PieData(pieDataSet);

        pieChart.setData(pieData);
        pieChart.getDescription().setEnabled(false);
        pieChart.setCenterText(getResources().getString(R.string.t35));
        pieChart.animate();

        //DaysOfWeek
        ArrayList<String> dOW = tab1.dOW;

        //format dOW set
        Set<String> dOWSet = new HashSet<String>(dOW);

        //calc days count and write it to list
        for (String sObj: dOWSet) {
            int freq = Collections.frequency(dOW, sObj);
            dOWCount.add(freq);
        }

        // Same order as the counting loop above, so dOWSetA.get(j) pairs with dOWCount.get(j).
        ArrayList<String> dOWSetA = new ArrayList<>(dOWSet);

        ArrayList<String> dows = new ArrayList<>();
        // These names become the x-axis labels and, through setLabelCount, fix how many labels are
        // requested.
        dows.addAll(Arrays.asList(getResources().getStringArray(R.array.dow)));

        ArrayList<BarEntry> barEntries = new ArrayList<>();


        // Logs the raw per-day counts under the T tag, in set order.
        Log.d(T, dOWCount.toString());

        //сделать пустые клеточки с нулем
        barEntries.add(new BarEntry(1,0));
        // The placeholders guarantee seven bars at x 1 to 7 even for days that never occur, and
        // give every set() call below an existing index.
        barEntries.add(new BarEntry(2,0));
        barEntries.add(new BarEntry(3,0));
        barEntries.add(new BarEntry(4,0));
        barEntries.add(new BarEntry(5,0));
        barEntries.add(new BarEntry(6,0));
        barEntries.add(new BarEntry(7,0));

            // Only the seven exact abbreviations below get a bar. Any other string is counted but
            // not drawn. A matched day replaces its zero placeholder, at index x - 1.
            for (int j = 0; j < dOWCount.size(); j++) {
                // For example, dOW holding ПН, ПН, СР ends with x 1 at 2, x 3 at 1 and the other
                // five bars at 0.
                if(dOWSetA.get(j).equals("ПН"))
                {
                    barEntries.set(0, new BarEntry(1, dOWCount.get(j)));
                }
                if(dOWSetA.get(j).equals("ВТ"))
                {
                    barEntries.set(1, new BarEntry(2, dOWCount.get(j)));
                }
                if(dOWSetA.get(j).equals("СР"))
                {
                    barEntries.set(2, new BarEntry(3, dOWCount.get(j)));
                }
                if(dOWSetA.get(j).equals("ЧТ"))
                {
                    barEntries.set(3, new BarEntry(4, dOWCount.get(j)));
                }
                if(dOWSetA.get(j).equals("ПТ"))
                {
                    barEntries.set(4, new BarEntry(5, dOWCount.get(j)));
                }
                if(dOWSetA.get(j).equals("СБ"))
                {
                    barEntries.set(5, new BarEntry(6, dOWCount.get(j)));
                }
                if(dOWSetA.get(j).equals("ВС"))
                {
                    barEntries.set(6, new BarEntry(7, dOWCount.get(j)));
                }
            }

        BarDataSet barDataSet = new BarDataSet(barEntries, getResources().getString(R.string.t36));
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        barDataSet.setValueTextColor(Color.BLACK);
        barDataSet.setValueTextSize(16f);

        // Pads the x range by half a bar width so the bars at x 1 and x 7 are not cut off at the
        // edges.
        barChart.setFitBars(true);

        BarData barData = new BarData(barDataSet);

        barChart.setData(barData);
        barChart.getDescription().setText(getResources().getString(R.string.t36));
        barChart.animate();

        XAxis xAxis = barChart.getXAxis();
        // Replaces numeric x values with entries from dows.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(dows));
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Asks for one label per day name rather than the library's default count.
        xAxis.setLabelCount(dows.size());

        return v;
    }
}
