/*
 * Holds one product type's local display settings: ordering, status visibility and resource keys,
 * plus optional patterns, shortcuts and balances.
 */
package com.obledor.digital.ebankitcore.settings.productsSettings.objects

data class LocalProductType
    (
    val canBeMainProduct: Boolean,
    val showStatus: Boolean,
    val displayOrder: Int,
    val accessibilityResource: String?,
    val descriptionResource: String?,
    val nameResource: String?,
    val patterns: LocalProductsPatterns?,
    val shortcuts: LocalShortcuts?,
    val balances: List<LocalProductsBalance>?
)
