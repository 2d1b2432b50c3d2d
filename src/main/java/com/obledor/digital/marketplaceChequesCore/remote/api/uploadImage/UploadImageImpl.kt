/*
 * Uploads one image through MarketplaceChequesApi by turning an UploadImageInput into a
 * RequestUploadImage and handing the call to the inherited executeRequest. The caller's useCache
 * flag and extra headers pass through unchanged, and the request is always made as
 * AuthenticationType.Private.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api.uploadImage

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.marketplaceChequesCore.remote.api.MarketplaceChequesApi
import com.obledor.digital.marketplaceChequesCore.remote.requests.RequestUploadImage
import com.obledor.digital.marketplaceChequesCore.remote.responses.UploadImageResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.UploadImageInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Constructor dependencies pass unchanged to ObledorService, typed to MarketplaceChequesApi, which
 * supplies the api used inside executeRequest.
 */
internal class UploadImageImpl(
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
), ApiUploadImageService {

    /**
     * Must be called from a coroutine. The result comes straight from executeRequest, so success
     * and ServiceError handling both happen in ObledorService.
     */
    override suspend fun uploadImage(input: UploadImageInput): DataResponse<UploadImageResponse, ServiceError> {
        // Inside the block, this is the MarketplaceChequesApi receiver, not the service, because
        // the service's own uploadImage takes only an UploadImageInput; headers is the value
        // executeRequest passes in. RequestUploadImage is built by position: only the sixth,
        // eighth, ninth and tenth arguments (instanceId, imageName, imageData, side) come from
        // input, and the others are null. Reordering that constructor would silently shift these
        // values.
        return executeRequest(
            input.useCache,
            input.extraHeaders, AuthenticationType.Private
        ) { headers ->
            this.uploadImage(
                RequestUploadImage(
                    null,
                    null,
                    null,
                    null,
                    null,
                    input.instanceId,
                    null,
                    input.imageName,
                    input.imageData,
                    input.side
                ), headers
            )
        }
    }
}
