/*
 * Maps the app's theme names to AppCompat night-mode constants, with lookups in both directions
 * that fall back to System when nothing matches.
 */
package com.obledor.digital.ebankitcoreui.utils

import androidx.appcompat.app.AppCompatDelegate

enum class Themes(val value: String, val delegateValue: Int) {
    Light("Light", AppCompatDelegate.MODE_NIGHT_NO),
    Dark("Dark", AppCompatDelegate.MODE_NIGHT_YES),
    System("System", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    Unknown("Unknown", -100);

    companion object {
        /**
         * The comparison is exact and case-sensitive. Null and unknown names both return System,
         * so Unknown comes back only for the literal name "Unknown".
         */
        fun getValueOf(value: String?): Themes {
            value?.let {
                Themes.values().forEach { theme ->
                    if (theme.value == it) {
                        return theme
                    }
                }
            }
            return System
        }

        /**
         * -100 maps back to Unknown; any other unlisted mode returns System.
         */
        fun getValueOfDelegateValue(delegateValue: Int): Themes {
            Themes.values().forEach {
                if (it.delegateValue == delegateValue) {
                    return it
                }
            }
            return System
        }
    }
}
