/*
 * Request body for the pending-operation confirmation step; its only field, the user's reason, is
 * serialized as "reason".
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.confirmation

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class ITRX00742ConfirmationBody(
    @SerializedName("reason")
    var reason: String?
): BaseBody
