/*
 * A label group that may nest further groups, mapped from JSON by Gson and Serializable.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.confirmation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class it hashes by content, so equal groups collapse into one details section.
 */
data class UnfoldableLabelGroup(
    @SerializedName("groupLabel")
    var groupLabel: String?,
    @SerializedName("isVisible")
    var isVisible: Boolean?,
    @SerializedName("order")
    var order: Int,
    @SerializedName("isWarning")
    var isWarning: Boolean?,
    @SerializedName("labels")
    var labels: List<UnfoldableLabel>?,
    @SerializedName("subGroups")
    var subGroups: List<UnfoldableLabelGroup>?,
    @SerializedName("unfoldable")
    var unfoldable: Boolean?,
) : Serializable
