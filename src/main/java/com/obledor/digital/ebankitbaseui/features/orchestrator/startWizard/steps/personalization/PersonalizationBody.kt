/*
 * Gson body for the personalization step, where theme and profileImage may be absent and each
 * field maps to the JSON key of the same name.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.personalization

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class PersonalizationBody(
    @SerializedName("flagIsFirstLogin")
    var flagIsFirstLogin: Boolean,

    @SerializedName("theme")
    var theme: String?,

    @SerializedName("profileImage")
    var profileImage: String?
) : BaseBody
