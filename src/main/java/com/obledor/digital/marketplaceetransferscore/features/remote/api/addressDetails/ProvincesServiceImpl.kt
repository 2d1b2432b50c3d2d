/*
 * Implements the province lookup by handing a request block to the executeRequest helper inherited
 * from ObledorService. The input decides caching and extra headers, while authentication is always
 * private. The block maps the input onto the MarketplaceApi call.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.api.addressDetails

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.marketplaceetransferscore.features.remote.api.MarketplaceApi
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.ProvincesResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ProvincesInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Sends province lookups through the shared ObledorService request pipeline, using MarketplaceApi.
 * All constructor arguments go straight to the base class.
 */
internal class ProvincesServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations,
) : ObledorService<MarketplaceApi>(
    retrofit = retrofit,
    coreModuleDataStore = coreModuleDataStore,
    httpClient = httpClient,
    appContext = appContext,
    authManagerService = authManagerService,
    serviceClass = MarketplaceApi::class.java,
    coreConfig = coreConfig
), ApiAddressDetailsService {
  /**
   * Suspends until executeRequest finishes and returns its DataResponse unchanged, so success and
   * ServiceError both reach the caller in one value.
   */
  override suspend fun getProvinces(input: ProvincesInput): DataResponse<ProvincesResponse, ServiceError> {
    // The block receives headers from executeRequest and must pass them on as headerMap. Its
    // getProvinces is called on the block's receiver, not on this service, since it takes
    // functionality, countryId and headerMap. A null functionality or countryId is sent as an
    // empty string, so the request still goes out.
    return executeRequest(useCache = input.useCache, extraHeaders = input.extraHeaders, authenticationType = AuthenticationType.Private) { headers ->
      this.getProvinces(
          functionality = input.functionality.orEmpty(),
          countryId = input.countryId.orEmpty(),
          headerMap = headers
      )
    }
  }

}
