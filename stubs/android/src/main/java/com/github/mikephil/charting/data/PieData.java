/*
 * Stand-in for com.github.mikephil.charting.data.PieData (MPAndroidChart, served only by JitPack): the data set a
 * pie chart draws, with the value-text settings that apply to all its data sets.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieData {
    private final List<IPieDataSet> dataSets = new ArrayList<>();

    public PieData(IPieDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<IPieDataSet> getDataSets() {
        return dataSets;
    }

    public IPieDataSet getDataSet() {
        return dataSets.get(0);
    }

    public void setValueFormatter(PercentFormatter formatter) {
        for (IPieDataSet set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextSize(float sizeDp) {
        for (IPieDataSet set : dataSets) {
            set.setValueTextSize(sizeDp);
        }
    }

    public void setValueTextColor(int color) {
        for (IPieDataSet set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    /** Sum of the absolute slice values, the whole of the pie. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : getDataSet().getEntries()) {
            sum += Math.abs(entry.getValue());
        }
        return sum;
    }
}
