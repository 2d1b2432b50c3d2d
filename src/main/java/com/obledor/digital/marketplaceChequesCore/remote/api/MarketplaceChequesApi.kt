/*
 * Declares the Retrofit HTTP contract for cheque work: upload, delete and fetch capture images,
 * fetch the images tied to an account transaction, and generate or email a void-cheque PDF. Each
 * method maps onto a path constant from MarketplaceChequesApiEndpoints. Each returns a Deferred
 * holding a DataResponse of either the typed response or a ServiceError, so the Retrofit instance
 * that builds the proxy needs call adapters for those types. The service classes call these
 * methods as the receiver inside executeRequest and pass in the header map it hands them.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceChequesCore.remote.requests.RequestUploadImage
import com.obledor.digital.marketplaceChequesCore.remote.requests.voidCheque.RequestGeneratePDF
import com.obledor.digital.marketplaceChequesCore.remote.requests.voidCheque.RequestSendEmail
import com.obledor.digital.marketplaceChequesCore.remote.responses.DeleteImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.responses.GetImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.responses.GetTransactionImagesResponse
import com.obledor.digital.marketplaceChequesCore.remote.responses.UploadImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.responses.voidCheque.GeneratePDFResponse
import com.obledor.digital.marketplaceChequesCore.remote.responses.voidCheque.SendEmailResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface MarketplaceChequesApi {
    @POST(MarketplaceChequesApiEndpoints.UploadImageEndpoint)
    fun uploadImage(
        @Body body: RequestUploadImage
        , @HeaderMap headerMap: MutableMap<String, String>
    ): Deferred<DataResponse<UploadImageResponse, ServiceError>>


    /**
     * Both ids fill the {imageId} and {instanceId} placeholders by name. The order of the
     * arguments here does not decide their order in the URL, which is imageId first, then
     * instanceId.
     */
    @DELETE(MarketplaceChequesApiEndpoints.DeleteImageEndpoint)
    fun deleteImage(
        @Path("imageId") imageId: Int?,
        @Path("instanceId") instanceId: Int?,
        @HeaderMap headerMap: MutableMap<String, String>
    ): Deferred<DataResponse<DeleteImageResponse, ServiceError>>


    /**
     * Only the capture instance id goes into the URL, and there is no body, so the instance alone
     * selects the image.
     */
    @GET(MarketplaceChequesApiEndpoints.GetImageEndpoint)
    fun getImage(
        @Path("instanceId") instanceId: Int?,
        @HeaderMap headerMap: MutableMap<String, String>
    ): Deferred<DataResponse<GetImageResponse, ServiceError>>


    /**
     * Takes non-null strings, so callers holding nullable ids must convert them first, as
     * GetTransactionImagesServiceImpl does with orEmpty.
     */
    @GET(MarketplaceChequesApiEndpoints.GetTransactionImagesEndpoint)
    fun getTransactionImages(
        @Path("accountTransactionId") accountTransactionId: String,
        @Path("imageId") imageId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<GetTransactionImagesResponse, ServiceError>>


    /**
     * Unlike the image calls, generatePDF and sendEmail carry all their input in a JSON body and
     * use fixed paths with no placeholders.
     */
    @POST(MarketplaceChequesApiEndpoints.GeneratePDF)
    fun generatePDF(
        @Body body: RequestGeneratePDF,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<GeneratePDFResponse, ServiceError>>


    @POST(MarketplaceChequesApiEndpoints.SendEmail)
    fun sendEmail(
        @Body body: RequestSendEmail,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<SendEmailResponse, ServiceError>>

}
