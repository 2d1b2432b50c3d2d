/*
 * Request body with a transaction id, a delivery type id and a token label list, each sent under
 * the JSON key named in its SerializedName.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.security

import com.obledor.digital.ebankitbase.features.remote.objects.security.TokenLabelDTO
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * labels is nullable, so a caller may pass null instead of a list.
 */
class RequestRequestOtp (
    @SerializedName("transactionId") val transactionId: Int,
    @SerializedName("preferedDeliveryTypeId") val preferedDeliveryTypeId: Int,
    @SerializedName("labels") val labels: List<TokenLabelDTO>?
): Serializable
