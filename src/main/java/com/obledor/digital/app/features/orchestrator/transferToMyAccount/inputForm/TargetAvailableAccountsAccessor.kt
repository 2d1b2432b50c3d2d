/*
 * Gets and sets the targetAvailableAccounts list on a TRX00004InputFormAdditionalInfo, and null is
 * allowed both ways.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO

object TargetAvailableAccountsAccessor {
    fun get(info: TRX00004InputFormAdditionalInfo ): List<ProductDTO>? {
        return info.targetAvailableAccounts
    }

    /**
     * Replaces the stored list outright, so passing null clears it.
     */
    fun set(info: TRX00004InputFormAdditionalInfo , targetAvailableAccounts: List<ProductDTO>?) {
        info.targetAvailableAccounts= targetAvailableAccounts
    }
}
