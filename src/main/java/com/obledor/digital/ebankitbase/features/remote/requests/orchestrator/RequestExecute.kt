/*
 * Request body that runs an action on an orchestrator instance, giving the instance id, the chosen
 * action variation, optional input data and a sync token.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.orchestrator

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.ActionVariationDTO
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * instanceId and syncToken are non-null, and inputData is sent as a plain string rather than as a
 * structured object.
 */
class RequestExecute(@SerializedName("instanceId") val instanceId: String,
                     @SerializedName("actionVariation") val actionVariation: ActionVariationDTO,
                     @SerializedName("inputData") val inputData: String?,
                     @SerializedName("syncToken") val syncToken: String): Serializable
