/*
 * Declares suspend functions that replace and read the whole CurrencySpec list, test emptiness,
 * and find one spec by code, which may be null.
 */
package com.obledor.digital.ebankitcore.storage.globalization

import com.obledor.digital.ebankitcore.globalization.domain.outputs.CurrencySpec

interface CurrencySettingsStorage {

    suspend fun getAllCurrencySettings(): MutableList<CurrencySpec>?

    suspend fun setAllCurrencySettings(currencySettingsList: List<CurrencySpec>?)

    suspend fun isEmpty(): Boolean

    suspend fun getCurrencySettingsByCode(code: String): CurrencySpec?
}
