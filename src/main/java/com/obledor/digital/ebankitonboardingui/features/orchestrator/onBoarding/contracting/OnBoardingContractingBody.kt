/*
 * Gson request body for the contracting step that carries one flag under the key
 * AcceptTermsConditions.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.contracting

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class OnBoardingContractingBody(
    @SerializedName("AcceptTermsConditions")
    var acceptTermsConditions: Boolean
) : BaseBody
