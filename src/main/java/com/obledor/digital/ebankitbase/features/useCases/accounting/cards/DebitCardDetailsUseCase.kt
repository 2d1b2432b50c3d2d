/*
 * Fetches the details of one debit card through AccountingService and wraps them in a
 * DebitCardDetailsOutput inside a UseCaseResult. run calls the service once, returns an error for
 * a transport failure or for a reply carrying an errorObj, and otherwise hands the reply to
 * mapToOutput. When the transport error is an ApiError coded OAuthTokenInvalid, the shared session
 * status in coreModuleDataStore is also set to EXPIRED before the error is returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.accounting.cards

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards.DebitCardDetailsOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.cards.ResponseDebitCardDetails
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.cards.DebitCardDetailsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * Has no fields besides the injected service and data store.
 */
class DebitCardDetailsUseCase(
    private val accountingService: AccountingService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<DebitCardDetailsServiceInput, DebitCardDetailsOutput, UseCaseError<Any>>() {

    /**
     * A blank internalId, empty or whitespace only, fails validation; nothing else about the id is
     * checked.
     */
    override suspend fun validateInput(input: DebitCardDetailsServiceInput): Boolean {
        return input.internalId.isNotBlank()
    }

    /**
     * Failures from the service are reported as UseCaseResult.Error holding a RemoteServiceError,
     * not as exceptions.
     */
    override suspend fun run(input: DebitCardDetailsServiceInput): UseCaseResult<DebitCardDetailsOutput, UseCaseError<Any>> {
        return when (val response = accountingService.debitCardDetails(input)) {
            is DataResponse.Success -> {
                val data = response.data

                // An errorObj inside a successful reply still counts as a failure; it is wrapped
                // as an ApiError with the reply headers, and the non-local return exits run before
                // mapToOutput runs.
                data.errorObj?.let { errorObj ->
                    val serviceError = ServiceError.ApiError(errorObj, headers = data.headers)
                    return UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError))
                }

                val output = mapToOutput(data)

                UseCaseResult.Success(output)
            }
            is DataResponse.Error -> {
                // The session is expired only for an ApiError whose errorCode matches
                // OAuthTokenInvalid exactly; the same error is returned either way.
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
     * Inside run the receiver is result, so unqualified names such as number or status come from
     * it, while the envelope fields operationId, progressObj, refreshContext and headers are read
     * from responseDetails. A null balances list stays null, and each present entry is copied into
     * a Balance by type and amount. status goes through ProductStatusType.valueOf. If result is
     * null, only the envelope fields are filled and every other field takes its constructor
     * default.
     */
    private fun mapToOutput(responseDetails: ResponseDebitCardDetails): DebitCardDetailsOutput =
        responseDetails.result?.run {
            DebitCardDetailsOutput(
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
        } ?: DebitCardDetailsOutput(
            operationId = responseDetails.operationId,
            progressObj = responseDetails.progressObj,
            refreshContext = responseDetails.refreshContext,
            headers = responseDetails.headers
        )
}
