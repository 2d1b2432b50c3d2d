/*
 * Pairs a rule id with a canAccess flag, both nullable, which Gson maps under identical JSON keys.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvailableRules(

	@SerializedName("id")
	var id: String?,

	@SerializedName("canAccess")
	var canAccess: Boolean?

) : Serializable
