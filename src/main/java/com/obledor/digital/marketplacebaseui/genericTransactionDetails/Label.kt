/*
 * One detail row mapped from JSON by Gson, with serialized names matching the property names;
 * every field is nullable and the class is Serializable.
 */
package com.obledor.digital.marketplacebaseui.genericTransactionDetails

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Label(
    @SerializedName("label")
    var label: String?,
    @SerializedName("value")
    var value: String?,
    @SerializedName("isVisible")
    var isVisible: Boolean?,
    @SerializedName("order")
    var order: Int?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("tooltip")
    var tooltip: String?,
) : Serializable
