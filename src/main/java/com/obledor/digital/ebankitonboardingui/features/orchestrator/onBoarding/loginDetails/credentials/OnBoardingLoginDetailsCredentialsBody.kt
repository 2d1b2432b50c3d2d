/*
 * Onboarding login credentials request body implementing BaseBody, with each property sent under
 * the capitalised JSON key in its SerializedName.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.loginDetails.credentials

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so an instance can be built empty and
 * filled in later.
 */
data class OnBoardingLoginDetailsCredentialsBody(
    @SerializedName("ClientName")
    var clientName: String ?= null,
    @SerializedName("UserName")
    var userName: String ?= null,
    @SerializedName("Password")
    var password: String ?= null,
    @SerializedName("PasswordConfirm")
    var passwordConfirm: String ?= null,
) : BaseBody
