/*
 * Implements image deletion by inheriting the shared request machinery of ObledorService, bound to
 * MarketplaceChequesApi. The six constructor dependencies go unchanged to the base class, together
 * with the API class it uses to reach the endpoints. deleteImage turns one DeleteImageInput into
 * one request made with AuthenticationType.Private.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.deleteImage

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.marketplaceChequesCore.remote.api.MarketplaceChequesApi
import com.obledor.digital.marketplaceChequesCore.remote.responses.DeleteImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.DeleteImageInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class DeleteImageImpl(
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
    ApiDeleteImageService {
    /**
     * Inside the lambda, this is the MarketplaceChequesApi proxy, because only that type has a
     * deleteImage taking these named parameters. headers is the map executeRequest passes in, and
     * the input's extraHeaders and useCache go to it. The return type is inferred from
     * executeRequest and must match the interface.
     */
    override suspend fun deleteImage(input: DeleteImageInput) = executeRequest(
        useCache = input.useCache,
        extraHeaders = input.extraHeaders,
        authenticationType = AuthenticationType.Private
    ) { headers ->
        this.deleteImage(
            instanceId = input.instanceId,
            imageId = input.imageId,
            headerMap = headers
        )
    }
}
