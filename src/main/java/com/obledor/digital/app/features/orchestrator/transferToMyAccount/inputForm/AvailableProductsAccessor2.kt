package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem

/**
 * Reads and writes availableProducts on the given info; both list and items may be null.
 */
object AvailableProductsAccessor2 {
    fun get(info: TRX00004InputFormAdditionalInfo ): MutableList<EbkProductItem?>? {
        return info.availableProducts
    }

    fun set(info: TRX00004InputFormAdditionalInfo , availableProducts: MutableList<EbkProductItem?>?) {
        info.availableProducts= availableProducts
    }
}
