/*
 * Holds an optional step to show, a last-step flag that defaults to false and optional extra
 * properties whose values may be null.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output

import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep

data class ApiAuthenticationDataOutput(
    val showStep: AuthenticationStep? = null,
    val isLastStep: Boolean = false,
    val extraProperties: Map<String, String?>? = null
)
