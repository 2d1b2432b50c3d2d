/*
 * One product list shortcut row: the product type id is the primary key, and the shortcuts are
 * stored as a single JSON text column.
 */
package com.obledor.digital.ebankitbaseui.database.shortcuts.productList

import androidx.room.Entity
import androidx.room.TypeConverters
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductShortcut

@Entity(tableName = ProductListShortcutsEntity.TABLE_NAME, primaryKeys = ["productTypeId"])
class ProductListShortcutsEntity(
    val productTypeId: Int,
    @TypeConverters(ProductShortcutsTypeConverter::class)
    val shortcutsList: List<ProductShortcut>?,
) {
    companion object {
        const val TABLE_NAME = "productListShortcuts"
    }
}
