/*
 * Holds the settings for one input field as read from JSON: whether it is required or visible, its
 * length, date and value limits, and a regular expression, each limit paired with the message text
 * that goes with it.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable so it can be carried as Java-serialized data. maxLength is kept as a String and
 * minValue as a Double, so a numeric length check must first parse the string.
 */
data class Field(
    @SerializedName("attributes")
    var attributes: Attributes?,
    @SerializedName("fieldName")
    var fieldName: String? = null,
    @SerializedName("defaultDate")
    var defaultDate: String?,
    @SerializedName("isRequired")
    var isRequired: Boolean = false,
    @SerializedName("isRequiredMessage")
    var isRequiredMessage: String? = null,
    @SerializedName("isVisible")
    var isVisible: Boolean = false,
    @SerializedName("maxDate")
    var maxDate: String? = null,
    @SerializedName("maxLength")
    var maxLength: String? = null,
    @SerializedName("maxLengthMessage")
    var maxLengthMessage: String? = null,
    @SerializedName("minDate")
    var minDate: String? = null,
    @SerializedName("minValue")
    var minValue: Double?,
    @SerializedName("minValueMessage")
    var minValueMessage: String?,
    @SerializedName("regularExpression")
    var regularExpression: String,
    @SerializedName("regularExpressionMessage")
    var regularExpressionMessage: String) : Serializable
