/*
 * Room DAO for the currencies table: it finds a row by ISO code, lists or counts rows, and swaps
 * the whole set through setAllCurrencySettings.
 */
package com.obledor.digital.ebankitcore.datastore.local.globalization

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CurrencySettingsDao {

    @Query("SELECT * FROM currencies WHERE isoCode = :code")
    suspend fun getCurrencySettingsByCode(code: String): CurrencySettingsEntity?

    @Query("SELECT * FROM currencies")
    suspend fun getAllCurrencySettings(): List<CurrencySettingsEntity>

    /**
     * Replaces any existing row with the same key rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveCurrencySetting(cultureSettings: CurrencySettingsEntity)

    @Query("SELECT COUNT(*) FROM currencies")
    suspend fun count(): Int

    @Query("DELETE FROM currencies")
    suspend fun deleteAll()

    /**
     * Clearing and refilling run in one transaction, so a failed insert keeps the old rows; an
     * empty list leaves no currencies.
     */
    @Transaction
    suspend fun setAllCurrencySettings(currencySettingsEntityList: List<CurrencySettingsEntity>) {
        deleteAll()
        currencySettingsEntityList.forEach { saveCurrencySetting(it) }
    }
}
