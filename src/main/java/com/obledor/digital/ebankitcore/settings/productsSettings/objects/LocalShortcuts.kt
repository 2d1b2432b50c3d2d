/*
 * Shortcut settings of a product type; its single field may be null.
 */
package com.obledor.digital.ebankitcore.settings.productsSettings.objects

class LocalShortcuts(
    val detailsFunctionality: Int?
)
