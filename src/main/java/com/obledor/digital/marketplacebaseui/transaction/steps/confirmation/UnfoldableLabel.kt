/*
 * Holds one label and value row of confirmation details, mapped from JSON keys by Gson and
 * Serializable.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.confirmation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * indentationLevel lacks SerializedName, so Gson keys it by field name; mapToDetailsData
 * overwrites it.
 */
data class UnfoldableLabel(
    @SerializedName("label")
    var label: String?,
    @SerializedName("value")
    var value: String?,
    @SerializedName("isVisible")
    var isVisible: Boolean?,
    @SerializedName("order")
    var order: Int,
    @SerializedName("type")
    var type: String,
    @SerializedName("labelId")
    var labelId: Int,
    @SerializedName("propertyName")
    var propertyName: String?,
    var indentationLevel: Int?
) : Serializable
