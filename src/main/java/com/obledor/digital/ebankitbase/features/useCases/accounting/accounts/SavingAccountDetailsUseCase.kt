/*
 * Fetches the details of one saving account through AccountingService and turns the reply into a
 * UseCaseResult. run sends the input as is and branches on the DataResponse. A transport-level
 * Error becomes a RemoteServiceError. A Success whose body still carries an errorObj becomes a
 * RemoteServiceError too, with the body's headers kept. Only a Success body without errorObj
 * reaches mapToOutput, which copies the service result into a SavingAccountDetailsOutput. An
 * ApiError with code OAuthTokenInvalid also posts SessionStatus.EXPIRED to the session manager
 * store held by CoreModuleDataStore.
 */
package com.obledor.digital.ebankitbase.features.useCases.accounting.accounts

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountFilter
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.savingAccounts.SavingAccountDetailsOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.savingAccounts.ResponseSavingAccountDetails
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.savingAccounts.SavingAccountDetailsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class SavingAccountDetailsUseCase(private val accountingService: AccountingService, private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<SavingAccountDetailsServiceInput, SavingAccountDetailsOutput, UseCaseError<Any>>() {
    /**
     * Accepts the input only when internalId has at least one non-whitespace character, so both ""
     * and "   " are rejected.
     */
    override suspend fun validateInput(
        input: SavingAccountDetailsServiceInput
    ): Boolean {
        return input.internalId.isNotBlank()
    }

    override suspend fun run(
        input: SavingAccountDetailsServiceInput
    ): UseCaseResult<SavingAccountDetailsOutput, UseCaseError<Any>> {
        // Declared without a value, so each branch of the when below must assign it exactly once;
        // a new branch that forgets to assign it will not compile because of the
        // definite-assignment check before the return.
        val useCaseResult: UseCaseResult<SavingAccountDetailsOutput, UseCaseError<Any>>

        val savingAccountDetailsResponse = accountingService.savingAccountDetails(input)

        when (savingAccountDetailsResponse) {
            is DataResponse.Success -> {
                val response = savingAccountDetailsResponse.data
                // A successful transport can still carry a service-side failure in errorObj, and
                // that case is reported as an error instead of being mapped to output.
                if (response.errorObj != null) {
                    // The headers are read from the response viewed as a BaseApiResponse, so the
                    // error keeps the reply's metadata alongside the error object.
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
                    // Reached only when errorObj is null; the cast exposes the saving-account
                    // result payload that mapToOutput reads.
                    val result =
                            (response as ResponseSavingAccountDetails).mapToOutput()

                    useCaseResult = UseCaseResult.Success(result)
                }
            }

            is DataResponse.Error -> {
                val serviceError: ServiceError = savingAccountDetailsResponse.error
                // An invalid token means the session has expired
                if (serviceError is ServiceError.ApiError && serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Only this branch posts EXPIRED; an OAuthTokenInvalid code that arrives in
                    // the errorObj of a Success body goes through the branch above and leaves the
                    // session status untouched.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }

                // Every failure in this branch is still returned to the caller as a
                // RemoteServiceError, whether or not it expired the session.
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
     * When result is null, the output holds only operationId, progressObj, refreshContext and
     * headers, so the response metadata survives without any account data.
     */
    private fun ResponseSavingAccountDetails.mapToOutput(): SavingAccountDetailsOutput {
        return this.result?.run {
            // The nullable flags capitalizeInterest, isVisible and isDefault become false when
            // absent; for example, a null isDefault yields isDefault = false. filters and balances
            // stay null when the service sends null and are otherwise mapped item by item.
            SavingAccountDetailsOutput(
                interestType = interestType,
                minimumOpeningValue = minimumOpeningValue,
                startDate = startDate,
                nextMaturityDate = nextMaturityDate,
                renewalDate = renewalDate,
                expirationDate = expirationDate,
                capitalizeInterest = capitalizeInterest ?: false,
                duration = duration,
                interestRate = interestRate,
                iban = iban,
                swift = swift,
                filters = filters?.map {
                    AccountFilter(
                        accountFilterId = it.accountFilterId,
                        name = it.name
                    )
                },
                number = number,
                internalId = internalId,
                name = name,
                displayName = displayName,
                group = group,
                displayNumber = displayNumber,
                serviceFee = serviceFee,
                balances = balances?.map {
                    Balance(
                        type = it.type,
                        amount = it.amount
                    )
                },
                currency = currency,
                status = ProductStatusType.Companion.valueOf(status),
                linkedId = linkedId,
                isVisible = isVisible ?: false,
                isDefault = isDefault ?: false,
                order = order,
                extendedProperties = extendedProperties,
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        } ?: SavingAccountDetailsOutput(
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        )
    }
}
