package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The texts of one onboarding consent: the consent itself and the optional notes shown beside the
 * accept and decline buttons.
 */
data class OnBoardingConsentsContent(
    @SerializedName("Content")
    var content: String,

    @SerializedName("AcceptContent")
    var acceptContent: String? = null,

    @SerializedName("DeclineContent")
    var declineContent: String? = null
) : Serializable
