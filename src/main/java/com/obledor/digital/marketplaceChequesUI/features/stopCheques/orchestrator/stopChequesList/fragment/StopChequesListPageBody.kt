/*
 * Holds the body of a page payload, filled by Gson from the annotated JSON keys: stop-cheque
 * records, a selected entity, and a date range.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplaceChequesCore.objects.StopCheque
import com.obledor.digital.marketplacebaseui.utils.Entity
import com.google.gson.annotations.SerializedName

/**
 * The start and end dates stay plain strings, so their format is whatever the payload sends; all
 * four fields are non-null and mutable.
 */
data class StopChequesListPageBody(
    @SerializedName("stopCheques")
    var stopCheques: List<StopCheque>,

    @SerializedName("entitySelector")
    var entitySelector: Entity,

    @SerializedName("startDate")
    var startDate: String,

    @SerializedName("endDate")
    var endDate: String
) : BaseBody
