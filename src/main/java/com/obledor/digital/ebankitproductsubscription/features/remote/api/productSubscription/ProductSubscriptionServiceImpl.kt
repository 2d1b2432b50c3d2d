/*
 * Implements ProductSubscriptionService by sending every call through the inherited executeRequest
 * and returning its DataResponse unchanged. Each method passes its input's useCache and
 * extraHeaders, and chooses an authentication type. The pending-list and cancel calls use Private,
 * while the three document calls use Public. The lambda then maps the input fields onto the
 * matching ProductSubscriptionApi method, building a request object where the endpoint expects a
 * body. The class keeps no state of its own beyond what it hands to ObledorService.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription

import android.content.Context

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitproductsubscription.features.remote.objects.productSubscription.DocumentResponseDTO
import com.obledor.digital.ebankitproductsubscription.features.remote.requests.productSubscription.RequestCancelPendingProcess
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponseCancelPendingProcess
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponseGetDocument
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponsePendingProcessList
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.CancelPendingProcessServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.DeleteDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.GetDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.PendingProcessesListServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.UploadDocumentServiceInput

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * All dependencies pass straight to ObledorService along with the ProductSubscriptionApi class
 * token. In each method, executeRequest hands the lambda the service and the headers to send.
 */
class ProductSubscriptionServiceImpl (
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations):
    ObledorService<ProductSubscriptionApi>(
        retrofit,
        coreModuleDataStore,
        httpClient,
        appContext,
        authManagerService,
        ProductSubscriptionApi::class.java, coreConfig
    ), ProductSubscriptionService {

    override suspend fun getPendingProcesses(input: PendingProcessesListServiceInput): DataResponse<ResponsePendingProcessList, ServiceError> {
        // Inside the lambda, this is the ProductSubscriptionApi that executeRequest supplies, so
        // the ten-argument call reaches the Retrofit method and does not recurse into this
        // override. The arguments are positional, so their order must follow the interface.
        // pageNumber and pageSize are both Int?, so swapping them would still compile but would
        // send the wrong values.
        return executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Private) { headers ->
            this.getPendingProcesses(input.productIds, input.orderBy, input.orderDescending, input.pageNumber, input.pageSize, input.ignorePagination, input.productsIncludeBehavior, input.productTypeIds, input.productTypesIncludeBehavior, headers)
        }
    }

    override suspend fun getDocument(input: GetDocumentServiceInput): DataResponse<ResponseGetDocument, ServiceError> {
        // Public authentication is used here, and the remaining arguments map one to one onto the
        // {instanceId} and {documentId} placeholders.
        return executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Public) { headers ->
            this.getDocument(input.instanceId, input.documentId, headers)
        }
    }

    override suspend fun deleteDocument(input: DeleteDocumentServiceInput): DataResponse<ResponseGeneric, ServiceError> {
        // Has the same shape as getDocument, and useCache is still passed from the input, even for
        // a delete.
        return executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Public) { headers ->
            this.deleteDocument(input.instanceId, input.documentId, headers)
        }
    }

    override suspend fun uploadDocument(input: UploadDocumentServiceInput): DataResponse<ResponseGeneric, ServiceError> {
        // The five fields of documentItem are copied positionally into a new DocumentResponseDTO,
        // so their order must match the DTO constructor: documentId, filename, contentType,
        // documentData, externalId.
        return executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Public) { headers ->
            this.uploadDocument(input.instanceId, DocumentResponseDTO(input.documentItem.documentId, input.documentItem.filename, input.documentItem.contentType, input.documentItem.documentData, input.documentItem.externalId), headers)
        }
    }

    override suspend fun cancelPendingProcess(input: CancelPendingProcessServiceInput): DataResponse<ResponseCancelPendingProcess, ServiceError> {
        // Only processId is read from the input besides useCache and extraHeaders; it is wrapped
        // in a RequestCancelPendingProcess body and sent with private authentication.
        return executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Private) { headers ->
            this.cancelPendingProcess(RequestCancelPendingProcess(input.processId), headers)
        }
    }
}
