package com.obledor.digital.ebankitcore.globalization.domain.outputs

import java.io.Serializable

/**
 * The number, amount, date and time formats of one culture (isoCode such as "en-GB"), as the
 * server's globalization settings give them. Null fields fall back to the locale's own formats.
 */
data class CultureSettings(
    val isoCode: String,
    val applicationClient: String? = null,
    val active: Boolean = true,
    val isDefault: Boolean = false,
    val rightToLeft: Boolean = false,
    val decimalSeparator: String? = null,
    val groupSeparator: String? = null,
    val negativePattern: String? = null,
    val currencyToTheRight: Boolean = false,
    val currencySymbol: Boolean = false,
    val currencySymbolText: String? = null,
    val currencyGroupSeparator: String? = null,
    val currencyDecimalSeparator: String? = null,
    val decimalDigits: Int? = null,
    val currencyCode: Boolean = false,
    val currencyCodeToTheRight: Boolean = false,
    val currencyCodeSeparator: String? = null,
    val currencyNegativePattern: String? = null,
    val positivePattern: String? = null,
    val shortDate: String? = null,
    val mediumDate: String? = null,
    val longDate: String? = null,
    val fullDate: String? = null,
    val dateAndTimeSeparator: String? = null,
    val shortTime: String? = null,
    val longTime: String? = null,
    val fullTime: String? = null
) : Serializable
