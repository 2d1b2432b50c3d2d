/*
 * Records a balance for one date; neither field accepts null.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts

import java.io.Serializable

data class DailyBalance(
    var balance: Double,
    var date: String,
) : Serializable
