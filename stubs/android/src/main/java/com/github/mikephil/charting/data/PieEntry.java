/*
 * Stand-in for com.github.mikephil.charting.data.PieEntry (MPAndroidChart, served only by JitPack): one slice
 * value, with optional data attached.
 */
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private final Object data;

    public PieEntry(float value) {
        this(value, null);
    }

    public PieEntry(float value, Object data) {
        this.value = value;
        this.data = data;
    }

    public float getValue() {
        return value;
    }

    public Object getData() {
        return data;
    }
}
