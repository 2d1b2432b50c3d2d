/*
 * Fetches transaction limits from the MUC service and turns the reply into a use-case result. run
 * sorts the DataResponse into success, an error object in the body, or a transport error. The
 * private mapToOutput extension builds the output from the response. An invalid OAuth token also
 * marks the session as expired in the shared core data store before the error is returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.transactions

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.transactions.GetTransactionLimitsOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.responses.muc.transactions.ResponseTransactionLimitsOverview
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.transactions.GetTransactionLimitsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class GetTransactionsLimitsUseCase(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<GetTransactionLimitsServiceInput, GetTransactionLimitsOutput, UseCaseError<UseCaseError<Any>>>() {

    /**
     * Accepts every input unchanged; no field of the service input is checked here.
     */
    override suspend fun validateInput(input: GetTransactionLimitsServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: GetTransactionLimitsServiceInput): UseCaseResult<GetTransactionLimitsOutput, UseCaseError<UseCaseError<Any>>> {
        mucService.getTransactionLimits(input).apply {
            // The when over DataResponse is the value returned from run; apply only gives it
            // access to the response's members.
            return when (this) {
                is DataResponse.Success -> {
                    // A successful transport can still carry an error object in its body. That
                    // case is reported as a remote API error, built from the error object and the
                    // response headers, rather than as success.
                    if (data.errorObj != null) {
                        UseCaseResult.Error(
                            UseCaseError.RemoteServiceError(
                                ServiceError.ApiError(
                                    data.errorObj!!,
                                    data.headers
                                )
                            )
                        )
                    } else {
                        UseCaseResult.Success((data as ResponseTransactionLimitsOverview).mapToOutput())
                    }
                }

                is DataResponse.Error -> {
                    // Only an API error with code OAuthTokenInvalid marks the session EXPIRED. The
                    // error result is returned in every Error case either way.
                    if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                            SessionStatus.EXPIRED
                        )
                    }

                    UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
                }
            }
        }
    }
}

/**
 * Copies the limits into a new mutable list. When result is null, the output carries only the
 * operation id, progress, refresh context and headers, and the other fields keep their defaults.
 */
private fun ResponseTransactionLimitsOverview.mapToOutput(): GetTransactionLimitsOutput = this.result?.let {
    GetTransactionLimitsOutput(
        it.availableAmount,
        it.availableOperations,
        it.limits?.toMutableList(),
        it.executionDate,
        it.currency,
        this.operationId,
        progressObj,
        this.refreshContext,
        this.headers
    )
} ?: run {
    GetTransactionLimitsOutput(
        operationId = this.operationId,
        progressObj = this.progressObj,
        refreshContext = this.refreshContext,
        headers = this.headers
    )
}
