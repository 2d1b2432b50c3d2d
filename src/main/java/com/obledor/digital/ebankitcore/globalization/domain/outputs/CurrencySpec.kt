package com.obledor.digital.ebankitcore.globalization.domain.outputs

import java.io.Serializable

/**
 * How one currency is written: its symbol, its number of decimal digits and, when it has its own,
 * its positive and negative patterns ("#" stands for the number).
 */
data class CurrencySpec(
    val currencyCode: String,
    val name: String? = null,
    val symbol: String? = null,
    val decimalDigits: Int? = null,
    val negativePattern: String? = null,
    val positivePattern: String? = null
) : Serializable
