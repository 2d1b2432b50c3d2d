/*
 * Holds the step's additional info as parsed by Gson: plain label groups under "Operation_Labels"
 * and unfoldable groups under "Operation_Labels_Unfoldable". Either list is null when its key is
 * absent.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.confirmation

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.google.gson.annotations.SerializedName

data class UnfoldableConfirmationPageAdditionalInfo(
    @SerializedName("Operation_Labels")
    var labelGroups: List<LabelGroup>?,
    @SerializedName("Operation_Labels_Unfoldable")
    var unfoldableLabelGroups: List<UnfoldableLabelGroup>?
) : BaseAdditionalInfo()
