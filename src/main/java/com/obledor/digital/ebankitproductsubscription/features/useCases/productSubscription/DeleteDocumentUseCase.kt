/*
 * Deletes a document in a product subscription flow through ProductSubscriptionService and reports
 * the outcome as a GenericOutput. It follows the same path as the pending process cancellation. An
 * errorObj inside a successful response becomes an ApiError carrying the headers, and a clean body
 * is mapped to the output. A failed call becomes a RemoteServiceError, and OAuthTokenInvalid first
 * marks the session EXPIRED.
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
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.DeleteDocumentServiceInput

class DeleteDocumentUseCase(
    private val productSubscriptionService: ProductSubscriptionService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<DeleteDocumentServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * No check happens here, so every input is passed on to run.
     */
    override suspend fun validateInput(input: DeleteDocumentServiceInput): Boolean {
        return true
    }

    override suspend fun run(
        input: DeleteDocumentServiceInput
    ): UseCaseResult<GenericOutput, UseCaseError<out UseCaseError<out Any>>> {
        return when (
            val response = productSubscriptionService.deleteDocument(
                input
            )
        ) {
            is DataResponse.Success -> {
                // A Success from the service can still hold a server error, so errorObj is
                // inspected before the body is used.
                val responseObject = response.data as ResponseObject<*>
                if (responseObject.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                responseObject.errorObj!!,
                                (responseObject as BaseApiResponse).headers
                            )
                        )
                    )
                } else {
                    // Reached only when errorObj is null; the body is read as a ResponseGeneric
                    // and mapped to a GenericOutput.
                    val output = (responseObject as ResponseGeneric).mapToOutput()
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                // Only an ApiError has an errorCode to compare, so other ServiceError kinds skip
                // the session check.
                val error = response.error as ServiceError
                // An invalid OAuth token ends the current session
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                // The error is wrapped unchanged, so callers receive the same ServiceError whether
                // or not the session was marked expired.
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        error
                    )
                )
            }
        }
    }
}
