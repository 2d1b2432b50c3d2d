/*
 * Holds the additional info for the create stop-cheques page, which Gson fills from the JSON keys
 * named in SerializedName. It carries the checking accounts to choose from and an optional
 * configuration validator. It also carries an optional mutable list of id and description reasons.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.obledor.digital.marketplacebaseui.utils.IdDescription
import com.google.gson.annotations.SerializedName

data class CreateStopChequesPageAdditionalInfo(
    @SerializedName("Checking_Accounts") var checkingAccounts: List<ProductDTO>,
    @SerializedName("ConfigurationValidator") var configurationValidator: ConfigurationValidator?,
    @SerializedName("Reasons") var reasons: MutableList<IdDescription>?,
) : BaseAdditionalInfo()
