/*
 * Calls the delete-image remote service and turns its answer into a use case result. A transport
 * success whose body carries an error object is reported as an API error; otherwise the response
 * fields are copied into the output. A transport failure is passed on as a remote service error.
 * When that failure's error code is OAuthTokenInvalid, the shared session status is first set to
 * expired.
 */
package com.obledor.digital.marketplaceChequesCore.useCases

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.deleteImage.DeleteImageOutput
import com.obledor.digital.marketplaceChequesCore.remote.api.deleteImage.ApiDeleteImageService
import com.obledor.digital.marketplaceChequesCore.remote.responses.DeleteImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.DeleteImageInput

class DeleteImageUseCase (
    private val marketplaceService: ApiDeleteImageService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<DeleteImageInput, DeleteImageOutput, UseCaseError<Any>>() {

    /**
     * The result must be present here, because the !! throws if it is null; the other fields are
     * copied as they are.
     */
    private fun mapToOutput(response: DeleteImageResponse) : DeleteImageOutput {
        return DeleteImageOutput(
            result = response.result!!,
            operationId = response.operationId,
            progressObj = response.progressObj,
            refreshContext = response.refreshContext,
            headers = response.headers
        )
    }

    /**
     * Accepts every input without any check.
     */
    override suspend fun validateInput(input: DeleteImageInput): Boolean {
        return true
    }

    override suspend fun run(input: DeleteImageInput): UseCaseResult<DeleteImageOutput, UseCaseError<Any>> {
        return when (val dataResponse = marketplaceService.deleteImage(input)) {
            is DataResponse.Success -> {
                // An error object in a successful body takes precedence over any result, and the
                // body's headers travel with the error. Such a body never reaches mapToOutput.
                return if (dataResponse.data.errorObj != null) {
                    val data = dataResponse.data
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(errorObj = data.errorObj!!, headers = data.headers)
                        )
                    )
                } else {
                    UseCaseResult.Success(data = mapToOutput(dataResponse.data))
                }
            }

            is DataResponse.Error -> {
                // An invalid OAuth token marks the session as expired
                if (dataResponse.error is ServiceError.ApiError && dataResponse.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Session observers are told through the shared session store before the error
                    // is returned below, so both the session change and the error result happen.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED)
                }
                // Every transport error, including the invalid-token case, is returned wrapped but
                // otherwise unchanged.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError = dataResponse.error))
            }
        }
    }

}
