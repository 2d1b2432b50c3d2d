/*
 * Carries the document values sent for this step, and Gson writes each property under the
 * capitalized key in its annotation; idType has no default.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.documents

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class OnBoardingPersonalInformationDocumentsBody(
    @SerializedName("IdNumber")
    var idNumber: String? = null,
    @SerializedName("IdType")
    var idType: Int,
    @SerializedName("PassportNumber")
    var passportNumber: String? = null
) : BaseBody
