/*
 * Builds the transaction settings list from a default JSON file, optionally merged with a custom
 * file named in the app configuration, then stores it locally and returns it. run reads the
 * default list first and, when a custom filename is configured, hands the rest of the work to
 * readAndMergeCustomTransactions. Both paths end in toOutput, which maps the DTOs to
 * ContactTransaction objects and saves them before wrapping them in a success result. A failed
 * read of either file returns a RemoteServiceError holding an InternalError.
 */
package com.obledor.digital.ebankitcore.settings.transactions.usecases

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType
import com.obledor.digital.ebankitcore.settings.transactions.objects.ContactTransaction
import com.obledor.digital.ebankitcore.settings.transactions.objects.dto.ContactTransactionDto
import com.obledor.digital.ebankitcore.settings.transactions.outputs.LoadTransactionsSettingsOutput
import com.obledor.digital.ebankitcore.settings.transactions.services.TransactionsSettingsReadJsonService
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LoadTransactionsSettingsUseCase(
    private val readJsonService: TransactionsSettingsReadJsonService,
    private val coreModuleDataStore: CoreModuleDataStore,
    private val coreConfigurations: CoreConfigurations
) : UseCaseInteractor<ServiceInput, LoadTransactionsSettingsOutput, UseCaseError<Any>>() {

    //region UseCaseInteractor
    override suspend fun validateInput(input: ServiceInput): Boolean {
        // Validation always passes, and run never reads the input.
        return true
    }

    /**
     * If the default file cannot be read, the method returns an error before the custom file is
     * considered.
     */
    override suspend fun run(input: ServiceInput): UseCaseResult<LoadTransactionsSettingsOutput, UseCaseError<Any>> {
        var defaultTransactionsList = when (val response =
            readJsonFilesAndReturnResponsePair("coreContactTransaction.json")) {
            is ReadJsonResponseType.Error -> return UseCaseResult.Error(
                UseCaseError.RemoteServiceError(
                    ServiceError.InternalError()
                )
            )

            is ReadJsonResponseType.Success -> response.data
        }

        // Read custom file
        coreConfigurations.appConfigurations.generalSettings?.customTransactionsSettingsFilename?.let { customFilename ->
            readAndMergeCustomTransactions(customFilename, defaultTransactionsList)?.let {
                // readAndMergeCustomTransactions returns either an error or the merged output,
                // never null, so a configured custom file always ends run here. A failed custom
                // read gives an error rather than the defaults.
                return it
            }
        }

        // Reached only when generalSettings or its custom filename is null.
        return toOutput(defaultTransactionsList)
    }
    //endregion

    //region Methods
    // Reads the given transactions settings JSON file through the read service
    private suspend fun readJsonFilesAndReturnResponsePair(
        fileName: String
    ): ReadJsonResponseType<List<ContactTransactionDto>> = coroutineScope {
        // coroutineScope returns the read service's result unchanged.
        readJsonService.readJsonFile(fileName)
    }

    private suspend fun readAndMergeCustomTransactions(
        customFilename: String,
        defaultTransactionsList: List<ContactTransactionDto>
    ): UseCaseResult<LoadTransactionsSettingsOutput, UseCaseError<Any>>? {
        val customTransactionsList = when (val response =
            readJsonFilesAndReturnResponsePair(customFilename)) {
            is ReadJsonResponseType.Error -> return UseCaseResult.Error(
                UseCaseError.RemoteServiceError(
                    ServiceError.InternalError()
                )
            )

            is ReadJsonResponseType.Success -> response.data
        }

        // Only the list is copied. The DTO elements are the same objects as in
        // defaultTransactionsList, so assigning details below also changes those entries.
        val mergedList = defaultTransactionsList.toMutableList()
        // Example: default ids [A, B] and custom ids [B, C] give [A, B, C]. B keeps its position
        // but takes the custom details, and C is appended.
        customTransactionsList.forEach { customTransaction ->
            val indexInDefaultList = mergedList.indexOfFirst { it.id == customTransaction.id }

            // The search covers entries already appended, so a later duplicate id in the custom
            // file overwrites the details of the earlier one.
            if (indexInDefaultList != -1) {
                mergedList[indexInDefaultList].details = customTransaction.details
            } else {
                mergedList.add(customTransaction)
            }
        }

        return toOutput(mergedList)
    }

    private suspend fun toOutput(transactionsList: List<ContactTransactionDto>): UseCaseResult<LoadTransactionsSettingsOutput, UseCaseError<Any>> {
        val output =
            LoadTransactionsSettingsOutput(
                transactionsSettings = transactionsList.map { transactionDto ->
                    ContactTransaction(
                        contactTransactionId = transactionDto.id,
                        nameResourceKey = transactionDto.details.nameResourceKey,
                        iconResourceKey = transactionDto.details.iconResourceKey,
                        isToExcludeFromOperationsHistory = transactionDto.details.isToExcludeFromOperationsHistory
                    )
                }
            )

        // coroutineScope waits for the launched save to finish, so the result is returned only
        // after saving, and a failure in the save propagates to the caller.
        coroutineScope {
            launch {
                coreModuleDataStore.transactionsSettingsStorage.saveTransactionsSettings(output.transactionsSettings)
            }
        }

        return UseCaseResult.Success(output)
    }
    //endregion
}
