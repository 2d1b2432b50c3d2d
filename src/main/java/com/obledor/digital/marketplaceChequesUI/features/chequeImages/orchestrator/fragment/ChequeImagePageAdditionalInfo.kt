package com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * Additional info that the marketplace api provides as a json object.
 *
 * @param checking_Accounts a [List] of [ProductDTO] containing user accounts information.
 * @param configurationValidator a [ConfigurationValidator] containing validation rules.
 */
internal data class ChequeImagePageAdditionalInfo(
    @SerializedName("Checking_Accounts")
    var checking_Accounts: List<ProductDTO>,
    @SerializedName("ConfigurationValidator")
    var configurationValidator: ConfigurationValidator?
) : BaseAdditionalInfo()
