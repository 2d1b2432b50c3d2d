/*
 * Request body declining a pending operation, with only an optional reason and an optional
 * authorization status id, and no operation id.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.orchestrator

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestDeclinePending(@SerializedName("reason") val reason: String?,
                            @SerializedName("authorizationStatusId") val authorizationStatusId: Int?)
    : Serializable
