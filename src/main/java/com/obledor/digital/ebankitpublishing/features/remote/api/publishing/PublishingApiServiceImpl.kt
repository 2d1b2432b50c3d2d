/*
 * Implements PublishingApiService by handing each call to executeRequest from the ObledorService
 * base. The base class receives the Retrofit instance, HTTP client, data store, auth manager and
 * the PublishingApi class, so it owns the underlying API instance. Each method passes the input's
 * useCache flag, its extra headers and AuthenticationType.Public. The lambda runs with the
 * PublishingApi instance as its receiver and receives the headers that executeRequest prepared.
 * Inside it, `this.getContentByModule` and the similar calls resolve to the Retrofit methods, not
 * to the overrides in this class.
 */
package com.obledor.digital.ebankitpublishing.features.remote.api.publishing

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetContentByContentIdServiceInput
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetContentByModuleServiceInput
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetReleaseNotesServiceInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The implementation of the [PublishingApiService]
 */
internal class PublishingApiServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations
) : ObledorService<PublishingApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    PublishingApi::class.java,
    coreConfig
),
    PublishingApiService {

    /**
     * The headers passed to the lambda are the final set that executeRequest built; they are not
     * input.extraHeaders itself.
     */
    override suspend fun getContentByModule(input: GetContentByModuleServiceInput) =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Public
        ) { headers ->
            this.getContentByModule(input.module, headers)
        }

    override suspend fun getContentByContentId(input: GetContentByContentIdServiceInput) =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Public
        ) { headers ->
            this.getContentByContentId(input.module, input.contentId, headers)
        }

    /**
     * The platform path segment is always APP_PLATFORM, so every request goes to
     * /v1/publishing/release-notes/Android. Only segment and version come from the input.
     */
    override suspend fun getReleaseNotes(input: GetReleaseNotesServiceInput) =
        executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Public) { headers ->
            this.getReleaseNotes(APP_PLATFORM, input.segment, input.version, headers)
        }

    companion object {
        /**
         * Sent as the {platform} path value, and its exact spelling becomes part of the URL.
         */
        const val APP_PLATFORM = "Android"
    }
}
