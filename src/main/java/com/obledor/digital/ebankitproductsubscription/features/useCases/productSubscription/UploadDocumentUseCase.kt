/*
 * Uploads a document through the product-subscription service and returns a GenericOutput inside a
 * UseCaseResult. run makes a single service call. A successful reply without an errorObj is mapped
 * from ResponseGeneric, and a reply with one becomes a RemoteServiceError. A failed call is
 * returned as a RemoteServiceError, and an "OAuthTokenInvalid" ApiError also posts EXPIRED to the
 * shared session store.
 */
package com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.UploadDocumentServiceInput

class UploadDocumentUseCase(
    private val productSubscriptionService: ProductSubscriptionService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<UploadDocumentServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Every input is accepted here, so any checks on the upload payload must happen before the
     * service call or inside it.
     */
    override suspend fun validateInput(input: UploadDocumentServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: UploadDocumentServiceInput): UseCaseResult<GenericOutput, out UseCaseError<out UseCaseError<out Any>>> {
        return when (val response = productSubscriptionService.uploadDocument(input)) {
            is DataResponse.Success -> {
                val responseData = response.data

                // The server can report a failure inside a successful reply, so the error object
                // is checked before the reply is treated as a ResponseGeneric.
                if (responseData.errorObj != null) {
                    val serviceError =
                        ServiceError.ApiError(responseData.errorObj!!, (responseData as BaseApiResponse).headers)
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError))
                } else {
                    // mapToOutput is an extension on ResponseGeneric that is not declared in this
                    // class.
                    val output = (responseData as ResponseGeneric).mapToOutput()
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                (response.error as? ServiceError)?.let { serviceError ->
                    if(serviceError is ServiceError.ApiError && serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                        // Marks the shared session as expired when the token is rejected. The
                        // failure is still returned to the caller below.
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                    }
                }
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        response.error as ServiceError
                    )
                )
            }
        }
    }
}
