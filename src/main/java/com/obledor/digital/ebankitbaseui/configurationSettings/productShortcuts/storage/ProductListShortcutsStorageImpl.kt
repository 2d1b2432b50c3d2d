/*
 * Maps product list shortcuts between ProductItemShortcuts and ProductListShortcutsEntity through
 * ProductListShortcutsDao, copying productTypeId and shortcutsList in both directions; saving
 * converts the whole list and passes it to the DAO in one call.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.storage

import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductItemShortcuts
import com.obledor.digital.ebankitbaseui.database.shortcuts.productList.ProductListShortcutsDao
import com.obledor.digital.ebankitbaseui.database.shortcuts.productList.ProductListShortcutsEntity

class ProductListShortcutsStorageImpl(private val productListShortcutsDao: ProductListShortcutsDao) :
    ProductListShortcutsStorage {

    override suspend fun getAllProductListShortcuts(): List<ProductItemShortcuts>? {
        val count = productListShortcutsDao.count()

        // An empty table yields null rather than an empty list, so callers can tell that nothing
        // has been stored yet.
        if (count == 0) {
            return null
        }

        // If the DAO returns null despite a nonzero count, the safe call passes that null through.
        return productListShortcutsDao.getAllProductListShortcuts()
            ?.map {
                ProductItemShortcuts(
                    productTypeId = it.productTypeId,
                    shortcutsList = it.shortcutsList
                )
            }
    }

    override suspend fun getProductListShortcutsByTypeId(id: Int): ProductItemShortcuts? {
        val entity = productListShortcutsDao.getProductListShortcutsByTypeId(id)

        // No entity for the id gives null; no default item is built.
        return entity?.let {
            ProductItemShortcuts(
                productTypeId = entity.productTypeId,
                shortcutsList = entity.shortcutsList
            )
        }
    }

    override suspend fun saveShortcuts(productShortcuts: List<ProductItemShortcuts>) {
        val list = productShortcuts.map {
            ProductListShortcutsEntity(
                productTypeId = it.productTypeId,
                shortcutsList = it.shortcutsList
            )
        }
        productListShortcutsDao.saveShortcuts(list)
    }

}
