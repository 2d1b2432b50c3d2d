/*
 * Declares storage for product overview shortcuts, with the same shape as the list storage: read
 * all, read one by product type id, save a list.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.storage

import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductItemShortcuts

interface ProductOverviewShortcutsStorage {

    suspend fun getAllProductOverviewShortcuts(): List<ProductItemShortcuts>?

    suspend fun getProductOverviewShortcutsByTypeId(id:Int): ProductItemShortcuts?

    suspend fun saveShortcuts(productShortcuts: List<ProductItemShortcuts>)
}
