/*
 * Fetches one account's details through AccountingService and turns the response into a
 * UseCaseResult for the UseCaseInteractor base. validateInput rejects a blank internal id. run
 * calls the service and branches on the DataResponse. A success whose body still carries an
 * errorObj is reported as an API error, and any other success is mapped to AccountDetailsOutput.
 * On a service error with code OAuthTokenInvalid, run also posts EXPIRED to the session manager
 * held in the shared CoreModuleDataStore before returning the error.
 */
package com.obledor.digital.ebankitbase.features.useCases.accounting.accounts

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountDetailsOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountFilter
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.ResponseAccountDetails
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.AccountDetailsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * The data store is used only to signal session expiry; account data comes solely from
 * accountingService.
 */
class AccountDetailsUseCase(
    private val accountingService: AccountingService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<AccountDetailsServiceInput, AccountDetailsOutput, UseCaseError<Any>>() {

    /**
     * Blank means empty or whitespace only, so an id of "  " is rejected here, while the
     * transaction list use case rejects only "".
     */
    override suspend fun validateInput(input: AccountDetailsServiceInput): Boolean {
        return input.internalId.isNotBlank()
    }

    override suspend fun run(input: AccountDetailsServiceInput): UseCaseResult<AccountDetailsOutput, UseCaseError<Any>> {
        val accountDetailsResponse = accountingService.accountDetails(input)
        return when (accountDetailsResponse) {
            is DataResponse.Success -> {
                // A successful transport can still carry a server-side error object, which is
                // wrapped as ApiError with the response headers so callers see a remote failure
                // rather than empty details.
                if (accountDetailsResponse.data.errorObj != null)
                    return UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                accountDetailsResponse.data.errorObj!!,
                                accountDetailsResponse.data.headers
                            )
                        )
                    )
                else {
                    // The cast relies on accountDetails returning a ResponseAccountDetails body;
                    // any other type would throw ClassCastException here.
                    val accountDetailsOutput = (accountDetailsResponse.data as ResponseAccountDetails).mapToOutput()
                    UseCaseResult.Success(accountDetailsOutput)
                }
            }
            is DataResponse.Error -> {
                val error = accountDetailsResponse.error
                // Only an ApiError whose code is exactly OAuthTokenInvalid marks the session
                // EXPIRED; other errors, including other API codes, leave the session untouched.
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                // The session update does not replace the error: the same ServiceError is still
                // returned, wrapped as RemoteServiceError.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }

    /**
     * Both branches copy operationId, progressObj, refreshContext and headers from the response
     * envelope, so these survive even when result is null.
     */
    private fun ResponseAccountDetails.mapToOutput(): AccountDetailsOutput {
        val details = result
        // With a null result the output holds only the envelope fields, and every detail field
        // takes its constructor default.
        return if (details != null) AccountDetailsOutput(
            interestRate = details.interestRate,
            iban = details.iban,
            swift = details.swift,
            filters = details.filters?.map {
                AccountFilter(
                    accountFilterId = it.accountFilterId,
                    name = it.name
                )
            },
            number = details.number,
            internalId = details.internalId,
            name = details.name,
            displayName = details.displayName,
            group = details.group,
            displayNumber = details.displayNumber,
            serviceFee = details.serviceFee,
            balances = details.balances?.map {
                Balance(
                    type = it.type,
                    amount = it.amount
                )
            },
            currency = details.currency,
            status = ProductStatusType.Companion.valueOf(details.status),
            linkedId = details.linkedId,
            isVisible = details.isVisible,
            isDefault = details.isDefault,
            order = details.order,
            extendedProperties = details.extendedProperties,
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        ) else AccountDetailsOutput(
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        )
    }
}
