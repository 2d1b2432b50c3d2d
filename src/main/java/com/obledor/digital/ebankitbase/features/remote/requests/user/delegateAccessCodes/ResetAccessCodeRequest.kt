/*
 * Request body with a single Int, written by Gson under the JSON key deliveryTypeId.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.user.delegateAccessCodes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ResetAccessCodeRequest (
    @SerializedName("deliveryTypeId") val deliveryTypeId: Int,
): Serializable
