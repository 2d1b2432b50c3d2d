/*
 * A titled section of Label rows with its own visibility flag and order, read from JSON by Gson
 * and Serializable like its rows.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LabelGroup(
    @SerializedName("groupLabel")
    var groupLabel: String?,

    @SerializedName("isVisible")
    var isVisible: Boolean?,

    @SerializedName("order")
    var order: Int,

    @SerializedName("labels")
    var labels: List<Label>
) : Serializable
