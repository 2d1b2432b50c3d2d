/*
 * Step body exchanged as JSON through the serialized names; both flags start false, and the view
 * model sets executed when the step finishes.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class BiometricsBody(
    @SerializedName("flagIsFirstLogin")
    var flagIsFirstLogin : Boolean = false,
    @SerializedName("executed")
    var executed : Boolean = false,
) : BaseBody
