/*
 * Forwards one call to SettingsApi through ObledorService's executeRequest with the Public
 * authentication type. The class keeps no state and hands its constructor arguments to
 * ObledorService together with SettingsApi's class.
 */
package com.obledor.digital.ebankitcore.offline.api

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.offline.response.ResponseCoreStatusSettings
import com.obledor.digital.ebankitcore.offline.useCase.input.CoreStatusSettingsInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Asks the gateway which parts of the bank's core are offline, with the app's public token.
 */
internal class CoreStatusSettingsServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfigurations: CoreConfigurations
) : ObledorService<SettingsApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    SettingsApi::class.java,
    coreConfigurations
), CoreStatusSettingsService {

    /**
     * The input's cache flag and extra headers reach executeRequest unchanged, and the headers it
     * gives the lambda go with the request. The inner getOfflineStatusCore takes only headers, so
     * it is the API's call, not a recursive call of this override, which takes the input object.
     * The result is the DataResponse that executeRequest builds, holding either
     * ResponseCoreStatusSettings or ServiceError.
     */
    override suspend fun getOfflineStatusCore(
        coreStatusSettingsInput: CoreStatusSettingsInput
    ): DataResponse<ResponseCoreStatusSettings, ServiceError> =
        executeRequest(
            useCache = coreStatusSettingsInput.useCache,
            extraHeaders = coreStatusSettingsInput.extraHeaders,
            authenticationType = AuthenticationType.Public
        ) { headers ->
            getOfflineStatusCore(headers)
        }
}
