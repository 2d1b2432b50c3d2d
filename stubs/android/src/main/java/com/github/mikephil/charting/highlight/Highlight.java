/*
 * Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart, served only by JitPack): a
 * highlighted entry, given by its index in the data set.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
