/*
 * Gson-mapped, serializable model of one labelled value with its visibility flag, sort order, a
 * type string and tooltip text.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, labels with equal fields compare equal; order is a plain Int, so it reads 0
 * when Gson finds no order key.
 */
data class Label(@SerializedName("label") var label: String?,
                 @SerializedName("value") var value: String?,
                 @SerializedName("isVisible") var isVisible: Boolean?,
                 @SerializedName("order") var order: Int,
                 @SerializedName("type") var type: String?,
                 @SerializedName("tooltip") var tooltip: String?) : Serializable
