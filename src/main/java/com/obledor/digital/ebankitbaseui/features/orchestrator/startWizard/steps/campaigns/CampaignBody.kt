/*
 * Request body for the campaigns step; Gson maps its single flag to the JSON key flagIsFirstLogin.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.campaigns

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class CampaignBody(
    @SerializedName("flagIsFirstLogin")
    val flagIsFirstLogin: Boolean
) : BaseBody
