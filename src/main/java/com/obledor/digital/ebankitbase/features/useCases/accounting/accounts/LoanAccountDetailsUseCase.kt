/*
 * Loads the details of one loan account through AccountingService and turns the reply into a
 * UseCaseResult. It follows the same error handling as the daily balances case: an ApiError with
 * code OAuthTokenInvalid posts EXPIRED to the shared session store, and error replies, including
 * Success replies that carry an errorObj, end as RemoteServiceError. A clean reply is passed to
 * mapToOutput, which copies the loan result and the reply's envelope fields into
 * LoanAccountDetailsOutput.
 */
package com.obledor.digital.ebankitbase.features.useCases.accounting.accounts

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountFilter
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.loanAccounts.LoanAccountDetailsOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.loanAccounts.ResponseLoanAccountDetails
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.loanAccounts.LoanAccountDetailsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class LoanAccountDetailsUseCase(
    private val accountingService: AccountingService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<LoanAccountDetailsServiceInput, LoanAccountDetailsOutput, UseCaseError<Any>>() {

    /**
     * Rejects an internalId that is empty or made only of whitespace; any other string passes.
     */
    override suspend fun validateInput(input: LoanAccountDetailsServiceInput) = input.internalId.isNotBlank()

    override suspend fun run(input: LoanAccountDetailsServiceInput): UseCaseResult<LoanAccountDetailsOutput, UseCaseError<Any>> {
        return when (val response: DataResponse<ResponseLoanAccountDetails, ServiceError> =
            accountingService.loanAccountDetails(input)) {
            is DataResponse.Error -> {
                val error = response.error
                // Only an ApiError code is inspected; a ServiceError of any other kind, or an
                // ApiError with a different code, leaves the session untouched.
                when (error) {
                    is ServiceError.ApiError -> {
                        // An invalid OAuth token means the session has expired
                        if (error.errorObj.errorCode == "OAuthTokenInvalid") {
                            // The session is flagged as expired but the call still fails with the
                            // same error on the next step, so callers see both effects.
                            coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                SessionStatus.EXPIRED
                            )
                        }
                    }

                    else -> {}
                }
                // The original ServiceError is passed through unchanged inside RemoteServiceError,
                // whatever its kind.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }

            is DataResponse.Success -> {
                // The service can answer with Success while carrying an errorObj; that case is
                // turned into a failure here.
                if (response.data.errorObj != null) {
                    // The errorObj is re-read from the reply, and the null check just above is
                    // what makes the non-null assertion hold. The reply's headers go into the
                    // rebuilt ApiError.
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                response.data.errorObj!!,
                                response.data.headers
                            )
                        )
                    )
                } else {
                    UseCaseResult.Success(
                        mapToOutput(response.data)
                    )
                }
            }
        }
    }

    /**
     * The envelope fields (operationId, progressObj, refreshContext, headers) are set on both
     * paths. Every loan field is filled only when result is non-null; otherwise they keep
     * LoanAccountDetailsOutput's defaults.
     */
    private fun mapToOutput(loanAccountDetails: ResponseLoanAccountDetails): LoanAccountDetailsOutput {
        return loanAccountDetails.result?.run {
            // The nested filters and balances lists are copied item by item in their original
            // order. A null list stays null instead of becoming empty. The status string goes
            // through ProductStatusType.valueOf, which must find a constant with exactly that
            // name, case included.
            LoanAccountDetailsOutput(
                startDate = startDate,
                expirationDate = expirationDate,
                nextPaymentDate = nextPaymentDate,
                lastPaymentDate = lastPaymentDate,
                nextPaymentValue = nextPaymentValue,
                duration = duration,
                totalPayments = totalPayments,
                interestRate = interestRate,
                iban = iban,
                swift = swift,
                filters = filters?.map { dto ->
                    AccountFilter(
                        accountFilterId = dto.accountFilterId,
                        name = dto.name
                    )
                },
                number = number,
                internalId = internalId,
                name = name,
                displayName = displayName,
                group = group,
                displayNumber = displayNumber,
                serviceFee = serviceFee,
                balances = balances?.map { dto ->
                    Balance(
                        type = dto.type,
                        amount = dto.amount
                    )
                },
                currency = currency,
                status = ProductStatusType.valueOf(status),
                linkedId = linkedId,
                isVisible = isVisible,
                isDefault = isDefault,
                order = order,
                extendedProperties = extendedProperties,
                operationId = loanAccountDetails.operationId,
                progressObj = loanAccountDetails.progressObj,
                refreshContext = loanAccountDetails.refreshContext,
                headers = loanAccountDetails.headers
            )
        } ?: LoanAccountDetailsOutput(
            operationId = loanAccountDetails.operationId,
            progressObj = loanAccountDetails.progressObj,
            refreshContext = loanAccountDetails.refreshContext,
            headers = loanAccountDetails.headers,
        )
    }
}
