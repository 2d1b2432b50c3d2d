/*
 * Gson model of the consult step body, with consents read from the consents JSON field and null
 * when that field is absent.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.step

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class TRX00040ConsultBody(
    @SerializedName("consents") val consents: List<Consent>? = null
) : BaseBody
