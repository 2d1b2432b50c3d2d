/*
 * Maps product overview shortcuts between ProductItemShortcuts and ProductOverviewShortcutsEntity
 * through ProductOverviewShortcutsDao, copying only productTypeId and shortcutsList each way; a
 * save converts every item and hands the DAO the full list at once.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.storage

import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductItemShortcuts
import com.obledor.digital.ebankitbaseui.database.shortcuts.productOverview.ProductOverviewShortcutsDao
import com.obledor.digital.ebankitbaseui.database.shortcuts.productOverview.ProductOverviewShortcutsEntity

class ProductOverviewShortcutsStorageImpl(private val productOverviewShortcutsDao: ProductOverviewShortcutsDao) :
    ProductOverviewShortcutsStorage {

    override suspend fun getAllProductOverviewShortcuts(): List<ProductItemShortcuts>? {
        val count = productOverviewShortcutsDao.count()

        // A zero count returns null instead of an empty list, marking that no overview shortcuts
        // have been saved.
        if (count == 0) {
            return null
        }

        // A null result from the DAO here stays null through the safe call instead of failing.
        return productOverviewShortcutsDao.getAllProductOverviewShortcuts()
            ?.map {
                ProductItemShortcuts(
                    productTypeId = it.productTypeId,
                    shortcutsList = it.shortcutsList
                )
            }
    }

    override suspend fun getProductOverviewShortcutsByTypeId(id: Int): ProductItemShortcuts? {
        val entity = productOverviewShortcutsDao.getProductOverviewShortcutsByTypeId(id)

        // When no row matches the id the result is null, not an empty shortcut item.
        return entity?.let {
            ProductItemShortcuts(
                productTypeId = entity.productTypeId,
                shortcutsList = entity.shortcutsList
            )
        }
    }

    override suspend fun saveShortcuts(productShortcuts: List<ProductItemShortcuts>) {
        val list = productShortcuts.map {
            ProductOverviewShortcutsEntity(
                productTypeId = it.productTypeId,
                shortcutsList = it.shortcutsList
            )
        }
        productOverviewShortcutsDao.saveShortcuts(list)
    }

}
