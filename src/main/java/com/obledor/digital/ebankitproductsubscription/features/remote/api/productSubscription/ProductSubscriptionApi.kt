/*
 * Declares the Retrofit interface for the product subscription endpoints, with every path taken
 * from the ProductSubscriptionApiServiceEndpoints constants. Each method returns a Deferred
 * DataResponse that holds either the typed body or a ServiceError. ProductSubscriptionServiceImpl
 * calls these methods inside executeRequest and passes in the header map that it supplies. Every
 * method takes a header map as its last parameter with no default, so no call can leave the
 * headers out.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionApiServiceEndpoints.CancelPendingProcess
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionApiServiceEndpoints.DeleteDocument
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionApiServiceEndpoints.GetDocument
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionApiServiceEndpoints.PendingProcesses
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionApiServiceEndpoints.UploadDocument
import com.obledor.digital.ebankitproductsubscription.features.remote.objects.productSubscription.DocumentResponseDTO
import com.obledor.digital.ebankitproductsubscription.features.remote.requests.productSubscription.RequestCancelPendingProcess
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponseCancelPendingProcess
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponseGetDocument
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponsePendingProcessList

import kotlinx.coroutines.Deferred

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductSubscriptionApi {
    @GET(PendingProcesses)
    fun getPendingProcesses(
        @Query("ProductsIds") productIds: List<Int>? = null,
        @Query("OrderBy") orderBy: String? = null,
        @Query("OrderDescending") orderDescending: Boolean? = null,
        @Query("PageNumber") pageNumber: Int? = null,
        @Query("PageSize") pageSize: Int? = null,
        @Query("IgnorePagination") ignorePagination: Boolean? = null,
        @Query("ProductsIncludeBehavior") productsIncludeBehavior: Boolean? = null,
        @Query("ProductTypeIds") productTypeIds: List<Int>? = null,
        @Query("ProductTypesIncludeBehavior") productTypesIncludeBehavior: Boolean? = null,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponsePendingProcessList, ServiceError>>

    /**
     * instanceId and documentId fill the {instanceId} and {documentId} placeholders of the
     * GetDocument template, in the same position as in the template.
     */
    @GET(GetDocument)
    fun getDocument(
        @Path("instanceId") instanceId: Int,
        @Path("documentId") documentId: Int,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGetDocument, ServiceError>>

    /**
     * Uses the same path template as getDocument, so only the DELETE annotation separates removing
     * a document from reading it.
     */
    @DELETE(DeleteDocument)
    fun deleteDocument(
        @Path("instanceId") instanceId: Int,
        @Path("documentId") documentId: Int,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * The DocumentResponseDTO is serialized as the request body, and only instanceId goes in the
     * path, because the UploadDocument template has no document placeholder.
     */
    @POST(UploadDocument)
    fun uploadDocument(
        @Path("instanceId") instanceId: Int,
        @Body documentItem: DocumentResponseDTO,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * The process to abort travels in the request body, because the CancelPendingProcess path has
     * no placeholders.
     */
    @POST(CancelPendingProcess)
    fun cancelPendingProcess(
        @Body pendingProcess: RequestCancelPendingProcess,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseCancelPendingProcess, ServiceError>>
}
