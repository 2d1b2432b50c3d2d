/*
 * One row of a detail screen, read from JSON by Gson: each field takes the JSON key named in its
 * SerializedName, and order is a non-null Int.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment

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
    var order: Int,

    @SerializedName("type")
    var type: String?,
 
    @SerializedName("tooltip")
    var tooltip: String?
): Serializable
