/*
 * Plain holder for optional masking settings of a product item, all defaulting to null.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model

open class EbkProductItemMask(
    val formatGroup: String? = null,
    val formatReplacement: String? = null,
    val mask: String? = null,
    val maskCharacter: String? = null,
    val accessibilityMaskedResource: String? = null
)
