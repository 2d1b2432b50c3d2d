/*
 * Fetches the transactions list for a card through AccountingService and converts the reply into a
 * UseCaseResult. Transport errors and Success bodies that carry an errorObj both become a
 * RemoteServiceError. An ApiError with code OAuthTokenInvalid also posts SessionStatus.EXPIRED to
 * the session manager store. A Success body without errorObj goes through mapToOutput, which keeps
 * totalPages and totalResults and turns each non-null transaction into a CardTransaction.
 */
package com.obledor.digital.ebankitbase.features.useCases.accounting.cards

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards.CardTransaction
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards.CardTransactionsListOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.cards.ResponseCardTransactionsList
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.cards.CardTransactionsListServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class CardTransactionsListUseCase(
    private val accountingService: AccountingService, private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<CardTransactionsListServiceInput, CardTransactionsListOutput, UseCaseError<Any>>() {
    /**
     * Only an empty internalId is rejected; a whitespace-only id such as " " passes this check.
     */
    override suspend fun validateInput(input: CardTransactionsListServiceInput): Boolean {
        return input.internalId.isNotEmpty()
    }

    override suspend fun run(input: CardTransactionsListServiceInput): UseCaseResult<CardTransactionsListOutput, UseCaseError<Any>> {
        // Assigned exactly once, in whichever branch of the when below runs.
        val useCaseResult: UseCaseResult<CardTransactionsListOutput, UseCaseError<Any>>

        val cardTransactionsListResponse = accountingService.cardTransactionsList(input)

        when (cardTransactionsListResponse) {
            is DataResponse.Success -> {
                val response = cardTransactionsListResponse.data
                // A Success can still hold a service-side errorObj; it is reported as an error
                // carrying the reply's headers instead of being mapped.
                if (response.errorObj != null) {
                    val serviceError = ServiceError.ApiError(
                        response.errorObj!!,
                        (response as BaseApiResponse).headers
                    )

                    useCaseResult = UseCaseResult.Error(
                        error = UseCaseError.RemoteServiceError(
                            serviceError = serviceError
                        )
                    )

                } else {
                    val result =
                        (response as ResponseCardTransactionsList).mapToOutput()

                    useCaseResult = UseCaseResult.Success(result)
                }
            }

            is DataResponse.Error -> {
                val serviceError: ServiceError = cardTransactionsListResponse.error
                // An invalid token means the session has expired
                if (serviceError is ServiceError.ApiError && serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                    // EXPIRED is posted only for ApiErrors in this transport-level branch, and the
                    // failure is still returned as an error afterwards.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }

                useCaseResult = UseCaseResult.Error(
                    error = UseCaseError.RemoteServiceError(
                        serviceError = serviceError
                    )
                )
            }
        }

        return useCaseResult
    }

    /**
     * A null result yields an output that carries only the response metadata: operationId,
     * progressObj, refreshContext and headers.
     */
    private fun ResponseCardTransactionsList.mapToOutput(): CardTransactionsListOutput {
        return this.result?.run {
            // Null entries are dropped from contents before mapping, so [t1, null, t2] becomes two
            // CardTransaction items; a null contents list stays null and does not become an empty
            // list.
            CardTransactionsListOutput(
                totalPages = totalPages,
                totalResults = totalResults,
                contents = contents?.filterNotNull()?.map {
                    // Each transaction's extendedProperties also has its null elements removed,
                    // while a missing list is passed on as null.
                    CardTransaction(
                        amount = it.amount,
                        currency = it.currency,
                        date = it.date,
                        description = it.description,
                        transactionId = it.transactionId,
                        transactionTypeId = it.transactionTypeId,
                        valueDate = it.valueDate,
                        extendedProperties = it.extendedProperties?.filterNotNull()
                    )
                },
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        } ?: CardTransactionsListOutput(
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        )
    }
}
