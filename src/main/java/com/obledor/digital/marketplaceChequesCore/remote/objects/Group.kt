/*
 * Gson-mapped group of labels with nested sub-groups. It is Serializable, so Label and SubGroups
 * must also be serializable for Java serialization of a Group to succeed.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * order, labels and subGroups are declared non-null, unlike the flags and the label texts.
 */
data class Group (

	@SerializedName(value = "groupLabel") var groupLabel: String?,
	@SerializedName(value = "groupLabelDescription") var groupLabelDescription: String?,
	@SerializedName(value = "isVisible") var isVisible: Boolean?,
	@SerializedName(value = "order") var order: Int,
	@SerializedName(value = "isWarning") var isWarning: Boolean?,
	@SerializedName(value = "labels") var labels : List<Label>,
	@SerializedName(value = "subGroups") var subGroups : List<SubGroups>
) : Serializable
