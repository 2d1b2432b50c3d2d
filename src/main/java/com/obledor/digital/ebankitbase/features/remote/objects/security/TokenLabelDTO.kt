/*
 * Gson-mapped pair of a numeric id and a nullable text value, Serializable so it can go through
 * Java serialization.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.security

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TokenLabelDTO(

    @SerializedName("id")
    var id: Int,


    @SerializedName("value")
    var value: String?


): Serializable
