/*
 * Fetches one document from the product-subscription service and returns it as a GetDocumentOutput
 * inside a UseCaseResult. run makes a single service call and branches on the kind of
 * DataResponse. A successful reply that still carries an errorObj becomes a RemoteServiceError;
 * any other successful reply is converted by mapToOutput. A failed call also becomes a
 * RemoteServiceError. If that failure is an ApiError with code "OAuthTokenInvalid", the shared
 * session in the core data store is first marked as expired.
 */
package com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.GetDocumentOutput
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponseGetDocument
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.GetDocumentServiceInput

class GetDocumentUseCase(
    private val productSubscriptionService: ProductSubscriptionService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<GetDocumentServiceInput, GetDocumentOutput, UseCaseError<Any>>() {

    /**
     * Every input passes, so no request is rejected before run reaches the service.
     */
    override suspend fun validateInput(input: GetDocumentServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: GetDocumentServiceInput): UseCaseResult<GetDocumentOutput, out UseCaseError<out UseCaseError<out Any>>> {
        return when (val response = productSubscriptionService.getDocument(input)) {
            is DataResponse.Success -> {
                val responseData = response.data

                // A successful transport can still hold a server-side error object, so this check
                // comes before any mapping. The reply's headers are passed into the ApiError with
                // it.
                if (responseData.errorObj != null) {
                    val serviceError =
                        ServiceError.ApiError(responseData.errorObj!!, (responseData as BaseApiResponse).headers)
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError))
                } else {
                    val output = (responseData as ResponseGetDocument).mapToOutput()
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                (response.error as? ServiceError)?.let { serviceError ->
                    if(serviceError is ServiceError.ApiError && serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                        // The session store is told the session is EXPIRED as a side effect. The
                        // error result below is still returned in both cases.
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

    /**
     * When result is present, its five document fields are copied into a DocumentResponseItem.
     * operationId, progressObj, refreshContext and headers come from the reply envelope in both
     * branches.
     */
    private fun ResponseGetDocument.mapToOutput(): GetDocumentOutput {
        return result?.let {
            GetDocumentOutput(
                DocumentResponseItem(
                    documentId = it.documentId,
                    filename = it.filename,
                    contentType = it.contentType,
                    documentData = it.documentData,
                    externalId = it.externalId
                ),
                operationId, progressObj, refreshContext, headers
            )
        } ?: kotlin.run {
            // With no result, only the envelope fields are set, and the document item is left to
            // the constructor's default.
            GetDocumentOutput(
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        }
    }
}
