/*
 * A BaseBody that pairs a first-login flag with a list of ConsentResponse decisions, serialized
 * under the annotated names.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.consents

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class ConsentsBody(
    @SerializedName("flagIsFirstLogin")
    var flagIsFirstLogin: Boolean,
    @SerializedName("consents")
    var consents: List<ConsentResponse>? = null) : BaseBody
