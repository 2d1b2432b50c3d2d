/*
 * Calls the MUC service to generate a document and turns the reply into a use-case result. run
 * sends the input through mucService and handles three outcomes: a transport error, an errorObj
 * inside a successful response, or a success that mapToOutput converts to GenerateDocumentOutput.
 * An OAuthTokenInvalid API error also marks the shared session as expired.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.documents

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.documents.GenerateDocumentOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.objects.muc.documents.GeneratedDocumentDTO
import com.obledor.digital.ebankitbase.features.remote.responses.muc.documents.ResponseGenerateDocument
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.documents.GenerateDocumentInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * Generates a MUC document
 */
class GenerateDocumentUseCase(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) :
    UseCaseInteractor<GenerateDocumentInput, GenerateDocumentOutput, UseCaseError<Any>>() {

    override suspend fun validateInput(input: GenerateDocumentInput): Boolean {
        //todo implement validation if necessary
        return true
    }

    /**
     * Both failure routes end as RemoteServiceError, so callers get one error type whether the
     * call failed in transport or the server reported a problem in the body.
     */
    override suspend fun run(input: GenerateDocumentInput): UseCaseResult<GenerateDocumentOutput, UseCaseError<Any>> {
        return when (val response = mucService.generateDocument(input)) {
            is DataResponse.Success -> {
                // A response can arrive successfully yet carry an errorObj. It is rewrapped as an
                // ApiError with the response headers, so it fails like a failed call instead of
                // being mapped to output.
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
                    UseCaseResult.Success(response.data.mapToOutput())
                }
            }
            is DataResponse.Error -> {
                // treat session expired
                if (response.error is ServiceError.ApiError && response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Posts EXPIRED to the shared session status through postValue, which can be
                    // called off the main thread. The error is still returned below.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

    /**
     * operationId, progressObj, refreshContext and headers are copied in both branches. Only the
     * document payload depends on whether result is present.
     */
    private fun ResponseGenerateDocument.mapToOutput(): GenerateDocumentOutput {
        return this.result?.let{
            GenerateDocumentOutput(
                result = GeneratedDocumentDTO(
                    content = it.content,
                    filename = it.filename
                ),
                operationId = this.operationId,
                progressObj = this.progressObj,
                refreshContext = this.refreshContext,
                headers = this.headers
            )
        }?: run {
            // With no result, the output is built without a document, leaving result at the
            // constructor's default.
            GenerateDocumentOutput(
                operationId = this.operationId,
                progressObj = this.progressObj,
                refreshContext = this.refreshContext,
                headers = this.headers
            )
        }
    }
}
