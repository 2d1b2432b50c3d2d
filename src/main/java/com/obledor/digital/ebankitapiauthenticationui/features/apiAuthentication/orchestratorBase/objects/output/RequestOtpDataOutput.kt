/*
 * Wraps one nullable result flag, null by default.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output

data class RequestOtpDataOutput(
    val result: Boolean? = null
)
