/*
 * Length styles, from Short to Full, for date display formats.
 */
package com.obledor.android.core.utils;

public enum DateType {
    Short,
    Medium,
    Long,
    Full,
}
