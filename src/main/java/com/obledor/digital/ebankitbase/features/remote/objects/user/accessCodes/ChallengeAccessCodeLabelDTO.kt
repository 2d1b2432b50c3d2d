/*
 * Pairs an integer id with an optional text value, keyed for Gson and Serializable for Java
 * serialization.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.user.accessCodes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChallengeAccessCodeLabelDTO(

    @SerializedName("id")
    var id: Int,

    @SerializedName("value")
    var value: String?

) : Serializable
