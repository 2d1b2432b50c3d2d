/*
 * Implements ApiPayeesService on top of ObledorService, which is given the Retrofit instance, HTTP
 * client, data store and auth manager and builds calls against MarketplaceBillPaymentsApi.
 * getPayees hands the input's cache flag and headers to executeRequest with private
 * authentication. It supplies only a lambda that makes the raw API call, so request execution is
 * left to the base class.
 */
package com.obledor.digital.marketplaceBillPaymentsCore.remote.api.managePayees

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.marketplaceBillPaymentsCore.remote.api.MarketplaceBillPaymentsApi
import com.obledor.digital.marketplaceBillPaymentsCore.remote.responses.PayeesResponse
import com.obledor.digital.marketplaceBillPaymentsCore.remote.serviceInputs.PayeesInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class PayeesServiceImpl(retrofit: Retrofit,
                        coreModuleDataStore: CoreModuleDataStore,
                        httpClient: OkHttpClient,
                        appContext: Context,
                        authManagerService: AuthManagerService,
                        coreConfig: CoreConfigurations)
    : ObledorService<MarketplaceBillPaymentsApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    MarketplaceBillPaymentsApi::class.java,
    coreConfig
), ApiPayeesService {

    override suspend fun getPayees(input: PayeesInput): DataResponse<PayeesResponse, ServiceError> {
        // The headers given to the lambda come from executeRequest, not straight from
        // input.extraHeaders.
        return executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { extraHeaders ->
            this.getPayees(
                input.categoryId.orEmpty(),
                extraHeaders
            )
        }
    }

}
