/*
 * A Gson-mapped group of new limit values, tied to a limit group id and a transaction id, that is
 * sent inside the limits request body.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LimitGroupInputForm(
    @SerializedName("limitGroupId")
    val limitGroupId: Int,
    @SerializedName("limits")
    val limits: List<LimitInputForm>,
    @SerializedName("transactionId")
    val transactionId: Int,
): Serializable
