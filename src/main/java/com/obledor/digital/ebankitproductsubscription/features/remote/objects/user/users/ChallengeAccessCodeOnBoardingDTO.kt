/*
 * Carries the access-code challenge data that ResponseChallengeAccessCodeOnBoarding wraps, read by
 * Gson under the annotated JSON keys.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.objects.user.users

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All three fields default to null, so an instance can be built with no arguments.
 */
data class ChallengeAccessCodeOnBoardingDTO(
        @SerializedName("deliveryTypeId") var deliveryTypeId: Int? = null,
        @SerializedName("receiver") var receiver: String? = null,
        @SerializedName("tokenId") var tokenId: String? = null) : Serializable
