/*
 * Maps label display modes to fixed integer ids so that a mode can be looked up from a stored id
 * or from a name.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

enum class LabelBehaviour(val id : Int) {
    NONE(0),
    ONLY_REQUIRED(1),
    ONLY_OPTIONAL(2),
    REQUIRED_AND_OPTIONAL(3);

    companion object {
        /**
         * Returns the constant with this id and falls back to NONE for unknown ids such as 7.
         */
        fun valueOf(id: Int): LabelBehaviour {
            values().let {
                for (item in it) {
                    if (item.id == id) return item
                }
                return NONE
            }
        }

        /**
         * Matches names case-insensitively, so "only_required" gives ONLY_REQUIRED, and unknown
         * names give NONE.
         */
        fun valueOfName(name: String): LabelBehaviour {
            values().let {
                for (item in it) {
                    if (item.name.equals(name, true)) return item
                }
                return NONE
            }
        }
    }
}
