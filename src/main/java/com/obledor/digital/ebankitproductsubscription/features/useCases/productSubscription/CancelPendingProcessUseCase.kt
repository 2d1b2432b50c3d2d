/*
 * Cancels a pending product subscription process through ProductSubscriptionService and turns the
 * reply into a UseCaseResult. run makes one service call and then branches on the result. A
 * successful response is still checked for an errorObj, which becomes an ApiError carrying the
 * response headers; otherwise the body is mapped to CancelPendingProcessOutput. A failed call is
 * passed on as a RemoteServiceError. If that failure has the code OAuthTokenInvalid, EXPIRED is
 * first posted to the session status held by CoreModuleDataStore.
 */
package com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.CancelPendingProcessOutput
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponseCancelPendingProcess
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.CancelPendingProcessServiceInput

class CancelPendingProcessUseCase(
    private val productSubscriptionService: ProductSubscriptionService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<CancelPendingProcessServiceInput, CancelPendingProcessOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input, so no field is checked before run.
     */
    override suspend fun validateInput(input: CancelPendingProcessServiceInput): Boolean {
        return true
    }

    override suspend fun run(
        input: CancelPendingProcessServiceInput
    ): UseCaseResult<CancelPendingProcessOutput, UseCaseError<out UseCaseError<out Any>>> {
        return when (
            val response = productSubscriptionService.cancelPendingProcess(
                input
            )
        ) {
            is DataResponse.Success -> {
                // A Success response alone does not mean the cancel worked, because the body can
                // still carry an errorObj from the server.
                val responseObject = response.data as ResponseObject<*>
                if (responseObject.errorObj != null) {
                    // The headers come from the same object read as a BaseApiResponse, so the
                    // caller gets them together with the server error.
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                responseObject.errorObj!!,
                                (responseObject as BaseApiResponse).headers
                            )
                        )
                    )
                } else {
                    // Reached only when errorObj is null; the body is then read as a
                    // ResponseCancelPendingProcess.
                    val output = (responseObject as ResponseCancelPendingProcess).mapToOutput()
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                // Every error is treated as a ServiceError, but only an ApiError carries an
                // errorObj whose code can be checked.
                val error = response.error as ServiceError
                // An invalid OAuth token ends the current session
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Posting EXPIRED does not end this call: the same error is still returned
                    // below.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        error
                    )
                )
            }
        }
    }

    /**
     * Copies code, message and statusId only when result is present; otherwise those fields take
     * CancelPendingProcessOutput's defaults. operationId, progressObj, refreshContext and headers
     * are copied in both cases.
     */
    private fun ResponseCancelPendingProcess.mapToOutput(): CancelPendingProcessOutput {
        return if (this.result != null) {
            CancelPendingProcessOutput(
                code = this.result!!.code,
                message = this.result!!.message,
                statusId = this.result!!.statusId,
                operationId = this.operationId,
                progressObj = this.progressObj,
                refreshContext = this.refreshContext,
                headers = this.headers
            )
        } else {
            CancelPendingProcessOutput(
                operationId = this.operationId,
                progressObj = this.progressObj,
                refreshContext = this.refreshContext,
                headers = this.headers
            )
        }
    }
}
