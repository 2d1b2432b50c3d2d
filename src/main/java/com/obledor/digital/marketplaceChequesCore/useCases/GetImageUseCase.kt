/*
 * Fetches images from the remote image service and maps the answer into a use case result. A
 * successful call whose body holds an error object becomes an API error; otherwise each returned
 * entry is converted into a GetImage. A failed call is returned as a remote service error. Before
 * that, the shared session status is set to expired when the error code is OAuthTokenInvalid.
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
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.getImage.GetImage
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.getImage.GetImageOutput
import com.obledor.digital.marketplaceChequesCore.remote.api.getImage.ApiGetImageService
import com.obledor.digital.marketplaceChequesCore.remote.responses.GetImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.GetImageInput

class GetImageUseCase (
    private val apiGetImageService: ApiGetImageService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<GetImageInput, GetImageOutput, UseCaseError<Any>>() {
    override suspend fun run(input: GetImageInput): UseCaseResult<GetImageOutput, UseCaseError<Any>> {
        return when (val dataResponse = apiGetImageService.getImage(input)) {
            is DataResponse.Success -> {
                // Checking errorObj first means a body with an error object is never mapped, so
                // its result list may be null without causing a crash.
                return if (dataResponse.data.errorObj != null) {
                    val data = dataResponse.data
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(errorObj = data.errorObj!!, headers = data.headers)
                        )
                    )
                } else {
                    // Only bodies without an error object get here, and mapToOutput then needs a
                    // non-null result list.
                    UseCaseResult.Success(data = mapToOutput(dataResponse.data))
                }
            }

            is DataResponse.Error -> {
                // An invalid OAuth token marks the session as expired
                if (dataResponse.error is ServiceError.ApiError && dataResponse.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Session observers are told through the shared session store that the session
                    // expired; the error is still returned below.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED)
                }
                // Every transport error, including the invalid-token case, is returned wrapped but
                // otherwise unchanged.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError = dataResponse.error))
            }
        }
    }

    /**
     * Accepts every input without any check.
     */
    override suspend fun validateInput(input: GetImageInput): Boolean {
        return true
    }

    private fun mapToOutput(response: GetImageResponse) : GetImageOutput{
        // The list itself must be non-null, since the !! throws otherwise, but its entries may be
        // null. A null entry becomes a GetImage with id, name, data and side all null. For
        // example, entries [A, null] give two outputs, the second made entirely of nulls.
        // Operation id, progress object, refresh context and headers are copied as they are.
        return GetImageOutput(
            result = response.result!!.map { GetImage(it?.id, it?.imageName, it?.imageData, it?.side) },
            operationId = response.operationId,
            progressObj = response.progressObj,
            refreshContext = response.refreshContext,
            headers = response.headers
        )
    }
}
