/*
 * Room DAO for the cultureSettings table: it finds rows by ISO code or language code, lists or
 * counts them, and replaces the whole table in setAllCultureSettings, which deletes every row and
 * then inserts each entity inside one transaction.
 */
package com.obledor.digital.ebankitcore.datastore.local.globalization

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CultureSettingsDao {

    /**
     * Single-row lookups return null when nothing matches; if several rows match, Room returns the
     * first.
     */
    @Query("SELECT * FROM cultureSettings WHERE isoCode = :isoCode")
    suspend fun getCultureSettingsByIsoCode(isoCode: String): CultureSettingsEntity?

    @Query("SELECT * FROM cultureSettings WHERE localeLanguageCode = :languageCode")
    suspend fun getCultureSettingsByLanguageCode(languageCode: String): CultureSettingsEntity?

    @Query("SELECT * FROM cultureSettings")
    suspend fun getAllCultureSettings(): List<CultureSettingsEntity>

    /**
     * An entity whose key clashes with an existing row overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveCultureSetting(cultureSettings: CultureSettingsEntity)

    @Query("SELECT COUNT(*) FROM cultureSettings")
    suspend fun count(): Int

    @Transaction
    @Query("DELETE FROM cultureSettings")
    suspend fun deleteAll()

    /**
     * Delete plus inserts are all-or-nothing: if an insert throws, the old rows remain; an empty
     * list leaves the table empty, and list entries sharing a key end with the later one stored.
     */
    @Transaction
    suspend fun setAllCultureSettings(cultureSettingsEntityList: List<CultureSettingsEntity>) {
        deleteAll()
        cultureSettingsEntityList.forEach { saveCultureSetting(it) }
    }
}
