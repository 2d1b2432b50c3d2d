/*
 * Gson reads a products settings file into these classes. The root holds ProductSettings, which
 * maps each product type identifier to a ProductTypeDto. That DTO carries display flags, an order,
 * resource keys and optional patterns, shortcuts and balances. Properties can be renamed freely,
 * but each @SerializedName string must match its JSON key exactly.
 */
package com.obledor.digital.ebankitcore.settings.productsSettings.objects.dto

import com.google.gson.annotations.SerializedName

/**
 * A products settings file (coreProductsSettings.json and the app's own): how each product type,
 * keyed by its identifier, is shown.
 */
class ProductsSettingsDto(
    @SerializedName("ProductSettings") val productSettings: ProductSettingsDto
)

class ProductSettingsDto(
    @SerializedName("ProductTypes") val productTypes: Map<String, ProductTypeDto>
)

/**
 * Gson sets fields directly. A key missing from the JSON therefore leaves CanBeMainProduct and
 * ShowStatus false and DisplayOrder 0, even though their Kotlin types are not nullable.
 */
class ProductTypeDto(
    @SerializedName("CanBeMainProduct") val canBeMainProduct: Boolean,
    @SerializedName("ShowStatus") val showStatus: Boolean,
    @SerializedName("DisplayOrder") val displayOrder: Int,
    @SerializedName("AccessibilityResource") val accessibilityResource: String?,
    @SerializedName("DescriptionResource") val descriptionResource: String?,
    @SerializedName("NameResource") val nameResource: String?,
    @SerializedName("Patterns") val patterns: ProductPatternsDto?,
    @SerializedName("Shortcuts") val shortcuts: ProductShortcutsDto?,
    @SerializedName("Balances") val balances: List<ProductBalanceDto?>?
)

/**
 * Every field is nullable, so a file may give the mask without the format pair, or the reverse.
 */
class ProductPatternsDto(
    @SerializedName("FormatGroup") val formatGroup: String?,
    @SerializedName("FormatReplacement") val formatReplacement: String?,
    @SerializedName("Mask") val mask: String?,
    @SerializedName("MaskCharacter") val maskCharacter: String?,
    @SerializedName("AccessibilityMaskedResource") val accessibilityMaskedResource: String?
)

class ProductShortcutsDto(
    @SerializedName("DetailsFunctionality") val detailsFunctionality: Int?
)

/**
 * One balance line of a product. Both the Balances list and each entry in it may be null, so
 * readers must check both.
 */
class ProductBalanceDto(
    @SerializedName("ComponentIds") val componentIds: List<String>?,
    @SerializedName("Type") val type: Int?,
    @SerializedName("ResourceKey") val resourceKey: String?,
    @SerializedName("Highlighted") val highlighted: Boolean?
)
