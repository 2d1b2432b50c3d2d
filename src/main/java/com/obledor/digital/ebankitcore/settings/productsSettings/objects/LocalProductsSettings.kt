/*
 * Maps string keys to LocalProductType settings, so each key holds only one type.
 */
package com.obledor.digital.ebankitcore.settings.productsSettings.objects

class LocalProductsSettings(
    val localProductTypes: Map<String, LocalProductType>
)
