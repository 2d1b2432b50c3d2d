/*
 * Converts between CultureSettings values and the CultureSettingsEntity rows of dao. Reads map
 * each row back with toCultureSettings. Writes map each item through CultureSettingsEntity.from
 * and hand the whole list to the dao in one call. Lookups by language code or ISO code return null
 * when no row matches.
 */
package com.obledor.digital.ebankitcore.storage.globalization

import com.obledor.digital.ebankitcore.datastore.local.globalization.CultureSettingsDao
import com.obledor.digital.ebankitcore.datastore.local.globalization.CultureSettingsEntity
import com.obledor.digital.ebankitcore.globalization.domain.outputs.CultureSettings

/**
 * The culture settings, in the local database.
 */
class CultureSettingsStorageImpl(private val dao: CultureSettingsDao) : CultureSettingsStorage {

    override suspend fun getAllCultureSettings(): MutableList<CultureSettings> =
        dao.getAllCultureSettings().map { it.toCultureSettings() }.toMutableList()

    /**
     * A null list reaches the dao as an empty list.
     */
    override suspend fun setAllCultureSettings(cultureSettingsList: List<CultureSettings>?) =
        dao.setAllCultureSettings(cultureSettingsList.orEmpty().map { CultureSettingsEntity.from(it) })

    /**
     * Counts rows instead of loading them, and is true only for zero rows.
     */
    override suspend fun isEmpty(): Boolean = dao.count() == 0

    /**
     * Only the ISO code of the matching row is returned.
     */
    override suspend fun getIsoCodeByLanguageCode(languageCode: String): String? =
        dao.getCultureSettingsByLanguageCode(languageCode)?.isoCode

    override suspend fun getCultureSettingsByIsoCode(isoCode: String): CultureSettings? =
        dao.getCultureSettingsByIsoCode(isoCode)?.toCultureSettings()
}
