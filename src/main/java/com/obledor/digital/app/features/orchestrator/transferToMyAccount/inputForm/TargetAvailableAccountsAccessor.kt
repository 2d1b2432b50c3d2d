package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem

/**
 * Reads and writes targetAvailableAccounts on the given info; both list and items may be null.
 */
object TargetAvailableAccountsAccessor {
    fun get(info: TRX00004InputFormAdditionalInfo ): MutableList<EbkProductItem?>? {
        return info.targetAvailableAccounts
    }

    fun set(info: TRX00004InputFormAdditionalInfo , targetAvailableAccounts: MutableList<EbkProductItem?>?) {
        info.targetAvailableAccounts= targetAvailableAccounts
    }
}
