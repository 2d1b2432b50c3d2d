/*
 * Describes one labelled group with a visibility flag, a warning flag, an order and a list of
 * Label. Order and labels are non-null, while the other fields may be null.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Group(

	@SerializedName("groupLabel")
	var groupLabel: String?,

	@SerializedName("isVisible")
	var isVisible: Boolean?,

	@SerializedName("order")
	var order: Int,

	@SerializedName("isWarning")
	var isWarning: Boolean?,

	@SerializedName("labels")
	var labels: List<Label>

) : Serializable
