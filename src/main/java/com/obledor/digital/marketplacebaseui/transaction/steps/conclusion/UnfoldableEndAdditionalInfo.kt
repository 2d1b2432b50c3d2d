/*
 * Gson model of the conclusion step's additional info: plain and unfoldable label groups, both
 * nullable, plus a campaigns flag that defaults to false in Kotlin constructor calls.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.conclusion

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableLabelGroup
import com.google.gson.annotations.SerializedName

data class UnfoldableEndAdditionalInfo(
    @SerializedName("Operation_Labels")
    var labelGroups: MutableList<LabelGroup>?,
    @SerializedName("Operation_Labels_Unfoldable")
    var unfoldableLabelGroups: MutableList<UnfoldableLabelGroup>?,
    @SerializedName("Allow_Campaigns")
    val allowCampaigns: Boolean = false
) : BaseAdditionalInfo()
