/*
 * Fetches one account's daily balances from AccountingService and turns the reply into a
 * UseCaseResult. run sorts the reply into three outcomes: an error reply, a successful reply that
 * still carries an errorObj, or a clean reply that mapToOutput copies into DailyBalancesOutput. An
 * ApiError with code OAuthTokenInvalid also posts EXPIRED to the session store held by
 * coreModuleDataStore.
 */
package com.obledor.digital.ebankitbase.features.useCases.accounting.accounts

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.DailyBalance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.DailyBalancesOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.ResponseDailyBalances
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.DailyBalancesServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class DailyBalancesUseCase(
    private val accountingService: AccountingService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<DailyBalancesServiceInput, DailyBalancesOutput, UseCaseError<Any>>() {

    /**
     * Passes only when internalId has at least one non-whitespace character, so "" and "   " are
     * both rejected.
     */
    override suspend fun validateInput(input: DailyBalancesServiceInput) = input.internalId.isNotBlank()

    override suspend fun run(input: DailyBalancesServiceInput): UseCaseResult<DailyBalancesOutput, UseCaseError<Any>> {
        return when (val response: DataResponse<ResponseDailyBalances, ServiceError> =
            accountingService.dailyBalances(input)) {
            is DataResponse.Error -> {
                val error = response.error
                // Only ApiError carries an errorObj with a code to check; any other ServiceError
                // skips straight to the failure result below.
                when (error) {
                    is ServiceError.ApiError -> {
                        // An invalid OAuth token means the session has expired
                        if (error.errorObj.errorCode == "OAuthTokenInvalid") {
                            // Posting EXPIRED does not stop this branch: the same error is still
                            // returned as a failure just after.
                            coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                SessionStatus.EXPIRED
                            )
                        }
                    }

                    else -> {}
                }
                // Every error reply, whether it expired the session or not, is wrapped unchanged
                // in RemoteServiceError.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }

            is DataResponse.Success -> {
                // A Success reply can still carry an errorObj; it is rebuilt as an ApiError with
                // the reply's headers, so callers get the same error shape as on the Error path.
                if (response.data.errorObj != null) {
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
     * Always copies operationId, progressObj, refreshContext and headers; when result is null
     * nothing else is set and the other fields keep the constructor's defaults. A null balances
     * list stays null rather than becoming empty, and three entries map to three DailyBalance
     * objects in the same order.
     */
    private fun mapToOutput(dailyBalances: ResponseDailyBalances): DailyBalancesOutput {
        return dailyBalances.result?.run {
            DailyBalancesOutput(
                currency = currency,
                balances = balances?.map {
                    DailyBalance(
                        balance = it.balance,
                        date = it.date
                    )
                },
                operationId = dailyBalances.operationId,
                progressObj = dailyBalances.progressObj,
                refreshContext = dailyBalances.refreshContext,
                headers = dailyBalances.headers
            )
        } ?: DailyBalancesOutput(
            operationId = dailyBalances.operationId,
            progressObj = dailyBalances.progressObj,
            refreshContext = dailyBalances.refreshContext,
            headers = dailyBalances.headers,
        )
    }
}
