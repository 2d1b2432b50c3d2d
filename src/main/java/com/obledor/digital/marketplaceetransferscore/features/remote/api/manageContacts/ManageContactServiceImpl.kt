/*
 * Implements the contact call in the same way as the other marketplace services here. The
 * inherited executeRequest runs a block against MarketplaceApi, takes caching and extra headers
 * from the input, and always uses private authentication. Only contactId and the headers reach the
 * API.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.api.manageContacts

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.marketplaceetransferscore.features.remote.api.MarketplaceApi
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.ManageContactsResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ManageContactInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Runs contact calls through ObledorService against MarketplaceApi. It holds no state of its own
 * beyond what the base class keeps.
 */
internal class ManageContactServiceImpl(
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
), ApiManageContactService {

    /**
     * Returns whatever DataResponse executeRequest produces, without mapping or checking it.
     */
    override suspend fun manageContact(input: ManageContactInput): DataResponse<ManageContactsResponse, ServiceError> {
        // The block passes the headers it is given on as headerMap, and manageContacts is resolved
        // on the block's receiver rather than on this class. A null contactId is sent as an empty
        // string instead of stopping the call.
        return executeRequest(useCache = input.useCache, extraHeaders = input.extraHeaders, authenticationType = AuthenticationType.Private) { headers ->
            this.manageContacts(
                contactId = input.contactId.orEmpty(),
                headerMap = headers
            )
        }
    }

}
