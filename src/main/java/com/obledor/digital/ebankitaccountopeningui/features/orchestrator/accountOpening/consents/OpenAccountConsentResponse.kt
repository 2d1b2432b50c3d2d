/*
 * Gson model for one consent answer: the consent id, the version the user saw, and whether it was
 * accepted.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OpenAccountConsentResponse(
    @SerializedName("consentId") var consentId: Int,
    @SerializedName("versionId") var versionId: Int,
    @SerializedName("accepted") var accepted: Boolean,
) : Serializable
