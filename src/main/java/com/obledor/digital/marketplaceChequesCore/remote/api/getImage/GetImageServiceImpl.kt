/*
 * Implements the image fetch on top of ObledorService bound to MarketplaceChequesApi. The
 * constructor only forwards its dependencies and the API class to the base. getImage maps a
 * GetImageInput onto one request made with AuthenticationType.Private.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.getImage

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.marketplaceChequesCore.remote.api.MarketplaceChequesApi
import com.obledor.digital.marketplaceChequesCore.remote.responses.GetImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.GetImageInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class GetImageServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations,
) : ObledorService<MarketplaceChequesApi>(
    retrofit
    , coreModuleDataStore
    , httpClient
    , appContext
    , authManagerService
    , MarketplaceChequesApi::class.java
    , coreConfig
),
    ApiGetImageService {
    /**
     * The lambda's receiver is the API proxy, so this.getImage is the Retrofit call and not this
     * method. Only instanceId reaches the URL, while useCache and extraHeaders go to
     * executeRequest.
     */
    override suspend fun getImage(input: GetImageInput) = executeRequest(
        useCache = input.useCache,
        extraHeaders = input.extraHeaders,
        authenticationType = AuthenticationType.Private
    ) { headers ->
        this.getImage(
            instanceId = input.instanceId,
            headerMap = headers
        )
    }
}
