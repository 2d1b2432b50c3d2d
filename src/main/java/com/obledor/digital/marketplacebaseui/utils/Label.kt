/*
 * Describes one label-value row with visibility, ordering, type and tooltip. Gson fills it by the
 * serialized names, and only order is non-nullable.
 */
package com.obledor.digital.marketplacebaseui.utils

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
) : Serializable
