/*
 * Retrofit contract for the three GET calls of the publishing backend. Each method fills the
 * placeholders in its endpoint template from its @Path arguments. It sends the caller's headers
 * through @HeaderMap and returns a Deferred that resolves to a DataResponse holding either the
 * typed response or a ServiceError.
 */
package com.obledor.digital.ebankitpublishing.features.remote.api.publishing

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitpublishing.features.remote.responses.publishing.ResponseGetContentByContentId
import com.obledor.digital.ebankitpublishing.features.remote.responses.publishing.ResponseGetContentByModule
import com.obledor.digital.ebankitpublishing.features.remote.responses.publishing.ResponseGetReleaseNotes
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PublishingApi {

    /**
     * The module argument replaces {module} in the template, so "news" requests
     * /v1/publishing/modules/news/contents.
     */
    @GET(PublishingApiServiceEndpoints.GetContentByModule)
    fun getContentByModule(
        @Path("module") module: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGetContentByModule, ServiceError>>

    /**
     * Both placeholders must be filled; module and contentId go into the URL in that order.
     */
    @GET(PublishingApiServiceEndpoints.GetContentByContentId)
    fun getContentByContentId(
        @Path("module") module: String,
        @Path("contentId") contentId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGetContentByContentId, ServiceError>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so segment and version are only
     * sent when a caller passes them.
     */
    @GET(PublishingApiServiceEndpoints.GetReleaseNotes)
    fun getReleaseNotes(
        @Path("platform") platform: String,
        @Query("segment") segment: String? = null,
        @Query("version") version: String? = null,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGetReleaseNotes, ServiceError>>
}
