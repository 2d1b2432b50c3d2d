/*
 * Models a node of a label tree that Gson can fill from JSON and Java serialization can carry,
 * with subGroups nesting further groups to any depth.
 */
package com.obledor.digital.marketplacebaseui.genericTransactionDetails

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is a nullable var, so callers must handle absent values.
 */
data class LabelGroup(
    @SerializedName("groupLabel") var groupLabel: String?,
    @SerializedName("isVisible") var isVisible: Boolean?,
    @SerializedName("order") var order: Int?,
    @SerializedName("isWarning") var isWarning: Boolean?,
    @SerializedName("labels") var labels: List<Label>?,
    @SerializedName("subGroups") var subGroups: List<LabelGroup>?,
    @SerializedName("unfoldable") var unfoldable: Boolean?
) : Serializable
