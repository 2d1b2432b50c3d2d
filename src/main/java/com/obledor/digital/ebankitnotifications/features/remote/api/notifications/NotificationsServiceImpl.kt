/*
 * Connects the public NotificationsService contract to the Retrofit NotificationsApi by extending
 * ObledorService, which receives the Retrofit instance, HTTP client, data store, context, auth
 * manager and configuration through the constructor. Every method follows one pattern: it reads
 * useCache and extraHeaders from its input and passes them with AuthenticationType.Private to
 * executeRequest. Inside the block, the method maps the input fields onto one NotificationsApi
 * call, using the headers that executeRequest hands in. The result of executeRequest is returned
 * unchanged, and this class adds no caching, header handling or error mapping of its own.
 */
package com.obledor.digital.ebankitnotifications.features.remote.api.notifications

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestCustomerLanguage
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestSubscriptionsList
import com.obledor.digital.ebankitnotifications.features.remote.responses.notifications.ResponseAccountSubscriptions
import com.obledor.digital.ebankitnotifications.features.remote.responses.notifications.ResponseGlobalsNotificationSubscriptions
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.GetAccountSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.GetGlobalsNotificationsSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateAccountSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateCustomerChannelsInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateCustomerLanguageInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateGlobalsNotificationsSubscriptionServiceInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Passes NotificationsApi::class.java to ObledorService, and every override runs through
 * executeRequest. Inside each block, the unqualified calls take NotificationsApi-style named
 * arguments such as headerMap, so they go to the NotificationsApi methods, not to these overrides.
 */
internal class NotificationsServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations
) : ObledorService<NotificationsApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    NotificationsApi::class.java,
    coreConfig
), NotificationsService {

    /**
     * The path id is sent as is. extraHeaders are not added to the call directly; only the map
     * that executeRequest supplies as headers is sent as headerMap.
     */
    override suspend fun getAccountSubscriptions(input: GetAccountSubscriptionServiceInput): DataResponse<ResponseAccountSubscriptions, out ServiceError> {
        return executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Private) { headers ->
            getAccountSubscriptions(
                internalId = input.internalId,
                headerMap = headers
            )
        }
    }

    /**
     * input.items is wrapped in RequestSubscriptionsList so the body is an object, whereas
     * updateGlobalsSubscriptions sends its list bare. useCache is still forwarded for this POST,
     * so whatever executeRequest does with it applies to updates too.
     */
    override suspend fun updateAccountSubscriptions(input: UpdateAccountSubscriptionServiceInput): DataResponse<ResponseGeneric, out ServiceError> {
        return executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Private) { headers ->
            updateAccountSubscriptions(
                internalId = input.internalId,
                body = RequestSubscriptionsList(
                    input.items
                ),
                headerMap = headers
            )
        }
    }

    /**
     * Maps input.sourceId to the sourceId query parameter. This call shares its URL with
     * updateGlobalsSubscriptions and differs only by being a GET.
     */
    override suspend fun getGlobalsSubscriptions(input: GetGlobalsNotificationsSubscriptionServiceInput): DataResponse<ResponseGlobalsNotificationSubscriptions, out ServiceError> {
        return executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headers ->
            getGlobalsSubscriptions(
                sourceId = input.sourceId,
                headerMap = headers
            )
        }
    }

    /**
     * input.subscriptionNotifications is passed straight through as the body, with no empty-list
     * check here.
     */
    override suspend fun updateGlobalsSubscriptions(input: UpdateGlobalsNotificationsSubscriptionServiceInput): DataResponse<ResponseGeneric, out ServiceError> {
        return executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headers ->
            updateGlobalsSubscriptions(
                body = input.subscriptionNotifications,
                headerMap = headers
            )
        }
    }

    /**
     * channels goes out as the bare integer list. Nothing here validates or deduplicates it, so
     * duplicates reach the server as given.
     */
    override suspend fun updateCustomerChannels(updateCustomerChannelsInput: UpdateCustomerChannelsInput): DataResponse<ResponseGeneric, out ServiceError> {
        return executeRequest(
            updateCustomerChannelsInput.useCache,
            updateCustomerChannelsInput.extraHeaders,
            AuthenticationType.Private
        ) { headers ->
            updateCustomerChannels(
                body = updateCustomerChannelsInput.channels,
                headerMap = headers
            )
        }
    }

    /**
     * Only the language field is taken from the input and wrapped in RequestCustomerLanguage.
     * Apart from it, the input supplies just useCache and extraHeaders, as in every method.
     */
    override suspend fun updateCustomerLanguage(updateCustomerLanguageInput: UpdateCustomerLanguageInput): DataResponse<ResponseGeneric, out ServiceError> {
        return executeRequest(
            updateCustomerLanguageInput.useCache,
            updateCustomerLanguageInput.extraHeaders,
            AuthenticationType.Private
        ) { headers ->
            updateCustomerLanguage(
                body = RequestCustomerLanguage(
                    updateCustomerLanguageInput.language
                ),
                headerMap = headers
            )
        }
    }
}
