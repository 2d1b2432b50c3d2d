/*
 * Stand-in for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart, served only by JitPack): the slices
 * of one ring, their colours (used in turn), the gap between slices and how their values are printed.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IPieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private boolean drawValues = true;
    private PercentFormatter formatter;
    private float valueTextSize = Utils.convertDpToPixel(17f);
    private int valueTextColor = Color.BLACK;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public String getLabel() {
        return label;
    }

    @Override
    public List<PieEntry> getEntries() {
        return entries;
    }

    public void resetColors() {
        colors.clear();
    }

    public void setColors(int... newColors) {
        colors.clear();
        for (int color : newColors) {
            colors.add(color);
        }
    }

    @Override
    public int getColor(int index) {
        // An empty colour list gives grey in this stub, while the library takes the index modulo
        // the list size, which throws on an empty list.
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    /** Gap between slices in dp (at most 20). */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(spaceDp, 20f)));
    }

    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public void setValueFormatter(PercentFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public PercentFormatter getValueFormatter() {
        return formatter;
    }

    @Override
    public void setValueTextSize(float sizeDp) {
        valueTextSize = Utils.convertDpToPixel(sizeDp);
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }
}
