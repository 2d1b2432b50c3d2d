/*
 * Requests PDF generation through MarketplaceChequesApi by reshaping a GeneratePDFInput into a
 * RequestGeneratePDF and running it through the inherited executeRequest. Caching and extra
 * headers follow the input, while authentication is fixed to AuthenticationType.Private.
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
import com.obledor.digital.marketplaceChequesCore.remote.requests.voidCheque.Arguments
import com.obledor.digital.marketplaceChequesCore.remote.requests.voidCheque.RequestGeneratePDF
import com.obledor.digital.marketplaceChequesCore.remote.responses.voidCheque.GeneratePDFResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.voidCheque.GeneratePDFInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Dependencies are forwarded unchanged to ObledorService, typed to MarketplaceChequesApi, the same
 * wiring as the other cheque services.
 */
internal class GeneratePDFImpl(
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
), ApiGeneratePDFService {

    /**
     * Suspends until executeRequest finishes and returns its DataResponse as is, so callers see
     * ObledorService's success or ServiceError outcome.
     */
    override suspend fun generatePDF(input:GeneratePDFInput): DataResponse<GeneratePDFResponse, ServiceError> {
        // In the block, this is the MarketplaceChequesApi receiver, since the service's
        // generatePDF accepts only a GeneratePDFInput. documentTypeId stays at the top level of
        // the request, while accountNumber is wrapped in Arguments. SendEmailImpl uses the same
        // split with ArgumentsSendEmail.
        return executeRequest(
            input.useCache,
            input.extraHeaders, AuthenticationType.Private
        ) { headers ->
            this.generatePDF(
                RequestGeneratePDF(
                    input.documentTypeId,
                    Arguments(input.accountNumber)
                ), headers
            )
        }
    }
}
