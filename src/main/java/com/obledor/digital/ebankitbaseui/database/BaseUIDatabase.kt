/*
 * Room database holding two product shortcut tables, overview and list, each keyed by product type
 * id. Room generates this class and both DAO getters. The class-level converter lets both tables
 * store shortcut lists as JSON text.
 */
package com.obledor.digital.ebankitbaseui.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.obledor.digital.ebankitbaseui.database.shortcuts.productList.ProductListShortcutsDao
import com.obledor.digital.ebankitbaseui.database.shortcuts.productList.ProductListShortcutsEntity
import com.obledor.digital.ebankitbaseui.database.shortcuts.productList.ProductShortcutsTypeConverter
import com.obledor.digital.ebankitbaseui.database.shortcuts.productOverview.ProductOverviewShortcutsDao
import com.obledor.digital.ebankitbaseui.database.shortcuts.productOverview.ProductOverviewShortcutsEntity

/**
 * Room checks the stored schema against this version number, so column changes need a higher
 * version and a migration.
 */
@Database(
    entities = [
        // Product Shortcuts
        ProductOverviewShortcutsEntity::class,
        ProductListShortcutsEntity::class
    ],
    version = 1,
)
@TypeConverters(
    ProductShortcutsTypeConverter::class
)
abstract class BaseUIDatabase : RoomDatabase() {

    abstract val productOverviewShortcutsDao: ProductOverviewShortcutsDao

    abstract val productListShortcutDao: ProductListShortcutsDao
}
