/*
 * Sends a MUC document through the service and reduces the reply to a use-case result. run follows
 * the same steps as document generation: a transport error, or an errorObj inside a successful
 * response, becomes RemoteServiceError. An OAuthTokenInvalid API error also marks the shared
 * session as expired.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.documents

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.documents.SendDocumentInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * Sends a MUC document
 */
class SendDocumentUseCase(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) :
    UseCaseInteractor<SendDocumentInput, GenericOutput, UseCaseError<Any>>() {

    override suspend fun validateInput(input: SendDocumentInput): Boolean {
        //todo implement validation if necessary
        return true
    }

    override suspend fun run(input: SendDocumentInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        return when (val response = mucService.sendDocument(input)) {
            is DataResponse.Success -> {
                // An errorObj in an otherwise successful response is wrapped in an ApiError with
                // the response headers, so the call fails instead of succeeding.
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
                    // Success carries the response converted to GenericOutput by mapToOutput.
                    UseCaseResult.Success(response.data.mapToOutput())
                }
            }
            is DataResponse.Error -> {
                // treat session expired
                if (response.error is ServiceError.ApiError && response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Posts EXPIRED to the shared session status through postValue, which can be
                    // called from a coroutine off the main thread. The error result is still
                    // returned afterwards.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }
}
