/*
 * Wraps status history and two lists of label groups in a body type.
 */
package com.obledor.digital.marketplacebaseui.genericTransactionDetails

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class LabelGroupList (
    @SerializedName("statusHistory") var statusHistory: List<Status>?,
    @SerializedName("labels") var labelGroup: List<LabelGroup>?,
    @SerializedName("remittanceDetails") var remittanceDetails: List<LabelGroup>?
): BaseBody
