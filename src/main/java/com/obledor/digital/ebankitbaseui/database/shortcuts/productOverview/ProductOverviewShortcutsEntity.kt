/*
 * One product overview shortcut row, shaped like the product list row: the type id is the key and
 * the shortcut list is stored as JSON. It borrows the converter from the product list package, so
 * both tables serialize shortcuts identically.
 */
package com.obledor.digital.ebankitbaseui.database.shortcuts.productOverview

import androidx.room.Entity
import androidx.room.TypeConverters
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductShortcut
import com.obledor.digital.ebankitbaseui.database.shortcuts.productList.ProductShortcutsTypeConverter

@Entity(tableName = ProductOverviewShortcutsEntity.TABLE_NAME, primaryKeys = ["productTypeId"])
class ProductOverviewShortcutsEntity(
    val productTypeId: Int,
    @TypeConverters(ProductShortcutsTypeConverter::class)
    val shortcutsList: List<ProductShortcut>?
) {
    companion object {
        const val TABLE_NAME = "productOverviewShortcuts"
    }
}
