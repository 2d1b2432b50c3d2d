/*
 * Request body sending consent answers under "Consents", with "consents" also accepted when
 * parsing.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class OpenAccountConsentsBody(
    @SerializedName(alternate = ["consents"], value = "Consents")
    var consents: List<OpenAccountConsentResponse>? = null
) : BaseBody
