/*
 * The request body for the limits step: whether to cancel the contract's pending operations, plus
 * the new values for each limit group.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class TRX03090InputFormBody(
    @SerializedName("cancelPendingOperations")
    val cancelPendingOperations: Boolean,
    @SerializedName("limits")
    val limits: List<LimitGroupInputForm>
): BaseBody
