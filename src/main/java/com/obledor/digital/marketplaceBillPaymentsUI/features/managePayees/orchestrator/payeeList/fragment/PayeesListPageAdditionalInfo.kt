/*
 * Carries the extra data of the payees list page response, read by Gson as a BaseAdditionalInfo
 * subtype: the checking accounts and an optional configuration validator.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are capitalized and differ from the property names, so the SerializedName values
 * must match the payload exactly.
 */
data class PayeesListPageAdditionalInfo(
    @SerializedName("Checking_Accounts") var checking_Accounts: List<ProductDTO>,
    @SerializedName("ConfigurationValidator") var configurationValidator: ConfigurationValidator?
) : BaseAdditionalInfo()
