/*
 * Carries the void cheque page's address, transit, institution and account details as a request
 * body.
 */
package com.obledor.digital.marketplaceChequesUI.features.voidCheques.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

/**
 * Gson binds each property to the JSON key of the same name; all six are nullable, so any may be
 * missing.
 */
data class VoidChequesPageBody
constructor(
    @SerializedName("address") var address: String?,
    @SerializedName("transitNumber") var transitNumber : String?,
    @SerializedName("institutionNumber") var institutionNumber : String?,
    @SerializedName("sourceAccount") var sourceAccount : String?,
    @SerializedName("entityId") var entityId : String?,
    @SerializedName("entityName") var entityName : String?
) : BaseBody
