/*
 * Pairs a product type id with its list of shortcuts, which may be null.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects

data class ProductItemShortcuts(val productTypeId: Int, val shortcutsList: List<ProductShortcut>?)
