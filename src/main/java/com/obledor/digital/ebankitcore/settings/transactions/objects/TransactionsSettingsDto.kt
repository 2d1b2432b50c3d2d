package com.obledor.digital.ebankitcore.settings.transactions.objects

import com.google.gson.annotations.SerializedName
import com.obledor.digital.ebankitcore.settings.transactions.objects.dto.ContactTransactionDto

/**
 * A transactions settings file (coreContactTransaction.json and the app's own): how each
 * transaction is named and drawn.
 */
class TransactionsSettingsDto(
    @SerializedName("ContactTransactions") val contactTransactions: List<ContactTransactionDto>?
)
