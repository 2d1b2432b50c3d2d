/*
 * Masking and format strings for a product type; every field defaults to null, so no-argument
 * construction works.
 */
package com.obledor.digital.ebankitcore.settings.productsSettings.objects

data class LocalProductsPatterns(
    val formatGroup: String? = null,
    val formatReplacement: String? = null,
    val mask: String? = null,
    val maskCharacter: String? = null,
    val accessibilityMaskedResource: String? = null
)
