/*
 * Implements the campaigns service on top of ObledorService. The call hands the input's cache
 * flag, extra headers and authentication type to executeRequest, together with a lambda that
 * builds the request body and calls the Retrofit method. The header map that executeRequest passes
 * as the lambda's argument becomes the call's HeaderMap, and the DataResponse that executeRequest
 * returns is returned unchanged.
 */
package com.obledor.digital.ebankitbase.features.remote.api.campaigns

import android.content.Context
import com.obledor.digital.ebankitbase.features.remote.responses.campaigns.ResponseGetCampaignsExternal
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.campaigns.GetCampaignsExternalServiceInput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Gives CampaignsApi::class.java to ObledorService, so executeRequest lambdas run against
 * CampaignsApi.
 */
class CampaignsServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations,
) : ObledorService<CampaignsApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    CampaignsApi::class.java,
    coreConfig
),
    CampaignsService {
    /**
     * Unlike the contracts and data protection services, this call takes the authentication type
     * from the input, so the caller decides it.
     */
    override suspend fun getCampaignsExternal(serviceInput: GetCampaignsExternalServiceInput): DataResponse<ResponseGetCampaignsExternal, ServiceError> {
        return executeRequest(serviceInput.useCache,
            serviceInput.extraHeaders,
            serviceInput.authenticationType,
            {
                // A two-argument call can only match CampaignsApi.getCampaignsExternal, not this
                // class's one-argument override, so it runs against the API instance that
                // executeRequest provides. toRequest runs inside the lambda, so the body is built
                // only when the lambda is invoked.
                getCampaignsExternal(
                    serviceInput.toRequest(),
                    it
                )
            })
    }
}
