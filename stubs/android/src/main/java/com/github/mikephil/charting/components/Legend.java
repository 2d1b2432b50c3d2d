/*
 * Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, served only by JitPack). The pie
 * chart stand-in draws no legend; the app only switches it off.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
