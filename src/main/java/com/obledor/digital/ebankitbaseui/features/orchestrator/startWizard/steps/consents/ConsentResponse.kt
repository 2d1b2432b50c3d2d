/*
 * A Gson-mapped record of one consent decision: which consent, which version, and whether it was
 * accepted.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.consents

import com.google.gson.annotations.SerializedName

data class ConsentResponse(
    @SerializedName("consentId")
    var consentId: Int,
    @SerializedName("versionId")
    var versionId: Int,
    @SerializedName("accepted")
    var accepted: Boolean)
