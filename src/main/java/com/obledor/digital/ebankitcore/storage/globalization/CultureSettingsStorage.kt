/*
 * Declares suspend functions that replace and read the whole list of CultureSettings, test
 * emptiness, look up an ISO code by language code and find settings by ISO code, both lookups
 * possibly null.
 */
package com.obledor.digital.ebankitcore.storage.globalization

import com.obledor.digital.ebankitcore.globalization.domain.outputs.CultureSettings

interface CultureSettingsStorage {

    suspend fun getAllCultureSettings(): MutableList<CultureSettings>

    suspend fun setAllCultureSettings(cultureSettingsList: List<CultureSettings>?)

    suspend fun isEmpty(): Boolean

    suspend fun getIsoCodeByLanguageCode(languageCode: String): String?

    suspend fun getCultureSettingsByIsoCode(isoCode: String): CultureSettings?
}
