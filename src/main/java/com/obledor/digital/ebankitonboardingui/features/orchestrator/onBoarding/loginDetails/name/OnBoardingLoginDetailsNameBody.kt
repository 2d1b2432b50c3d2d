/*
 * Carries the client name for the login-details step, which Gson serializes under the JSON key
 * ClientName.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.loginDetails.name

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class OnBoardingLoginDetailsNameBody(

    @SerializedName("ClientName")
    var clientName: String? = null
) : BaseBody
