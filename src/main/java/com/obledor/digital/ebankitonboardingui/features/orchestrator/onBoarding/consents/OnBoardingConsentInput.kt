package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One answer of the consents step: the consent and version answered, whether it was accepted and
 * the consent's area code, which is sent empty.
 */
data class OnBoardingConsentInput(
    @SerializedName("ConsentId")
    var consentId: Int,

    @SerializedName("VersionId")
    var versionId: Int,

    @SerializedName("Accepted")
    var accepted: Boolean,

    @SerializedName("AreaCode")
    var areaCode: String? = null
) : Serializable
