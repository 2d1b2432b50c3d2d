/*
 * Request body that Gson serializes as a JSON object whose OperationIds field holds the list of
 * operation UUIDs.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ITRX00742InputBody(

    @SerializedName("OperationIds")
    var operationIdsList: List<UUID>

) : BaseBody
