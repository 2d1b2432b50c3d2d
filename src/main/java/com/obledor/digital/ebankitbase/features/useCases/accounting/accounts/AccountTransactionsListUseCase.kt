/*
 * Fetches one account's transaction list through AccountingService and returns it as a
 * UseCaseResult. validateInput rejects only an empty internal id. run calls the service and
 * branches on the DataResponse. A success carrying an errorObj becomes an ApiError, and any other
 * success is mapped to AccountTransactionsListOutput with paging totals and converted
 * transactions. A service error with code OAuthTokenInvalid also posts EXPIRED to the session
 * manager in the shared CoreModuleDataStore before the error is returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.accounting.accounts

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountTransaction
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountTransactionsListOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.ResponseAccountTransactionsList
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.AccountTransactionsListServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * The data store is used only to signal session expiry; the transactions come solely from
 * accountingService.
 */
class AccountTransactionsListUseCase(
    private val accountingService: AccountingService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<AccountTransactionsListServiceInput, AccountTransactionsListOutput, UseCaseError<Any>>() {

    /**
     * isNotEmpty rejects only "", so an id of "  " passes and reaches the service, unlike in the
     * account details use case, which checks isNotBlank.
     */
    override suspend fun validateInput(input: AccountTransactionsListServiceInput): Boolean {
        return input.internalId.isNotEmpty()
    }

    override suspend fun run(input: AccountTransactionsListServiceInput): UseCaseResult<AccountTransactionsListOutput, UseCaseError<Any>> {
        val accountInfoResponse = accountingService.accountTransactionsList(input)
        return when (accountInfoResponse) {
            is DataResponse.Success -> {
                // A server-side error object inside a successful response is turned into an
                // ApiError carrying the response headers, not into an empty list.
                if (accountInfoResponse.data.errorObj != null)
                    return UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                accountInfoResponse.data.errorObj!!,
                                accountInfoResponse.data.headers
                            )
                        )
                    )
                else {
                    // The cast relies on accountTransactionsList returning a
                    // ResponseAccountTransactionsList body; any other type would throw
                    // ClassCastException.
                    val output =
                        (accountInfoResponse.data as ResponseAccountTransactionsList).mapToOutput()
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                val error = accountInfoResponse.error
                // Only the exact code OAuthTokenInvalid on an ApiError triggers the EXPIRED
                // status; every other error is passed through without touching the session.
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                // Posting the session status does not change the result: the original ServiceError
                // is still returned as RemoteServiceError.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }

    /**
     * Both branches copy operationId, progressObj, refreshContext and headers from the response
     * envelope, so these are kept even when result is null.
     */
    private fun ResponseAccountTransactionsList.mapToOutput(): AccountTransactionsListOutput {
        val transactionsList = result
        // totalPages and totalResults are copied only when result is present; otherwise the output
        // holds just the envelope fields with every other field at its default.
        return if (transactionsList != null) AccountTransactionsListOutput(
            totalPages = transactionsList.totalPages,
            totalResults = transactionsList.totalResults,
            contents = transactionsList.contents?.map {
                AccountTransaction(
                    accountNumber = it.accountNumber,
                    transactionId = it.transactionId,
                    dateTime = it.dateTime,
                    valueDateTime = it.valueDateTime,
                    description = it.description,
                    value = it.value,
                    creditValue = it.creditValue,
                    debitValue = it.debitValue,
                    balance = it.balance,
                    currency = it.currency,
                    imageCommand = it.imageCommand,
                    transactionTypeId = it.transactionTypeId,
                    inputBranchId = it.inputBranchId,
                    extendedProperties = it.extendedProperties
                )
            },
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        ) else AccountTransactionsListOutput(
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        )
    }
}
