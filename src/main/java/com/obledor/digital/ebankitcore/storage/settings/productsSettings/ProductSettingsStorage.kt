package com.obledor.digital.ebankitcore.storage.settings.productsSettings

import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductType
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductsSettings

/**
 * getProductTypeByIdentifier returns a non-null LocalProductType, so an implementation must
 * produce a type even for a key it does not know.
 */
interface ProductSettingsStorage {

    /**
     * Saves the given product settings.
     * @param localProductsSettings              object containing the list of settings
     */
    fun saveProductSettings(localProductsSettings: LocalProductsSettings?)

    /**
     * @param identifier product key
     * @return product type corresponding to given product key
     */
    fun getProductTypeByIdentifier(identifier: String): LocalProductType

    /**
     * @return list of products keys, sorted
     */
    fun getAllProductsIdentifiersSorted(): MutableList<String>
}
