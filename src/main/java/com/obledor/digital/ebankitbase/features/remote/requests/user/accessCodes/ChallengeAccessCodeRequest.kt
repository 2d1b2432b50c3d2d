/*
 * Request body with a transaction id, a delivery type id and a ChallengeAccessCodeLabelDTO list,
 * each sent under the JSON key named in its SerializedName.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.user.accessCodes

import com.obledor.digital.ebankitbase.features.remote.objects.user.accessCodes.ChallengeAccessCodeLabelDTO
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only labels is nullable; both ids are plain Int values and cannot be null.
 */
class ChallengeAccessCodeRequest(
    @SerializedName("transactionId") val transactionId: Int,
    @SerializedName("deliveryTypeId") val deliveryTypeId: Int,
    @SerializedName("labels") val labels: List<ChallengeAccessCodeLabelDTO>?
): Serializable
