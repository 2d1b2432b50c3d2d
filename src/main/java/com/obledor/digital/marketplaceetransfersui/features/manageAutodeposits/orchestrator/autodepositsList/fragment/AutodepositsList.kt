/*
 * Holds the autodeposit list response: profile and account flags, the autodeposit entries and the
 * active-count limit (a nullable string). Gson maps each field from its JSON key.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class AutodepositsList(
    @SerializedName("hasProfile")
    var hasProfile: Boolean?,
    @SerializedName("hasAccounts")
    var hasAccounts: Boolean?,
    @SerializedName("autodeposits")
    var autodeposits: List< Autodeposit>,
    @SerializedName("maxActiveAutodeposits")
    var maxActiveAutodeposits: String?
) : BaseBody
