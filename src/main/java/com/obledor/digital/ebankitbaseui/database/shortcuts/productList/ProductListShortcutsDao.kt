/*
 * Suspend DAO for the product list shortcut table, so callers must run it from coroutines. Rows
 * are keyed by productTypeId.
 */
package com.obledor.digital.ebankitbaseui.database.shortcuts.productList

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ProductListShortcutsDao {

    /**
     * REPLACE on the key means saving a type id that already exists overwrites its row, and the
     * whole batch commits or fails together.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveShortcuts(productShortcuts: List<ProductListShortcutsEntity>)

    @Query("select count (*) from ${ProductListShortcutsEntity.TABLE_NAME}")
    suspend fun count(): Int

    @Query("DELETE FROM ${ProductListShortcutsEntity.TABLE_NAME}")
    suspend fun deleteAll()

    @Query("SELECT * FROM ${ProductListShortcutsEntity.TABLE_NAME}")
    suspend fun getAllProductListShortcuts(): List<ProductListShortcutsEntity>?

    @Query("SELECT * FROM ${ProductListShortcutsEntity.TABLE_NAME} WHERE productTypeId = :typeId")
    suspend fun getProductListShortcutsByTypeId(typeId: Int): ProductListShortcutsEntity?
}
