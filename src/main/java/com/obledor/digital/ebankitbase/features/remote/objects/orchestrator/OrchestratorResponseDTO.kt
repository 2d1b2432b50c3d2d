/*
 * Holds an orchestrator reply as Gson maps it from JSON: instance and client identifiers, step and
 * group position, offered actions, a raw body string and free-form extra JSON, plus a status enum
 * whose isSuccess check classifies the outcome.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.orchestrator

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the last three fields are var, so callers can replace feedback, validations or the error
 * after parsing while the rest stay fixed.
 */
data class OrchestratorResponseDTO(
    @SerializedName("groupIds")
    val groupIds: List<Int>? = null,
    @SerializedName("instanceId")
    val instanceId: String?,
    @SerializedName("clientStepCount")
    val clientStepCount: Int?,
    @SerializedName("clientId")
    val clientId: String?,
    @SerializedName("clientType")
    val clientType: Int? = null,
    @SerializedName("clientAction")
    val clientAction: String? = null,
    @SerializedName("currentGroupId")
    val currentGroupId: Int? = null,
    @SerializedName("availableActions")
    val availableActions: List<ActionVariationDTO>? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("syncToken")
    val syncToken: String? = null,
    @SerializedName("additionalInformation")
    val additionalInformation: JsonElement?,
    @SerializedName("status")
    val status: OrchestratorResponseStatusCode,
    @SerializedName("feedback")
    var feedback: List<FeedbackDTO>? = null,
    @SerializedName("validations")
    var validations: List<FieldValidationDTO>? = null,
    @SerializedName("error")
    var errorObj: ErrorObj? = null
) : Serializable
