/*
 * Declares storage for product list shortcuts: read all of them, read one by product type id, and
 * save a list of ProductItemShortcuts.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.storage

import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductItemShortcuts

interface ProductListShortcutsStorage {

    suspend fun getAllProductListShortcuts(): List<ProductItemShortcuts>?

    suspend fun getProductListShortcutsByTypeId(id:Int): ProductItemShortcuts?

    suspend fun saveShortcuts(productShortcuts: List<ProductItemShortcuts>)
}
