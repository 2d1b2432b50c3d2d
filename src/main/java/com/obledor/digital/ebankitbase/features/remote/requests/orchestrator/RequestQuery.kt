/*
 * Request body querying an orchestrator instance by its id, with a non-null sync token like
 * RequestExecute.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.orchestrator

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestQuery(@SerializedName("instanceId") val instanceId: String,
                   @SerializedName("syncToken") val syncToken: String)
    : Serializable
