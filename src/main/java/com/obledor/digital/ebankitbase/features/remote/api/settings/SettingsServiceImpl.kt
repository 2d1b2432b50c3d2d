/*
 * Implements SettingsService by turning each input object into a call to
 * ObledorService.executeRequest. The input's cache flag and extra headers go in, together with a
 * Public authentication type. A block then receives the finished header map and calls the matching
 * SettingsApi method with it. The DataResponse that executeRequest produces is returned to the
 * caller unchanged.
 */
package com.obledor.digital.ebankitbase.features.remote.api.settings

import android.content.Context
import com.obledor.digital.ebankitbase.features.remote.responses.settings.configuration.ResponseCountries
import com.obledor.digital.ebankitbase.features.remote.responses.settings.resources.ResponseGetGenericItems
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.configuration.GetCountriesServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.resources.GetGenericItemsInput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Binds SettingsApi to the shared ObledorService request pipeline. All constructor arguments are
 * forwarded unchanged to the base class.
 */
class SettingsServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations,
) : ObledorService<SettingsApi>(
    retrofit = retrofit,
    coreModuleDataStore = coreModuleDataStore,
    httpClient = httpClient,
    appContext = appContext,
    authManagerService = authManagerService,
    serviceClass = SettingsApi::class.java,
    coreConfig = coreConfig
), SettingsService {

    /**
     * Inside the block, the named arguments twoCharCode, threeCharCode and headerMap match
     * SettingsApi.countries rather than this override, so the call goes to the Api method and does
     * not recurse. Either code may be null, and a null code is left out of the query.
     */
    override suspend fun countries(countriesServiceInput: GetCountriesServiceInput): DataResponse<ResponseCountries,
            ServiceError> = executeRequest(
        useCache = countriesServiceInput.useCache,
        extraHeaders = countriesServiceInput.extraHeaders,
        authenticationType = AuthenticationType.Public
    ) { headerMap ->
        countries(
            twoCharCode = countriesServiceInput.twoCharCode,
            threeCharCode = countriesServiceInput.threeCharCode,
            headerMap = headerMap,
        )
    }

    /**
     * Follows the same pattern with one query value, and a null tableName is left out of the URL.
     * The block sends only the headerMap that executeRequest hands it, while the input's
     * extraHeaders reach the request only through executeRequest.
     */
    override suspend fun getGenericItems(getGenericItemsInput: GetGenericItemsInput): DataResponse<ResponseGetGenericItems,
            ServiceError> = executeRequest(
        useCache = getGenericItemsInput.useCache,
        extraHeaders = getGenericItemsInput.extraHeaders,
        authenticationType = AuthenticationType.Public
    ) { headerMap ->
        getGenericItems(
            tableName = getGenericItemsInput.tableName,
            headerMap = headerMap,
        )
    }
}
