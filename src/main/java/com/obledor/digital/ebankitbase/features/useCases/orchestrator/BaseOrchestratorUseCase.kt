/*
 * Shared base for orchestrator use cases that converts an orchestrator DataResponse into a
 * UseCaseResult. It uses the result's error object, status and client id to decide whether a
 * successful call is really a failure. Subclasses call validateResponse from their run with a
 * request type and supply mapToOutput, which is used to build the output only when no orchestrator
 * error is found. Transport errors pass through as remote service errors. An OAuthTokenInvalid API
 * error also posts an EXPIRED session status to the core data store.
 */
package com.obledor.digital.ebankitbase.features.useCases.orchestrator

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbase.features.remote.responses.orchestrator.ResponseOrchestrator
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.sessionExpired
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

abstract class BaseOrchestratorUseCase<I : ServiceInput, O : BaseOutput, E : UseCaseError<Any>> :
    UseCaseInteractor<I, O, E>() {

    fun validateResponse(
        coreModuleDataStore: CoreModuleDataStore,
        response: DataResponse<ResponseOrchestrator, ServiceError>,
        requestType: OrchestratorRequestType,
        isExecuteCancel: Boolean = false,
    ): UseCaseResult<O, UseCaseError<Any>> {
        return when (response) {
            is DataResponse.Success -> {
                val data = response.data
                // data.result may be null. isOrchestratorError treats a null result, or one
                // without an error object, as no error, so such a response still reaches
                // mapToOutput.
                with(data.result) {
                    if (isOrchestratorError(
                            coreModuleDataStore,
                            this,
                            requestType,
                            isExecuteCancel
                        )
                    ) {
                        // The whole response is wrapped in UseCaseError.Other, so the error
                        // carries its result and headers along.
                        UseCaseResult.Error(UseCaseError.Other(data))
                    } else {
                        UseCaseResult.Success(data.mapToOutput())
                    }
                }
            }

            is DataResponse.Error -> {
                if (response.error is ServiceError.ApiError && response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

    /**
     * A null step count yields null; otherwise the result is true only for more than one step, so
     * 0 or 1 give false and 3 gives true.
     */
    fun validateStepType(numberOfSteps: Int?): Boolean? {
        return numberOfSteps?.let { it > 1 }
    }

    // Only a response carrying an error object can be an error; an expired session always is,
    // otherwise the status (and client id) decide depending on the request type.
    private fun isOrchestratorError(
        coreModuleDataStore: CoreModuleDataStore,
        result: OrchestratorResponseDTO?,
        requestType: OrchestratorRequestType,
        isExecuteCancel: Boolean
    ) = result?.errorObj?.let {
        it.sessionExpired(coreModuleDataStore) || when (requestType) {
            // For a cancel request only Failed or NotFound count, so an Aborted status or an empty
            // client id is not an error here.
            OrchestratorRequestType.Cancel -> {
                result?.status == OrchestratorResponseStatusCode.Failed || result?.status == OrchestratorResponseStatusCode.NotFound
            }

            else -> {
                // With isExecuteCancel set, an Aborted status is not an error for non-cancel
                // requests, even though an error object is present.
                if (result?.status == OrchestratorResponseStatusCode.Aborted && isExecuteCancel) {
                    false
                } else {
                    // Otherwise Failed, NotFound, Aborted, or a null or empty client id each make
                    // it an error. For example, any other status with an empty client id still
                    // fails.
                    result?.status == OrchestratorResponseStatusCode.Failed ||
                            result?.status == OrchestratorResponseStatusCode.NotFound ||
                            result?.status == OrchestratorResponseStatusCode.Aborted ||
                            result?.clientId.isNullOrEmpty()
                }
            }
        }
    } ?: false

    abstract fun ResponseOrchestrator.mapToOutput(): O
}
