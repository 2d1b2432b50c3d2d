/*
 * Holds extra data for a page payload, filled by Gson from the JSON keys in the annotations: a
 * list of checking-account products and an optional configuration validator.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * Only configurationValidator is nullable; both properties are var, so they can be replaced after
 * parsing.
 */
data class StopChequesListPageAdditionalInfo (
    @SerializedName("Checking_Accounts")
    var checking_Accounts : List<ProductDTO>,

    @SerializedName("ConfigurationValidator")
    var configurationValidator : ConfigurationValidator?

) : BaseAdditionalInfo()
