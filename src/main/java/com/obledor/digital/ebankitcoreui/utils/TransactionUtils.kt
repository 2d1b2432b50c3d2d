/*
 * Resolves a transaction's icon key and display name from the stored transaction settings, using
 * id 0 when the id is null.
 */
package com.obledor.digital.ebankitcoreui.utils

import android.content.Context
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay

object TransactionUtils {

    private const val DEFAULT_TRANSACTION_ICON = "ic_tr_other"
    private const val DEFAULT_TRANSACTION_ID = 0

    /**
     * A missing transaction or a missing icon key falls back to the generic other icon.
     */
    fun getTransactionIcon(coreModuleDataStore: CoreModuleDataStore, transactionId: Int?): String {
        return coreModuleDataStore.transactionsSettingsStorage.getTransactionById(
            transactionId ?: DEFAULT_TRANSACTION_ID
        )?.iconResourceKey ?: DEFAULT_TRANSACTION_ICON
    }

    fun getTransactionName(
        context: Context?,
        coreModuleDataStore: CoreModuleDataStore,
        transactionId: Int?,
        displayDefaultValue: String = "-"
    ): String {
        val transaction = coreModuleDataStore.transactionsSettingsStorage.getTransactionById(
            transactionId ?: DEFAULT_TRANSACTION_ID
        )
        // A null context, a missing transaction or a null name key leave null here, and that value
        // is handed to toDisplay along with displayDefaultValue.
        return transaction?.nameResourceKey?.let { nameResourceKey ->
            context?.getString(
                context.getResIdFromIdentifierName(
                    name = nameResourceKey
                )
            )
        }.toDisplay(displayDefaultValue)
    }
}
