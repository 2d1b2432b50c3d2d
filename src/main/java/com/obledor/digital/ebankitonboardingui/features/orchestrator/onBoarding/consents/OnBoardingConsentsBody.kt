package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents

import com.google.gson.annotations.SerializedName
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody

/**
 * The consents step's body: the server hands out availableConsents; the app sends back its answers
 * in consents, with consentsAnswered set.
 */
data class OnBoardingConsentsBody(
    @SerializedName("ConsentsAnswered")
    var consentsAnswered: Boolean,

    @SerializedName("Consents")
    var consents: List<OnBoardingConsentInput>? = null,

    @SerializedName("AvailableConsents")
    var availableConsents: List<OnBoardingConsent>? = null
) : BaseBody
