/*
 * Gson model for one notification channel, serialized under the names id, name and isChecked; an
 * unchecked channel with no name and id 0 is the default.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NotificationBodyChannel(
	@SerializedName("id")
	var channelId: Int = 0,
	@SerializedName("name")
	var channelName: String? = null,
	@SerializedName("isChecked")
	var isChecked: Boolean = false
) : Serializable
