/*
 * Implements the contracts service over ObledorService for ContractsApi. The update passes the
 * input's cache flag and extra headers to executeRequest and fixes authentication to Private. Its
 * lambda spreads the input into the two path ids, a body holding only relationStatusId, and the
 * header map that executeRequest passes in.
 */
package com.obledor.digital.ebankitbase.features.remote.api.contracts

import android.content.Context
import com.obledor.digital.ebankitbase.features.remote.requests.contracts.RequestUpdateUserRelationStatus
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.contracts.UpdateUserRelationStatusServiceInput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The constructor arguments go straight to ObledorService along with ContractsApi::class.java,
 * which sets the API type the request lambdas run against.
 */
class ContractsServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations,
) : ObledorService<ContractsApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    ContractsApi::class.java,
    coreConfig
),
    ContractsService {
    override suspend fun updateUserRelationStatus(updateUserRelationStatusServiceInput: UpdateUserRelationStatusServiceInput): DataResponse<ResponseGeneric, ServiceError> {
        // Authentication is fixed to Private here, whatever the input holds.
        return executeRequest(updateUserRelationStatusServiceInput.useCache,
            updateUserRelationStatusServiceInput.extraHeaders,
            AuthenticationType.Private,
            {
                // A four-argument call matches only ContractsApi.updateUserRelationStatus, so
                // arguments must follow that interface's order. Swapping the two ids would not
                // compile, because one is an Int and the other a String.
                updateUserRelationStatus(
                    updateUserRelationStatusServiceInput.contractId,
                    updateUserRelationStatusServiceInput.userId,
                    RequestUpdateUserRelationStatus(updateUserRelationStatusServiceInput.relationStatusId),
                    it
                )
            })
    }
}
