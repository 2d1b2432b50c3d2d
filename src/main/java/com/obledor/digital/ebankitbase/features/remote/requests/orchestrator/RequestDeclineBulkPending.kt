/*
 * Request body declining several pending operations at once, listed by their UUIDs, with an
 * optional reason and an optional authorization status id.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.orchestrator

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

class RequestDeclineBulkPending(@SerializedName("operationIds") val operationIds: List<UUID>,
                                @SerializedName("reason") val reason: String?,
                                @SerializedName("authorizationStatusId") val authorizationStatusId: Int?)
    : Serializable
