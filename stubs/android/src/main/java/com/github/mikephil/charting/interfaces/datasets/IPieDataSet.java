/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.IPieDataSet (MPAndroidChart, served only by
 * JitPack): what the chart reads from a data set, and the value-text settings the app applies to each one.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public interface IPieDataSet {
    List<PieEntry> getEntries();

    int getColor(int index);

    float getSliceSpace();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    void setValueFormatter(PercentFormatter formatter);

    PercentFormatter getValueFormatter();

    void setValueTextSize(float sizeDp);

    float getValueTextSize();

    void setValueTextColor(int color);

    int getValueTextColor();
}
