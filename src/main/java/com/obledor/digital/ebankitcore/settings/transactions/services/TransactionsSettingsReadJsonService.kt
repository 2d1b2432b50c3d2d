package com.obledor.digital.ebankitcore.settings.transactions.services

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.settings.transactions.objects.TransactionsSettingsDto

/**
 * Source of transactions settings parsed from a JSON file named by the given input.
 */
interface TransactionsSettingsReadJsonService {
    /**
     * The DTO type is nullable, so callers must handle a missing value.
     */
    suspend fun readTransactionsSettingsJson(jsonInput: ReadJsonInput): DataResponse<TransactionsSettingsDto?, ServiceError>
}
