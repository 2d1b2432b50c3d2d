/*
 * Suspend DAO for the product overview shortcut table, with the same save, count, clear and lookup
 * operations as the product list DAO.
 */
package com.obledor.digital.ebankitbaseui.database.shortcuts.productOverview

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ProductOverviewShortcutsDao {

    /**
     * An existing productTypeId is overwritten, so each type keeps at most one row, and the whole
     * list is written in one transaction.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveShortcuts(pages: List<ProductOverviewShortcutsEntity>)

    @Query("select count (*) from ${ProductOverviewShortcutsEntity.TABLE_NAME}")
    suspend fun count(): Int

    @Query("DELETE FROM ${ProductOverviewShortcutsEntity.TABLE_NAME}")
    suspend fun deleteAll()

    /**
     * Room returns an empty list, not null, when the table is empty.
     */
    @Query("SELECT * FROM ${ProductOverviewShortcutsEntity.TABLE_NAME}")
    suspend fun getAllProductOverviewShortcuts(): List<ProductOverviewShortcutsEntity>?

    @Query("SELECT * FROM ${ProductOverviewShortcutsEntity.TABLE_NAME} WHERE productTypeId = :typeId")
    suspend fun getProductOverviewShortcutsByTypeId(typeId: Int): ProductOverviewShortcutsEntity?
}
