/*
 * Both calls go through the inherited executeRequest, passing it the input's cache flag and extra
 * headers, the Public authentication type, and a block that calls GlobalizationApi with the
 * headers it receives. The result comes back as a DataResponse, with a ServiceError on failure.
 * The constructor only hands its dependencies and the API interface class to ObledorService.
 */
package com.obledor.digital.ebankitcore.globalization.remote.api

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.globalization.remote.responses.CultureSettingsListResponse
import com.obledor.digital.ebankitcore.globalization.remote.responses.CurrencySettingsListResponse
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CultureSettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CurrencySettingsListServiceInput
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Reads the globalization settings with the app's public token, before anyone signs in. The culture
 * list asks for the cultures of this app (its device application name).
 */
class GlobalizationServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    private val coreConfigurations: CoreConfigurations
) : ObledorService<GlobalizationApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    GlobalizationApi::class.java,
    coreConfigurations
), GlobalizationService {

    /**
     * The device application name from the API configuration goes in as the argument after the
     * headers that executeRequest supplies.
     */
    override suspend fun getCultureSettingsList(
        cultureSettingsListServiceInput: CultureSettingsListServiceInput
    ): DataResponse<CultureSettingsListResponse, ServiceError> =
        executeRequest(
            useCache = cultureSettingsListServiceInput.useCache,
            extraHeaders = cultureSettingsListServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Public
        ) { headers ->
            getCultureSettingsList(headers, coreConfigurations.apiConfigurations.deviceApplication)
        }

    /**
     * Unlike the culture list, no application name is sent; the request carries only the headers.
     */
    override suspend fun getCurrencySettingsList(
        currencySettingsListServiceInput: CurrencySettingsListServiceInput
    ): DataResponse<CurrencySettingsListResponse, ServiceError> =
        executeRequest(
            useCache = currencySettingsListServiceInput.useCache,
            extraHeaders = currencySettingsListServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Public
        ) { headers ->
            getCurrenciesSettingsList(headers)
        }
}
