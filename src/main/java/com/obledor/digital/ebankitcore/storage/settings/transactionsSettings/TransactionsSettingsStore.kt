/*
 * Stores the whole ContactTransaction list under one key with a Gson type token. Each query reads
 * and decodes that full list again, and nothing is cached in memory. Queries return null when
 * nothing is stored.
 */
package com.obledor.digital.ebankitcore.storage.settings.transactionsSettings

import com.obledor.digital.ebankitcore.settings.transactions.objects.ContactTransaction
import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage
import com.google.gson.reflect.TypeToken

/**
 * The transactions settings, kept in [storage].
 */
class TransactionsSettingsStore(private val storage: PersistentStorage) : TransactionsSettingsStorage {

    /**
     * The full generic type is needed: with only the erased List class, the entries would not
     * decode as ContactTransaction.
     */
    private val type = object : TypeToken<List<ContactTransaction?>>() {}.type

    override fun saveTransactionsSettings(valuesToSave: List<ContactTransaction?>?) {
        if (valuesToSave == null) storage.remove(KEY) else storage.put(KEY, type, valuesToSave)
    }

    /**
     * If ids repeat, the first match wins. Null entries never match, because their id reads as
     * null.
     */
    override fun getTransactionById(id: Int): ContactTransaction? =
        getAllTransactions()?.firstOrNull { it?.contactTransactionId == id }

    override fun getAllTransactions(): List<ContactTransaction?>? =
        storage.get<List<ContactTransaction?>?>(KEY, type, null)

    /**
     * Only entries whose flag is exactly true are kept, so null entries and null flags drop out.
     */
    override fun getTransactionsToExcludeFromOperationsHistory(): List<ContactTransaction?>? =
        getAllTransactions()?.filter { it?.isToExcludeFromOperationsHistory == true }

    private companion object {
        const val KEY = "transactionsSettings"
    }
}
