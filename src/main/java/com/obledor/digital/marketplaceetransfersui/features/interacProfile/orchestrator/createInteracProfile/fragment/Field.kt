/*
 * Describes one form field as read from JSON by Gson, matched through each SerializedName key. It
 * carries visibility, whether the field is required, a length limit, date bounds and a regular
 * expression. Each rule that can fail has its own optional message string.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When built directly in Kotlin, only attributes must be given, and the defaults give a hidden,
 * optional field whose maxLength is 0. Java serialization of a Field also serializes its
 * attributes value, so that type must be Serializable as well.
 */
data class Field(
    @SerializedName(value = "attributes")
    var attributes: Attributes,
    @SerializedName(value = "fieldName")
    var fieldName: String? = null,
    @SerializedName(value = "isRequired")
    var isRequired: Boolean = false,
    @SerializedName(value = "isRequiredMessage")
    var isRequiredMessage: String? = null,
    @SerializedName(value = "isVisible")
    var isVisible: Boolean = false,
    @SerializedName(value = "maxDate")
    var maxDate: String? = null,
    @SerializedName(value = "maxLength")
    var maxLength: Int = 0,
    @SerializedName(value = "maxLengthMessage")
    var maxLengthMessage: String? = null,
    @SerializedName(value = "minDate")
    var minDate: String? = null,
    @SerializedName(value = "regularExpression")
    var regularExpression: String? = null,
    @SerializedName(value = "regularExpressionMessage")
    var regularExpressionMessage: String? = null
) : Serializable
