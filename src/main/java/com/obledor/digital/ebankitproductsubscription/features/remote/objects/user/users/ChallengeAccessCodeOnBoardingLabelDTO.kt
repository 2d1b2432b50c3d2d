/*
 * Pairs a numeric id with an optional text value, sent as one label in the onboarding access-code
 * request.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.objects.user.users

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChallengeAccessCodeOnBoardingLabelDTO(
        @SerializedName("id") var id: Int,
        @SerializedName("value") var value: String?) : Serializable
