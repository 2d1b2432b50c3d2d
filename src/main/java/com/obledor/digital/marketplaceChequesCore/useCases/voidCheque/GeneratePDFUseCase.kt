/*
 * Turns a request for a generated PDF into a use-case result: run sends the input to the PDF
 * service, then sorts the reply into success or error. A reply that arrives as a success but
 * carries an error object is still reported as a remote API error. A failure whose API error code
 * is "OAuthTokenInvalid" also marks the shared session as expired before the error is returned.
 * Clean replies are flattened by mapToOutput into the output type.
 */
package com.obledor.digital.marketplaceChequesCore.useCases.voidCheque

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.voidCheque.GeneratePDF
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.voidCheque.GeneratePDFOutput
import com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque.ApiGeneratePDFService
import com.obledor.digital.marketplaceChequesCore.remote.responses.voidCheque.GeneratePDFResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.voidCheque.GeneratePDFInput

class GeneratePDFUseCase(
    private val marketplaceService: ApiGeneratePDFService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<GeneratePDFInput, GeneratePDFOutput, UseCaseError<Any>>() {
    override suspend fun run(input: GeneratePDFInput): UseCaseResult<GeneratePDFOutput, UseCaseError<Any>> {
        return when (val response = marketplaceService.generatePDF(input)){
            is DataResponse.Success -> {
                // A success reply with errorObj set is treated as a failure, and its headers are
                // kept in the ApiError so callers still see them.
                if (response.data.errorObj != null) UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        ServiceError.ApiError(
                            response.data.errorObj!!,
                            response.data.headers
                        )
                    )
                )
                else UseCaseResult.Success(mapToOutput(response.data))
            }

            is DataResponse.Error -> {
                val error = response.error
                // Only an ApiError with exactly this code triggers expiry; every other error
                // passes through without touching the session.
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid")
                    // postValue hands EXPIRED to the session observer, and the error result below
                    // is returned in either case.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }

    /**
     * Accepts every input, so nothing is rejected at this step.
     */
    override suspend fun validateInput(input: GeneratePDFInput): Boolean {
        return true
    }

    /**
     * result is optional: when it is null, both filename and content in GeneratePDF become null
     * instead of failing, while the remaining fields are copied across unchanged.
     */
    private fun mapToOutput(response: GeneratePDFResponse): GeneratePDFOutput {
        return GeneratePDFOutput(
            GeneratePDF(
                response.result?.filename,
                response.result?.content
            ),
            response.operationId,
            response.progressObj,
            response.refreshContext,
            response.headers
        )
    }
}
