/*
 * Maps an animation fraction onto a curve given as evenly spaced samples, interpolating linearly
 * between the two neighbouring samples.
 */
package com.obledor.android.ebankitdemo.components.expandableLayout.util;

import android.view.animation.Interpolator;

/**
 * lookup table-based interpolator
 */
abstract class LookupTableInterpolator implements Interpolator {

    private final float[] values;
    private final float stepSize;

    public LookupTableInterpolator(float[] values) {
        this.values = values;
        this.stepSize = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // With 5 values (stepSize 0.25), input 0.6 gives position 2 and weight (0.6 - 0.5) / 0.25
        // = 0.4; the min keeps position + 1 inside the table.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * stepSize;
        float diff = input - quantized;
        float weight = diff / stepSize;

        return values[position] + (weight * (values[position + 1] - values[position]));
    }
}
