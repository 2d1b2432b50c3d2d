/*
 * Describes one transaction limit as Gson reads it; TransactionLimitsOverviewDTO carries a list of
 * these.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.transactions

import com.google.gson.annotations.SerializedName

data class TransactionLimitsDTO(
    @SerializedName("timeUnitId") val timeUnitId: Int,
    @SerializedName("limitValue") val limitValue: Double,
    @SerializedName("usedValue") val usedValue: Double,
    @SerializedName("limitTypeId") val limitTypeId: Int,
    @SerializedName("limitConsumptionFlag") val limitConsumptionFlag: Int?,
    @SerializedName("ruleLevelId") val ruleLevelId: Int?,
    @SerializedName("internalId") val internalId: String?
)
