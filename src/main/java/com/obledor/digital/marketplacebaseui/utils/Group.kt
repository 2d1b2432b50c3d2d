/*
 * Models a titled group of Label rows that Gson reads from JSON by the serialized names. It is
 * Serializable, so the group and its labels can be Java-serialized together.
 */
package com.obledor.digital.marketplacebaseui.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Group(

    @SerializedName("groupLabel")
    var groupLabel: String?,

    @SerializedName("isVisible")
    var isVisible: Boolean?,

    @SerializedName("order")
    var order: Int,

    @SerializedName("isWarning")
    var isWarning: Boolean?,

    @SerializedName("labels")
    var labels: List<Label>
) : Serializable
