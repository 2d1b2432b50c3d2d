/*
 * Defines the suspend contract for product subscription calls. Each call takes a single
 * service-input object and returns a DataResponse with either the typed response or a
 * ServiceError. Unlike ProductSubscriptionApi, no Deferred and no header map appear here.
 * ProductSubscriptionServiceImpl reads caching and extra headers from fields on each input and
 * unpacks the remaining fields into Retrofit arguments.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponseCancelPendingProcess
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponseGetDocument
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponsePendingProcessList
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.CancelPendingProcessServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.DeleteDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.GetDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.PendingProcessesListServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.UploadDocumentServiceInput

interface ProductSubscriptionService {

    /**
     * Suspends until the pending-process list call completes; the implementation sends it with
     * private authentication.
     */
    suspend fun getPendingProcesses(input : PendingProcessesListServiceInput) : DataResponse<ResponsePendingProcessList, ServiceError>

    /**
     * Document calls use public authentication in the implementation, unlike the process list and
     * cancel calls.
     */
    suspend fun getDocument(input : GetDocumentServiceInput) : DataResponse<ResponseGetDocument, ServiceError>

    suspend fun deleteDocument(input : DeleteDocumentServiceInput) : DataResponse<ResponseGeneric, ServiceError>

    /**
     * The implementation copies the input's documentItem into a new DocumentResponseDTO before it
     * is sent.
     */
    suspend fun uploadDocument(input : UploadDocumentServiceInput) : DataResponse<ResponseGeneric, ServiceError>

    /**
     * The implementation sends only the input's processId, wrapped in a request body, with private
     * authentication.
     */
    suspend fun cancelPendingProcess(input : CancelPendingProcessServiceInput) : DataResponse<ResponseCancelPendingProcess, ServiceError>

}
