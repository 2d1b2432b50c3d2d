/*
 * Holds one extra label as read by Gson, with each property bound to the JSON key named in its
 * SerializedName. Every field is nullable, and creationDate stays a raw String.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This is a plain class, not a data class, so two instances with equal fields are not equal under
 * equals and have no generated toString.
 */
class ExtraLabels(

    @SerializedName(value = "id")
    val id: String?,

    @SerializedName(value = "dataType")
    val dataType: Int?,

    @SerializedName(value = "value")
    val value: String?,

    @SerializedName(value = "order")
    val order: Int?,

    @SerializedName(value = "description")
    val description: String?,

    @SerializedName(value = "valueDescription")
    val valueDescription: String?,

    @SerializedName(value = "labelTypeDescription")
    val labelTypeDescription: String?,

    @SerializedName(value = "length")
    val length: Int?,

    @SerializedName(value = "creationDate")
    val creationDate: String?
) : Serializable
