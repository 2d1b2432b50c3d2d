/*
 * Fetches the details of one prepaid card from the accounting service and returns them as a
 * PrepaidCardDetailsOutput inside a UseCaseResult. validateInput rejects a blank internalId. run
 * makes the remote call and treats an error object inside a successful reply as a remote API
 * error. A clean reply goes to mapToOutput, which copies the card fields into the output. A failed
 * call whose API error code is OAuthTokenInvalid also posts an EXPIRED session status through the
 * core data store before the error is returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.accounting.cards

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards.PrepaidCardDetailsOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.cards.ResponsePrepaidCardDetails
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.cards.PrepaidCardDetailsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseError.RemoteServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * The accounting service performs the request; the core data store is used here only to signal
 * that the session has expired.
 */
class PrepaidCardDetailsUseCase(
    private val accountingService: AccountingService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<PrepaidCardDetailsServiceInput, PrepaidCardDetailsOutput, UseCaseError<Any>>() {

    /**
     * A blank or whitespace-only internalId such as "  " fails validation, and any other text
     * passes.
     */
    override suspend fun validateInput(input: PrepaidCardDetailsServiceInput) =
        input.internalId.isNotBlank()

    override suspend fun run(
        input: PrepaidCardDetailsServiceInput
    ): UseCaseResult<PrepaidCardDetailsOutput, UseCaseError<Any>> {
        return when (val response = accountingService.prepaidCardDetails(input)) {
            is DataResponse.Success -> {
                val data = response.data
                // A Success response can still carry a server-side error object, so it is checked
                // before mapping and reported as an ApiError, the same shape the failure branch
                // returns.
                if (data.errorObj != null)
                    UseCaseResult.Error(
                        RemoteServiceError(
                            ServiceError.ApiError(
                                data.errorObj!!,
                                data.headers
                            )
                        )
                    )
                else {
                    UseCaseResult.Success(mapToOutput(data))
                }
            }
            is DataResponse.Error -> {
                val error = response.error
                // Only an ApiError with exactly this code marks the session expired; network
                // failures, other error kinds and other codes are returned without touching the
                // session.
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                // The error is returned in every failure case, including after the session status
                // has been posted.
                UseCaseResult.Error(RemoteServiceError(error))
            }
        }
    }

    /**
     * When result is null, only the operation id, progress object, refresh context and headers are
     * copied, and every card field keeps the output's default value.
     */
    private fun mapToOutput(response: ResponsePrepaidCardDetails): PrepaidCardDetailsOutput {
        val result = response.result
        return if (result != null)
            // Arguments are positional, so their order must match the PrepaidCardDetailsOutput
            // constructor; status goes through ProductStatusType.valueOf, which throws for a name
            // that matches no constant and so stops the whole mapping.
            PrepaidCardDetailsOutput(
                result.atmWithdrawals,
                result.contactlessPayments,
                result.cVV,
                result.expirationDate,
                result.holderName,
                result.network,
                result.onlineTransactions,
                result.swipePayments,
                result.locationBasedSecurityEnabled,
                result.number,
                result.internalId,
                result.name,
                result.displayName,
                result.group,
                result.displayNumber,
                result.serviceFee,
                result.balances?.map {
                    // Each remote balance becomes a Balance with the same type and amount; a null
                    // balances list stays null rather than becoming empty.
                    Balance(
                        it.type,
                        it.amount
                    )
                },
                result.currency,
                ProductStatusType.valueOf(result.status),
                result.linkedId,
                result.isVisible,
                result.isDefault,
                result.order,
                result.extendedProperties,
                response.operationId,
                response.progressObj,
                response.refreshContext,
                response.headers
            )

        else PrepaidCardDetailsOutput(
            operationId = response.operationId,
            progressObj = response.progressObj,
            refreshContext = response.refreshContext,
            headers = response.headers
        )
    }
}
