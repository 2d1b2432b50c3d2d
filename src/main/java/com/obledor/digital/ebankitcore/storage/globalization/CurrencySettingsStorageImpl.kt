/*
 * Converts between CurrencySpec values and the CurrencySettingsEntity rows of dao. Each row is
 * mapped on read, and each item on write. getCurrencySettingsByCode returns null when no row has
 * that code.
 */
package com.obledor.digital.ebankitcore.storage.globalization

import com.obledor.digital.ebankitcore.datastore.local.globalization.CurrencySettingsDao
import com.obledor.digital.ebankitcore.datastore.local.globalization.CurrencySettingsEntity
import com.obledor.digital.ebankitcore.globalization.domain.outputs.CurrencySpec

/**
 * The currency settings, in the local database.
 */
class CurrencySettingsStorageImpl(private val dao: CurrencySettingsDao) : CurrencySettingsStorage {

    override suspend fun getAllCurrencySettings(): MutableList<CurrencySpec> =
        dao.getAllCurrencySettings().map { it.toCurrencySpec() }.toMutableList()

    /**
     * A null list reaches the dao as an empty list.
     */
    override suspend fun setAllCurrencySettings(currencySettingsList: List<CurrencySpec>?) =
        dao.setAllCurrencySettings(currencySettingsList.orEmpty().map { CurrencySettingsEntity.from(it) })

    /**
     * Counts rows instead of loading them, and is true only for zero rows.
     */
    override suspend fun isEmpty(): Boolean = dao.count() == 0

    override suspend fun getCurrencySettingsByCode(code: String): CurrencySpec? =
        dao.getCurrencySettingsByCode(code)?.toCurrencySpec()
}
