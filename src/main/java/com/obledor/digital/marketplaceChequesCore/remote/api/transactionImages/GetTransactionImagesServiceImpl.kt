/*
 * Implements the transaction-image fetch on ObledorService bound to MarketplaceChequesApi. Its
 * dependencies pass unchanged to the base class. The one method turns a GetTransactionImagesInput
 * into one request made with AuthenticationType.Private, making the input's ids non-null to suit
 * the Retrofit signature.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.transactionImages

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.marketplaceChequesCore.remote.api.MarketplaceChequesApi
import com.obledor.digital.marketplaceChequesCore.remote.responses.GetTransactionImagesResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.GetTransactionImagesInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class GetTransactionImagesServiceImpl(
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
    ApiGetTransactionImagesService {
    /**
     * orEmpty is needed because the API method takes non-null strings. A null accountTransactionId
     * or imageId becomes an empty path segment, and no exception is raised here. useCache and
     * extraHeaders pass through to executeRequest unchanged.
     */
    override suspend fun getTransactionImages(input: GetTransactionImagesInput) = executeRequest(
        useCache = input.useCache,
        extraHeaders = input.extraHeaders,
        authenticationType = AuthenticationType.Private
    ) { headers ->
        this.getTransactionImages(
            accountTransactionId = input.accountTransactionId.orEmpty(),
            imageId = input.imageId.orEmpty(),
            headerMap = headers
        )
    }
}
