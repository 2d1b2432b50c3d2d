/*
 * Declares two ways to read a transactions settings JSON file. One returns the whole parsed
 * TransactionsSettingsDto in a DataResponse. The other returns only its contact transaction list
 * in a ReadJsonResponseType.
 */
package com.obledor.digital.ebankitcore.settings.transactions.services

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType
import com.obledor.digital.ebankitcore.settings.transactions.objects.TransactionsSettingsDto
import com.obledor.digital.ebankitcore.settings.transactions.objects.dto.ContactTransactionDto

interface TransactionsSettingsReadJsonService {
    /**
     * The file name comes from the input; a success may carry a null DTO, and a failure carries a
     * ServiceError.
     */
    suspend fun readTransactionsSettingsJson(jsonInput: ReadJsonInput): DataResponse<TransactionsSettingsDto?, ServiceError>

    /**
     * The transactions listed in the file [fileName]; an unreadable file gives Error.
     */
    suspend fun readJsonFile(fileName: String): ReadJsonResponseType<List<ContactTransactionDto>>
}
