/*
 * Carries the same fields as Group plus subGroups, a list of Group, which gives one level of
 * nesting. Order, labels and subGroups are declared non-null.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GroupsTransferMethods(

	@SerializedName("groupLabel")
	var groupLabel: String?,

	@SerializedName("isVisible")
	var isVisible: Boolean?,

	@SerializedName("order")
	var order: Int,

	@SerializedName("isWarning")
	var isWarning: Boolean?,

	@SerializedName("labels")
	var labels: List<Label>,

	@SerializedName("subGroups")
	var subGroups: List<Group>

) : Serializable
