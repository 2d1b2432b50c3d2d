/*
 * Holds the consent flags sent for the terms and conditions step, as a BaseBody that Gson
 * serializes.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class OpenAccountTermsAndConditionsBody(
    @SerializedName(value = "AcceptTermsConditions", alternate = ["acceptTermsConditions"])
    var acceptTermsConditions: Boolean,
    @SerializedName(value = "AcceptConsent", alternate = ["acceptConsent"])
    var acceptConsent: Boolean,
    @SerializedName(value = "AcceptAddProductToContract", alternate = ["acceptAddProductToContract"])
    var acceptAddProductToContract: Boolean? = null,
    @SerializedName(value = "ContractUpdatedRequired", alternate = ["contractUpdatedRequired"])
    var contractUpdatedRequired: Boolean,
    ):BaseBody
