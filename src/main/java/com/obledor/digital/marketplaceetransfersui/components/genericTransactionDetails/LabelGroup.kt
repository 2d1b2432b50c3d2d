/*
 * Describes a titled group of Label entries that can contain further LabelGroup instances through
 * subGroups, forming a tree read from JSON.
 */
package com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The type sets no depth limit on nesting, and labels or subGroups are null when the JSON omits or
 * nulls those keys.
 */
data class LabelGroup(
    @SerializedName("groupLabel")
    var groupLabel: String?,
    @SerializedName("isVisible")
    var isVisible: Boolean?,
    @SerializedName("order")
    var order: Int?,
    @SerializedName("isWarning")
    var isWarning: Boolean?,
    @SerializedName("labels")
    var labels: List<Label>?,
    @SerializedName("subGroups")
    var subGroups: List<LabelGroup>?,
    @SerializedName("unfoldable")
    var unfoldable: Boolean?
) : Serializable
