/*
 * Summarizes transaction limits as Gson reads them: available amount and operations, a currency,
 * an execution date kept as raw text, and the individual limits.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.transactions

import com.google.gson.annotations.SerializedName

data class TransactionLimitsOverviewDTO(
    @SerializedName("availableAmount") val availableAmount: Double?,
    @SerializedName("availableOperations") val availableOperations: Int?,
    @SerializedName("limits") val limits: List<TransactionLimitsDTO>?,
    @SerializedName("executionDate") val executionDate: String?,
    @SerializedName("currency") val currency: String?
)
