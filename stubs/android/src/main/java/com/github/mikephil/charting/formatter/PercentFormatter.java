/*
 * Stand-in for com.github.mikephil.charting.formatter.PercentFormatter (MPAndroidChart, served only by JitPack):
 * prints a slice value with its format followed by " %".
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {
    public DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
