/*
 * Gson-mapped group that gathers Label items under a group label, with visibility, warning and
 * sort-order values.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, equality also compares the labels lists element by element.
 */
data class SubGroups(@SerializedName("groupLabel") var groupLabel: String?,
                     @SerializedName("isVisible") var isVisible: Boolean?,
                     @SerializedName("order") var order: Int,
                     @SerializedName("isWarning") var isWarning: Boolean?,
                     @SerializedName("labels") var labels: List<Label>) : Serializable
