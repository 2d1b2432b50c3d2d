/*
 * Converts between a currencySettings row and the CurrencySpec domain model, renaming code to
 * currencyCode and exponent to decimalDigits.
 */
package com.obledor.digital.ebankitcore.datastore.local.globalization

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obledor.digital.ebankitcore.globalization.domain.outputs.CurrencySpec

/**
 * A row of the currencySettings table, and an item of the currencies response (same names);
 * exponent is the number of decimal digits.
 */
@Entity(tableName = "currencySettings")
data class CurrencySettingsEntity(
    @PrimaryKey val code: String,
    val name: String? = null,
    val exponent: Int = 0,
    val symbol: String? = null,
    val negativePattern: String? = null,
    val positivePattern: String? = null
) {
    /**
     * Every field carries over, and exponent becomes decimalDigits.
     */
    fun toCurrencySpec() = CurrencySpec(
        currencyCode = code,
        name = name,
        symbol = symbol,
        decimalDigits = exponent,
        negativePattern = negativePattern,
        positivePattern = positivePattern
    )

    companion object {
        // A spec without decimalDigits is stored as exponent 0, so converting it back gives
        // decimalDigits 0, not null.
        fun from(spec: CurrencySpec) = CurrencySettingsEntity(
            code = spec.currencyCode,
            name = spec.name,
            exponent = spec.decimalDigits ?: 0,
            symbol = spec.symbol,
            negativePattern = spec.negativePattern,
            positivePattern = spec.positivePattern
        )
    }
}
