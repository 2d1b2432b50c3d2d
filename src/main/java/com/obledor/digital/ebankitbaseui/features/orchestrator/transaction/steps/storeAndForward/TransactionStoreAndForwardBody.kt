/*
 * Request body for the store-and-forward step: whether to schedule, plus an optional date that is
 * null by default.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class TransactionStoreAndForwardBody(
    @SerializedName("schedule")
    val schedule: Boolean,
    @SerializedName("date")
    val date: String? = null
):BaseBody
