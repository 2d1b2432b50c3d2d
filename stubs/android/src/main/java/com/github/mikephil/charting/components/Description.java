/*
 * Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, served only by JitPack): the
 * text the chart draws in its bottom right corner; the app sets it empty.
 */
package com.github.mikephil.charting.components;

public class Description {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
