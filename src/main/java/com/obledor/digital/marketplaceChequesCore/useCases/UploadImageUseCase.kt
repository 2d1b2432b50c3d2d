/*
 * Uploads a cheque image through the remote service and turns the reply into a use case result.
 * run makes one service call and branches on the DataResponse. A success whose body carries an
 * errorObj becomes an ApiError failure, and a clean success is copied by mapToOutput into nested
 * UploadImage and ResultUpload models. A failed call with error code "OAuthTokenInvalid" posts
 * EXPIRED to the shared session status before the error is returned. The error handling matches
 * TransactionImagesUseCase.
 */
package com.obledor.digital.marketplaceChequesCore.useCases

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.uploadImage.ResultUpload
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.uploadImage.UploadImage
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.uploadImage.UploadImageOutput
import com.obledor.digital.marketplaceChequesCore.remote.api.uploadImage.ApiUploadImageService
import com.obledor.digital.marketplaceChequesCore.remote.responses.UploadImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.UploadImageInput

class UploadImageUseCase(
    private val marketplaceService: ApiUploadImageService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<UploadImageInput, UploadImageOutput, UseCaseError<Any>>() {
    override suspend fun run(input: UploadImageInput): UseCaseResult<UploadImageOutput, UseCaseError<Any>> {
        val response = marketplaceService.uploadImage(input)
        return when (response) {
            is DataResponse.Success -> {
                val responseData = response.data
                // A success response can still hold a server error object. It is reported as an
                // ApiError carrying the response headers.
                if (responseData.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                responseData.errorObj!!,
                                responseData.headers,
                            )
                        )
                    )
                } else {
                    UseCaseResult.Success(mapToOutput(responseData))
                }
            }

            is DataResponse.Error -> {
                // Non-API errors become null through the safe cast and leave the session
                // untouched. Only this code marks the session expired for observers of
                // onSessionStatusChanged.
                if ((response.error as? ServiceError.ApiError)?.errorObj?.errorCode == "OAuthTokenInvalid")
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                // The caller receives the failure whether or not the session status was changed.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error as ServiceError))

            }
        }
    }

    /**
     * validateInput returns true for every upload input.
     */
    override suspend fun validateInput(input: UploadImageInput): Boolean {
        return true
    }

    /**
     * A ResultUpload is always built, even when response.result or its nested result is null. For
     * example, a reply whose result has messages and success but result = null gives an
     * UploadImage with those two values and a ResultUpload whose id, imageName and side are all
     * null.
     */
    private fun mapToOutput(response: UploadImageResponse): UploadImageOutput {
        return UploadImageOutput(
            result = UploadImage(
                messages = response.result?.messages,
                success = response.result?.success,
                result = ResultUpload(
                    id = response.result?.result?.id,
                    imageName = response.result?.result?.imageName,
                    side = response.result?.result?.side
                )
            ),
            operationId = response.operationId,
            progressObj = response.progressObj,
            refreshContext = response.refreshContext,
            headers = response.headers
        )
    }


}
