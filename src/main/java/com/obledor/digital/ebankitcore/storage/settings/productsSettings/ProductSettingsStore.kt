/*
 * Keeps LocalProductsSettings in storage under one key and holds the last value read or saved in
 * memory. Storage is read again only while nothing is cached. Both lookups read through settings.
 */
package com.obledor.digital.ebankitcore.storage.settings.productsSettings

import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductType
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductsSettings
import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage

/**
 * The products settings, kept in [storage]. A product key the settings do not know gets a hidden
 * type with nothing to show.
 */
class ProductSettingsStore(private val storage: PersistentStorage) : ProductSettingsStorage {

    private var cached: LocalProductsSettings? = null

    /**
     * A null from storage is not cached, so every access reads storage again until settings are
     * saved or found.
     */
    private val settings: LocalProductsSettings?
        get() = cached ?: storage.getObject(KEY, LocalProductsSettings::class.java).also { cached = it }

    override fun saveProductSettings(localProductsSettings: LocalProductsSettings?) {
        // The cache and storage change together, so later reads see this value without reloading.
        // A null value clears both.
        cached = localProductsSettings
        if (localProductsSettings == null) storage.remove(KEY) else storage.put(KEY, localProductsSettings)
    }

    /**
     * Missing settings, a missing map or a missing key all fall back to UNKNOWN_TYPE, so this
     * never returns null.
     */
    override fun getProductTypeByIdentifier(identifier: String): LocalProductType =
        settings?.localProductTypes?.get(identifier) ?: UNKNOWN_TYPE

    /**
     * sortedBy is stable, so equal displayOrder values keep the map's iteration order. For
     * example, {A:2, B:1, C:2} gives [B, A, C].
     */
    override fun getAllProductsIdentifiersSorted(): MutableList<String> =
        settings?.localProductTypes.orEmpty().entries
            .sortedBy { it.value.displayOrder }
            .map { it.key }
            .toMutableList()

    private companion object {
        const val KEY = "productSettings"
        // A single instance serves every unknown identifier. Its displayOrder of Int.MAX_VALUE is
        // no lower than any real order value.
        val UNKNOWN_TYPE = LocalProductType(
            canBeMainProduct = false,
            showStatus = false,
            displayOrder = Int.MAX_VALUE,
            accessibilityResource = null,
            descriptionResource = null,
            nameResource = null,
            patterns = null,
            shortcuts = null,
            balances = null
        )
    }
}
