/*
 * Reads a transactions settings JSON file through the shared readJsonAndParseResponse helper,
 * using the Android Context and a Gson type token. readJsonFile is built on
 * readTransactionsSettingsJson: it takes the parsed DTO, keeps only its contact transaction list,
 * and turns the DataResponse into a ReadJsonResponseType.
 */
package com.obledor.digital.ebankitcore.settings.transactions.services

import android.content.Context
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType
import com.obledor.digital.ebankitcore.settings.transactions.objects.TransactionsSettingsDto
import com.obledor.digital.ebankitcore.settings.transactions.objects.dto.ContactTransactionDto
import com.obledor.digital.ebankitcore.util.readJsonAndParseResponse
import com.google.gson.reflect.TypeToken

internal class TransactionsSettingsReadJsonServiceImpl(private val context: Context) :
    TransactionsSettingsReadJsonService {

    override suspend fun readTransactionsSettingsJson(jsonInput: ReadJsonInput): DataResponse<TransactionsSettingsDto?, ServiceError> {
        val filename = jsonInput.filename
        val type = object : TypeToken<TransactionsSettingsDto>() {}.type
        return readJsonAndParseResponse<TransactionsSettingsDto>(filename, type, context)
    }

    override suspend fun readJsonFile(fileName: String): ReadJsonResponseType<List<ContactTransactionDto>> =
        when (val response = readTransactionsSettingsJson(ReadJsonInput(fileName))) {
            is DataResponse.Success -> ReadJsonResponseType.Success(response.data?.contactTransactions.orEmpty())
            is DataResponse.Error -> ReadJsonResponseType.Error
        }
}
