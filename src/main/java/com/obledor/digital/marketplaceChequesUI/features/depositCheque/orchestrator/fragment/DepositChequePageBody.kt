/*
 * Holds the deposit cheque step's body of source account, amount and currency, with JSON keys set
 * by SerializedName; every field is nullable, so an absent key stays null.
 */
package com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class DepositChequePageBody(
    @SerializedName("sourceAccount")
    var sourceAccount: String?,
    @SerializedName("amount")
    var amount: Double?,
    @SerializedName("currency")
    var currency: String?
) : BaseBody
