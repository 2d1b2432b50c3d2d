/*
 * Input label behaviours, where INVALID stands for any unrecognised configured name.
 */
package com.obledor.digital.ebankitcomponentsui.configurations

enum class ComponentLabelBehaviour {
    INVALID,
    NONE,
    ONLY_REQUIRED,
    ONLY_OPTIONAL,
    REQUIRED_AND_OPTIONAL;

    companion object {

        /**
         * Matches case-insensitively: "only_required" gives ONLY_REQUIRED, and "foo" gives
         * INVALID.
         */
        fun valueOfName(name: String): ComponentLabelBehaviour {
            return values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: INVALID
        }
    }
}
