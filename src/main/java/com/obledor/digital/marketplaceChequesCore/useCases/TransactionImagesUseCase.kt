/*
 * Fetches a transaction's images from the remote service and turns the reply into a use case
 * result. run makes one service call and branches on the DataResponse. A success whose body
 * carries an errorObj becomes an ApiError failure; otherwise mapToOutput copies the reply into the
 * output model. A failed call with error code "OAuthTokenInvalid" first posts EXPIRED to the
 * shared session status store, and the error is then returned.
 */
package com.obledor.digital.marketplaceChequesCore.useCases

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.marketplaceChequesCore.domain.outputs.chequeImage.transactionImages.GetTransactionImages
import com.obledor.digital.marketplaceChequesCore.domain.outputs.chequeImage.transactionImages.GetTransactionImagesOutput
import com.obledor.digital.marketplaceChequesCore.remote.api.transactionImages.ApiGetTransactionImagesService
import com.obledor.digital.marketplaceChequesCore.remote.responses.GetTransactionImagesResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.GetTransactionImagesInput

class TransactionImagesUseCase(
    private val apiGetTransactionDetailsService: ApiGetTransactionImagesService,
    private val coreModuleDataStore: CoreModuleDataStore
) :
    UseCaseInteractor<GetTransactionImagesInput, GetTransactionImagesOutput, UseCaseError<Any>>() {
    override suspend fun run(input: GetTransactionImagesInput): UseCaseResult<GetTransactionImagesOutput, UseCaseError<Any>> {

        val response = apiGetTransactionDetailsService.getTransactionImages(input = input)
        return when (response) {
            is DataResponse.Success -> {
                val responseData = response.data
                // A success response can still carry a server error object. It is treated as a
                // failure and wrapped with the response headers, so callers get the same error
                // type as for a failed call.
                if (responseData.errorObj != null)
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                responseData.errorObj!!,
                                responseData.headers
                            )
                        )
                    )
                else UseCaseResult.Success(mapToOutput(responseData))
            }

            is DataResponse.Error -> {
                // The safe cast gives null for errors that are not ApiError, so only an API error
                // with this exact code changes the session status.
                if ((response.error as? ServiceError.ApiError)?.errorObj?.errorCode == "OAuthTokenInvalid")
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                // The error is returned even after the session is marked expired, so the caller
                // still gets a failure to handle.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error as ServiceError))
            }
        }
    }

    /**
     * Every input is accepted; no field is checked before run.
     */
    override suspend fun validateInput(input: GetTransactionImagesInput): Boolean = true

    /**
     * Every image field is read through result?., so a reply without result maps to an output
     * whose imageData, fileExtension and fileSize are all null instead of failing.
     */
    private fun mapToOutput(response: GetTransactionImagesResponse): GetTransactionImagesOutput {
        return GetTransactionImagesOutput(
            result = GetTransactionImages(
                imageData = response.result?.imageData,
                fileExtension = response.result?.fileExtension,
                fileSize = response.result?.fileSize,
            ),
            operationId = response.operationId,
            progressObj = response.progressObj,
            refreshContext = response.refreshContext,
            headers = response.headers
        )
    }
}
