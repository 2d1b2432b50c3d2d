/*
 * Describes one balance of a product type; isHighlighted defaults to false.
 */
package com.obledor.digital.ebankitcore.settings.productsSettings.objects

class LocalProductsBalance(
    val componentIds: List<String>?,
    val type: Int?,
    val resourceKey: String?,
    val isHighlighted: Boolean = false
)
