/*
 * Gets and sets the availableProducts list on a TRX00004InputFormAdditionalInfo, and null is
 * allowed both ways.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO

object AvailableProductsAccessor {
    fun get(info: TRX00004InputFormAdditionalInfo ): List<ProductDTO>? {
        return info.availableProducts
    }

    /**
     * Replaces the stored list outright, so passing null clears it.
     */
    fun set(info: TRX00004InputFormAdditionalInfo , availableProducts: List<ProductDTO>?) {
        info.availableProducts= availableProducts
    }
}
