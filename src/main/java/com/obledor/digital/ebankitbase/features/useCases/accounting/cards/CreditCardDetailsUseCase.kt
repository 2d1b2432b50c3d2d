/*
 * Fetches the details of one credit card through AccountingService and returns them as a
 * CreditCardDetailsOutput inside a UseCaseResult. run makes the service call and handles three
 * outcomes: a transport error, a reply that carries an errorObj, and a usable reply, which
 * mapToOutput flattens together with the reply's envelope fields. A transport error with code
 * OAuthTokenInvalid also sets the shared session status to EXPIRED through coreModuleDataStore.
 */
package com.obledor.digital.ebankitbase.features.useCases.accounting.cards

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards.CreditCardDetailsOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.cards.ResponseCreditCardDetails
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.cards.CreditCardDetailsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * Keeps no state of its own beyond the injected service and data store.
 */
class CreditCardDetailsUseCase(
    private val accountingService: AccountingService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<CreditCardDetailsServiceInput, CreditCardDetailsOutput, UseCaseError<Any>>() {

    /**
     * Rejects an internalId that is empty or only whitespace; any other string is accepted as is.
     */
    override suspend fun validateInput(input: CreditCardDetailsServiceInput): Boolean {
        return input.internalId.isNotBlank()
    }

    /**
     * Remote failures are returned as UseCaseResult.Error wrapping a RemoteServiceError rather
     * than thrown.
     */
    override suspend fun run(input: CreditCardDetailsServiceInput): UseCaseResult<CreditCardDetailsOutput, UseCaseError<Any>> {
        return when (val response = accountingService.creditCardDetails(input)) {
            is DataResponse.Success -> {
                val data = response.data

                // A reply that arrived successfully can still carry an errorObj; it becomes an
                // ApiError that keeps the reply headers, and the return leaves run at once so no
                // mapping is attempted.
                data.errorObj?.let { errorObj ->
                    val serviceError = ServiceError.ApiError(errorObj, headers = data.headers)
                    return UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError))
                }

                val output = mapToOutput(data)

                UseCaseResult.Success(output)
            }
            is DataResponse.Error -> {
                // Only an ApiError whose errorCode is exactly OAuthTokenInvalid changes the
                // session; other errors pass straight through, and the error is returned in both
                // cases.
                val serviceError = response.error

                // An invalid OAuth token ends the current session
                if (serviceError is ServiceError.ApiError &&
                    serviceError.errorObj.errorCode == "OAuthTokenInvalid"
                ) {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }

                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError))
            }
        }
    }

    /**
     * Uses run on result, so the unqualified names below read the result's own properties, while
     * operationId, progressObj, refreshContext and headers come from the reply envelope. balances
     * stays null when absent; otherwise each entry becomes a Balance with its type and amount.
     * status is looked up with ProductStatusType.valueOf instead of being copied. When result is
     * null, only the four envelope fields are passed and the rest take the output constructor's
     * defaults.
     */
    private fun mapToOutput(responseDetails: ResponseCreditCardDetails): CreditCardDetailsOutput =
        responseDetails.result?.run {
            CreditCardDetailsOutput(
                extractDate = extractDate,
                paymentDate = paymentDate,
                paymentMode = paymentMode,
                atmWithdrawals = atmWithdrawals,
                contactlessPayments = contactlessPayments,
                cVV = cVV,
                expirationDate = expirationDate,
                holderName = holderName,
                network = network,
                onlineTransactions = onlineTransactions,
                swipePayments = swipePayments,
                locationBasedSecurityEnabled = locationBasedSecurityEnabled,
                number = number,
                internalId = internalId,
                name = name,
                displayName = displayName,
                group = group,
                displayNumber = displayNumber,
                serviceFee = serviceFee,
                balances = balances?.map { dto -> Balance(type = dto.type, amount = dto.amount) },
                currency = currency,
                status = ProductStatusType.valueOf(status),
                linkedId = linkedId,
                isVisible = isVisible,
                isDefault = isDefault,
                order = order,
                extendedProperties = extendedProperties,
                operationId = responseDetails.operationId,
                progressObj = responseDetails.progressObj,
                refreshContext = responseDetails.refreshContext,
                headers = responseDetails.headers
            )
        } ?: CreditCardDetailsOutput(
            operationId = responseDetails.operationId,
            progressObj = responseDetails.progressObj,
            refreshContext = responseDetails.refreshContext,
            headers = responseDetails.headers
        )

}
