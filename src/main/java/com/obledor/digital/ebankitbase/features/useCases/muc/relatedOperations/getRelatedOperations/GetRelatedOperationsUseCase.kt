/*
 * Loads the operations related to an input from the remote service and maps the reply to
 * GetRelatedOperationsOutput. run makes one call to mucService.getRelatedOperations and follows
 * the same error rules as the other service use cases. A Success carrying an errorObj becomes a
 * RemoteServiceError around an ApiError with the headers. An Error with an ApiError code of
 * "OAuthTokenInvalid" marks the session EXPIRED before the error is returned. A clean Success goes
 * through the private mapToOutput, which copies operationId, progressObj, refreshContext and
 * headers, and fills relatedOperationsList only when result is present.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.relatedOperations.getRelatedOperations

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.relatedOperations.GetRelatedOperationsOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.responses.muc.relatedOperations.ResponseRelatedOperations
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.relatedOperations.GetRelatedOperationsInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * Built through an internal constructor; coreModuleDataStore is touched only when an expired token
 * must be signalled.
 */
class GetRelatedOperationsUseCase internal constructor(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<GetRelatedOperationsInput, GetRelatedOperationsOutput, UseCaseError<Any>>() {

    /**
     * Validate input to be sent do Service
     */
    override suspend fun validateInput(input: GetRelatedOperationsInput): Boolean {
        // No checks are made, so every input reaches run.
        return true
    }

    override suspend fun run(input: GetRelatedOperationsInput): UseCaseResult<GetRelatedOperationsOutput, UseCaseError<UseCaseError<Any>>> {
        // Suspends for the single remote call; nothing is retried or cached here.
        val getRelatedOperationsResponse = mucService.getRelatedOperations(input)
        return when (getRelatedOperationsResponse) {
            is DataResponse.Success -> {
                // If response has an adaptedError return a UseCaseError.RemoteServiceError immediately.
                getRelatedOperationsResponse.data.errorObj?.let { adaptedError ->
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(
                        ServiceError.ApiError(
                            adaptedError,
                            getRelatedOperationsResponse.data.headers
                        )
                    )
                        )
                } ?: run {
                    // Taken only when errorObj is null; the let branch always yields a non-null
                    // Error, so the elvis falls through only in that case.
                    UseCaseResult.Success(getRelatedOperationsResponse.data.mapToOutput())
                }
            }

            is DataResponse.Error -> {
                // We use a UseCaseError.RemoteServiceError to identify that this error comes
                // from the RemoteService (API)
                if (getRelatedOperationsResponse.error is ServiceError.ApiError &&
                    getRelatedOperationsResponse.error.errorObj.errorCode == "OAuthTokenInvalid"
                ) {
                    // Posted before the error result is built, so session observers are notified
                    // even if the caller ignores the returned error.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                // Non-API failures and other API error codes skip the session update and are
                // simply wrapped.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(getRelatedOperationsResponse.error))
            }
        }
    }

    /**
     * Called only from run on a Success without errorObj, so errorObj is not checked here.
     */
    private fun ResponseRelatedOperations.mapToOutput(): GetRelatedOperationsOutput {
        // When result is non-null, its contents become the list; a null result falls to the branch
        // below instead of failing.
        return result?.let {
            GetRelatedOperationsOutput(
                relatedOperationsList = it.contents,
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        } ?: run {
            // relatedOperationsList is left out here, so it takes the default declared by
            // GetRelatedOperationsOutput, while the other four fields are copied exactly as above.
            GetRelatedOperationsOutput(
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        }
    }
}
