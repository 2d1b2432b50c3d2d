/*
 * Holds the operation id and numeric status that Gson reads from the step body's JSON under the
 * capitalised keys shown.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.end

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class ITRX00742EndBody(

    @SerializedName("OperationId")
    val operationId: String?,

    @SerializedName("OperationStatus")
    val operationStatus: Int?

) : BaseBody
