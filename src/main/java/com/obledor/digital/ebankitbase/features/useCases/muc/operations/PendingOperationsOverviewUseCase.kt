/*
 * Fetches a summary of pending operations by sending a PendingOperationsOverviewServiceInput
 * through MucService and turning the ResponsePendingOperationsOverview into a
 * PendingOperationsOverviewOutput. The ServiceInput overrides downcast and delegate to typed
 * overloads, and validation always passes. Replies carrying errorObj and failed calls both become
 * RemoteServiceError. A failed call that is an OAuthTokenInvalid ApiError also posts EXPIRED to
 * the shared session store. A private mapToOutput extension copies the nested result fields only
 * when result is present.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.operations

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operations.PendingOperationsOverviewOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.responses.muc.operations.ResponsePendingOperationsOverview
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations.PendingOperationsOverviewServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class PendingOperationsOverviewUseCase(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ServiceInput, PendingOperationsOverviewOutput, UseCaseError<Any>>() {

    override suspend fun validateInput(input: ServiceInput): Boolean {
        return validateInput(input as PendingOperationsOverviewServiceInput)
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<PendingOperationsOverviewOutput, UseCaseError<Any>> {
        // A ServiceInput of any other type throws ClassCastException here instead of producing a
        // UseCaseResult.
        return run(input as PendingOperationsOverviewServiceInput)
    }

    protected suspend fun validateInput(input: PendingOperationsOverviewServiceInput): Boolean {
        return true
    }

    suspend fun run(input: PendingOperationsOverviewServiceInput): UseCaseResult<PendingOperationsOverviewOutput, UseCaseError<Any>> {
        return when (val response = mucService.pendingOperationsOverview(input)) {
            is DataResponse.Success -> {
                // errorObj is checked before mapping, so mapToOutput runs only on replies without
                // a server error.
                if (response.data.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                response.data.errorObj!!, response.data.headers
                            )
                        )
                    )
                } else {
                    UseCaseResult.Success(response.data.mapToOutput())
                }
            }

            is DataResponse.Error -> {
                // The is-check smart-casts response.error, so errorObj can be read without another
                // cast. The && skips the code comparison for failures that are not ApiError.
                if (response.error is ServiceError.ApiError && response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        response.error
                    )
                )
            }
        }
    }

    /**
     * When result is null, the output still carries operationId, progressObj, refreshContext and
     * headers. In that case pendingAuthorization, awaitingThirdPartyAuthorization, notExecuted and
     * hoursInterval are not passed and take whatever the output constructor gives them.
     */
    private fun ResponsePendingOperationsOverview.mapToOutput(): PendingOperationsOverviewOutput {
        return if (result != null)
            // With result present, the four summary fields are copied from it as they are,
            // including any that are null inside it.
            PendingOperationsOverviewOutput(
                pendingAuthorization = result?.pendingAuthorization,
                awaitingThirdPartyAuthorization = result?.awaitingThirdPartyAuthorization,
                notExecuted = result?.notExecuted,
                hoursInterval = result?.hoursInterval,
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        else
            PendingOperationsOverviewOutput(
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
    }
}
