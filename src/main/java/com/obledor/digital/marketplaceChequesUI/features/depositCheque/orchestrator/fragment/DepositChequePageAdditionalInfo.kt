/*
 * Holds the additional data the deposit cheque page receives, mapped from JSON keys by Gson's
 * SerializedName: checking accounts, a configuration validator, allowed file extensions, an
 * ignore-error message and a maximum file size.
 */
package com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * Only checkingAccounts is declared non-null; every other field is nullable, so a missing key
 * leaves it null.
 */
data class DepositChequePageAdditionalInfo(
    @SerializedName("Checking_Accounts")
    var checkingAccounts: List<ProductDTO>,
    @SerializedName("ConfigurationValidator")
    var configurationValidator: ConfigurationValidator?,
    @SerializedName("FileExtensions")
    var fileExtensions: List<String>?,
    @SerializedName("IgnoreErrorMessage")
    var ignoreErrorMessage: String?,
    @SerializedName("MaxFileSize")
    var maxFileSize: Int?
) : BaseAdditionalInfo()
