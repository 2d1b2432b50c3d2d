/*
 * Models one eTransfer history entry as Gson reads it: each property binds to the JSON key named
 * in its SerializedName, and Serializable lets whole instances go through Java serialization,
 * which also needs the availableRules list and its AvailableRules elements to be serializable.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment

import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AvailableRules
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson builds this class without calling its constructor, since no no-argument one exists, so a
 * missing profileId key leaves null in a non-null property and a missing amount key gives 0.0.
 */
data class HistoryTransfers(
        @SerializedName("profileId") var profileId: String,
        @SerializedName("paymentId") var paymentId: String?,
        @SerializedName("contactId") var contactId: String?,
        @SerializedName("contactName") var contactName: String?,
        @SerializedName("contactEmail") var contactEmail: String?,
        @SerializedName("contactPhoneNumber") var contactPhoneNumber: String?,
        @SerializedName("creationDate") var creationDate: String?,
        @SerializedName("statusId") var statusId: String?,
        @SerializedName("statusDescription") var statusDescription: String?,
        @SerializedName("statusColorClass") var statusColorClass: String?,
        @SerializedName("amount") var amount: Double,
        @SerializedName("currency") var currency: String?,
        @SerializedName("amountFormatted") var amountFormatted: String?,
        @SerializedName("confirmationNumber") var confirmationNumber: String?,
        @SerializedName("availableRules") var availableRules: List<AvailableRules>?
): Serializable
