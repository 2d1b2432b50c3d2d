/*
 * Holds extra data for the void cheque screen, where Gson maps each capitalised JSON key onto its
 * property.
 */
package com.obledor.digital.marketplaceChequesUI.features.voidCheques.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * Gson can leave checkingAccounts null when its key is absent, despite the non-null type.
 */
data class VoidChequeAdditionalInfo
constructor(
    @SerializedName("Checking_Accounts") var checkingAccounts: List<ProductDTO>,
    @SerializedName("ConfigurationValidator") var configurationValidator: ConfigurationValidator?,
    @SerializedName("HasAccounts") var hasAccounts: Boolean?
) : BaseAdditionalInfo()
