/*
 * Balance kinds with power-of-two ids, which Gson reads and writes as their id strings.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase.utils

import com.google.gson.annotations.SerializedName

enum class BalanceType(private val id: Int) {
    @SerializedName("1")
    BALANCE(1),

    @SerializedName("2")
    AVAILABLE_BALANCE(2),

    @SerializedName("4")
    LIMIT(4),

    @SerializedName("8")
    STARTING_BALANCE(8),

    @SerializedName("16")
    CURRENT_BALANCE(16);

    fun getId(): Int = id

    companion object {
        /**
         * Unknown ids such as 0 or 3 fall back to BALANCE instead of throwing.
         */
        fun valueOf(id: Int): BalanceType = values().find { it.getId() == id } ?: BALANCE
    }

}
