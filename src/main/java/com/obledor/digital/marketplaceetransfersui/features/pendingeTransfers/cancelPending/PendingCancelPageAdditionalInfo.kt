/*
 * Holds the extra page data for cancelling a pending transfer: a validator configuration, a
 * description and a validate-data-step flag.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * Its JSON key "ConfigurationValidator" is capitalized, unlike the other keys; every property is
 * nullable.
 */
data class PendingCancelPageAdditionalInfo(
    @SerializedName("ConfigurationValidator") var configurationValidator: ConfigurationValidator?,
    @SerializedName("description") var description: String?,
    @SerializedName("validateDataStep") var validateDataStep: Boolean?
) : BaseAdditionalInfo()
