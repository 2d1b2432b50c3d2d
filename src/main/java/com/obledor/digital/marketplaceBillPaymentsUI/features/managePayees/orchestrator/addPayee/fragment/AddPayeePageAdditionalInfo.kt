/*
 * Holds the extra data for the add payee page: checking account products, an optional
 * configuration validator and optional payee categories, each mapped by Gson from the JSON key
 * named in its annotation.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplaceBillPaymentsUI.utils.PayeeCategory
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * Extends BaseAdditionalInfo, so it can be used wherever that type is expected.
 */
data class AddPayeePageAdditionalInfo(
    @SerializedName("Checking_Accounts")
    var checking_Accounts: List<ProductDTO>,
    @SerializedName("ConfigurationValidator")
    var configurationValidator: ConfigurationValidator?,
    @SerializedName("Categories")
    var categories: List<PayeeCategory>?
) : BaseAdditionalInfo()
