/*
 * Implements the transfer options lookup. Unlike the other marketplace calls here, it sends a
 * RequestTransferOptions body built from the input. That body goes inside a block run by the
 * inherited executeRequest, which uses private authentication and the input's cache flag and extra
 * headers.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.api.transferOptions

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.marketplaceetransferscore.features.remote.api.MarketplaceApi
import com.obledor.digital.marketplaceetransferscore.features.remote.requests.RequestTransferOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.TransferOptionsResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.TransferOptionsInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the transfer options request body and sends it through ObledorService using
 * MarketplaceApi.
 */
internal class TransferOptionsImpl(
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
), ApiTransferOptionsService {
    /**
     * Returns the DataResponse from executeRequest as is, so callers handle the ServiceError
     * branch themselves.
     */
    override suspend fun transferOptions(input: TransferOptionsInput): DataResponse<TransferOptionsResponse, ServiceError> {
        // The block forwards its headers as headerMap and calls transferOptions on its receiver,
        // not on this class. The body's first three constructor parameters are set to null by
        // position. The five named fields are copied from the input unchanged, so a null there
        // stays null in the body rather than becoming an empty string as in the other services.
        return executeRequest(useCache = input.useCache, extraHeaders = input.extraHeaders, authenticationType = AuthenticationType.Private) { headers ->
            this.transferOptions(
                body = RequestTransferOptions(
                    null,
                    null,
                    null,
                    contactId = input.contactId,
                    email = input.email,
                    phoneNumber = input.phoneNumber,
                    accountNumber = input.accountNumber,
                    transferMethodId = input.transferMethodId,
                ),
                headerMap = headers
            )
        }
    }
}
