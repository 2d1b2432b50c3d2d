/*
 * Request body for the notifications step, holding the first-login flag and the list of channels,
 * which is null unless set; Gson serializes both under their annotated names.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.notifications

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class NotificationsBody(
    @SerializedName("flagIsFirstLogin")
    var flagIsFirstLogin: Boolean = false,
    @SerializedName("channels")
    var channels: List<NotificationBodyChannel>? = null,
) : BaseBody
