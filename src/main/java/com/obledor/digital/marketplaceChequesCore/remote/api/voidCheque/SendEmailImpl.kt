/*
 * Sends an email through MarketplaceChequesApi by reshaping a SendEmailInput into a
 * RequestSendEmail and running it through the inherited executeRequest. The input's cache flag and
 * extra headers are passed on, and authentication is always AuthenticationType.Private.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.marketplaceChequesCore.remote.api.MarketplaceChequesApi
import com.obledor.digital.marketplaceChequesCore.remote.requests.voidCheque.ArgumentsSendEmail
import com.obledor.digital.marketplaceChequesCore.remote.requests.voidCheque.RequestSendEmail
import com.obledor.digital.marketplaceChequesCore.remote.responses.voidCheque.SendEmailResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.voidCheque.SendEmailInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Dependencies are forwarded unchanged to ObledorService, typed to MarketplaceChequesApi.
 */
internal class SendEmailImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations
) : ObledorService<MarketplaceChequesApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    MarketplaceChequesApi::class.java,
    coreConfig
), ApiSendEmailService {

    /**
     * Suspends until executeRequest completes and returns its DataResponse unchanged, so errors
     * reach the caller as ServiceError values instead of being handled here.
     */
    override suspend fun sendEmail(input:SendEmailInput): DataResponse<SendEmailResponse, ServiceError> {
        // Within the block, this is the MarketplaceChequesApi receiver, not the service, since the
        // service's sendEmail takes a SendEmailInput. RequestSendEmail is built by position:
        // documentTypeId, then ArgumentsSendEmail with email before accountNumber, then
        // deliveryTypeId. Swapping arguments of matching types would still compile but send the
        // wrong values.
        return executeRequest(
            input.useCache,
            input.extraHeaders, AuthenticationType.Private
        ) { headers ->
            this.sendEmail(
                RequestSendEmail(
                    input.documentTypeId,
                    ArgumentsSendEmail(input.email,input.accountNumber),
                    input.deliveryTypeId
                ), headers
            )
        }
    }
}
