/*
 * Declares the Retrofit interface for the notification subscription, channel and language
 * endpoints. Each method builds one HTTP call from its annotation's path template plus its path,
 * query, body and header parameters. Each returns a Deferred DataResponse that carries either the
 * parsed response or a ServiceError. NotificationsServiceImpl invokes these methods inside
 * executeRequest and supplies the headerMap that executeRequest gives it.
 */
package com.obledor.digital.ebankitnotifications.features.remote.api.notifications

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestCustomerLanguage
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestSubscriptionsList
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestUpdateGlobalNotificationSubscription
import com.obledor.digital.ebankitnotifications.features.remote.responses.notifications.ResponseAccountSubscriptions
import com.obledor.digital.ebankitnotifications.features.remote.responses.notifications.ResponseGlobalsNotificationSubscriptions
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Internal, so only code in this module calls it directly; other modules reach these endpoints
 * through NotificationsService.
 */
internal interface NotificationsApi {

    /**
     * internalId fills the {internalId} segment, so an id of 123 requests
     * /v1/notifications/subscriptions/products/123.
     */
    @GET(NotificationsApiServiceEndpoints.GetAccountSubscriptions)
    fun getAccountSubscriptions(
        @Path("internalId") internalId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseAccountSubscriptions, ServiceError>>

    /**
     * Shares its path with the GET above; the POST method and the RequestSubscriptionsList body
     * are what make this the update call.
     */
    @POST(NotificationsApiServiceEndpoints.UpdateAccountSubscriptions)
    fun updateAccountSubscriptions(
        @Path("internalId") internalId: String,
        @Body body: RequestSubscriptionsList,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * sourceId is sent as a query parameter, giving /v1/notifications/subscriptions?sourceId=...,
     * not as a path segment.
     */
    @GET(NotificationsApiServiceEndpoints.GetGlobalsSubscriptions)
    fun getGlobalsSubscriptions(
        @Query("sourceId") sourceId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGlobalsNotificationSubscriptions, ServiceError>>

    /**
     * The body is the list itself, not wrapped in an object, unlike the account update.
     */
    @POST(NotificationsApiServiceEndpoints.UpdateGlobalsSubscriptions)
    fun updateGlobalsSubscriptions(
        @Body body: List<RequestUpdateGlobalNotificationSubscription>,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * Channels are sent as a bare list of integers with no wrapping object.
     */
    @POST(NotificationsApiServiceEndpoints.UpdateCustomerChannels)
    fun updateCustomerChannels(
        @Body body: List<Int>,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    @POST(NotificationsApiServiceEndpoints.UpdateCustomerLanguage)
    fun updateCustomerLanguage(
        @Body body: RequestCustomerLanguage,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>
}
