/*
 * Declares saving a list of ContactTransaction, finding one by integer id, reading all of them,
 * and reading those to exclude from operations history.
 */
package com.obledor.digital.ebankitcore.storage.settings.transactionsSettings

import com.obledor.digital.ebankitcore.settings.transactions.objects.ContactTransaction

interface TransactionsSettingsStorage {

    fun saveTransactionsSettings(valuesToSave: List<ContactTransaction?>?)

    fun getTransactionById(id: Int): ContactTransaction?

    fun getAllTransactions(): List<ContactTransaction?>?

    fun getTransactionsToExcludeFromOperationsHistory(): List<ContactTransaction?>?
}
