/*
 * Request body for an onboarding access-code challenge, serialized by Gson, that names the
 * transaction and delivery type and carries an optional, nullable list of id/value labels.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.requests.user.users

import com.obledor.digital.ebankitproductsubscription.features.remote.objects.user.users.ChallengeAccessCodeOnBoardingLabelDTO
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestChallengeAccessCodeOnBoarding(
        @SerializedName("transactionId") val transactionId: Int,
        @SerializedName("deliveryTypeId") val deliveryTypeId: Int,
        @SerializedName("labels") val labels: List<ChallengeAccessCodeOnBoardingLabelDTO>?) : Serializable
