/*
 * Request body carrying one relation status id under the JSON key relationStatusId.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.contracts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestUpdateUserRelationStatus(
        @SerializedName("relationStatusId") val relationStatusId: Int) : Serializable
