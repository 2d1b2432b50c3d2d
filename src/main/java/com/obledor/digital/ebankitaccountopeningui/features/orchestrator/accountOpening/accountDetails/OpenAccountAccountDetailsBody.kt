/*
 * Step body for the orchestrator; Gson parses either "CustomName" or "customName" and writes
 * "CustomName".
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.accountDetails

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class OpenAccountAccountDetailsBody(
    @SerializedName(value = "CustomName", alternate = ["customName"])
    var customName: String? = null
) : BaseBody
