/*
 * Top-level response body that bundles a status history with two lists of label groups and is
 * typed as a BaseBody.
 */
package com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

/**
 * The JSON key labels maps to the labelGroup property, so renaming either side breaks
 * deserialization.
 */
data class LabelGroupList(
    @SerializedName("statusHistory")
    var statusHistory: List<Status>?,
    @SerializedName("labels")
    var labelGroup: List<LabelGroup>?,
    @SerializedName("remittanceDetails")
    var remittanceDetails: List<LabelGroup>?
) : BaseBody
