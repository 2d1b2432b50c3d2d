/*
 * Implements the data protection service over ObledorService for DataProtectionApi. The update
 * passes the input's cache flag and extra headers to executeRequest with Private authentication.
 * Its lambda turns the flat service input into a RequestManageUserConsentsInput holding a
 * one-element consent list, then calls the API with the header map that executeRequest supplies.
 */
package com.obledor.digital.ebankitbase.features.remote.api.dataProtection

import android.content.Context
import com.obledor.digital.ebankitbase.features.remote.objects.dataProtection.consents.UpdateUserConsentInput
import com.obledor.digital.ebankitbase.features.remote.requests.dataProtection.consents.RequestManageUserConsentsInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.dataProtection.consents.UpdateUserConsentServiceInput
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
 * ObledorService receives DataProtectionApi::class.java, which sets the API type for calls made
 * inside executeRequest lambdas.
 */
class DataProtectionServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations,
) : ObledorService<DataProtectionApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    DataProtectionApi::class.java,
    coreConfig
),
    DataProtectionService {
    /**
     * Each call sends exactly one consent, so updating several consents takes one call per
     * consent.
     */
    override suspend fun updateUserConsent(input: UpdateUserConsentServiceInput): DataResponse<ResponseGeneric, ServiceError> {
        // Authentication is fixed to Private for this call, whatever the input holds.
        return executeRequest(input.useCache,
            input.extraHeaders,
            AuthenticationType.Private,
            {
                // The header map is the first argument because DataProtectionApi declares it
                // before the body. The two-argument call resolves to the API method, not this
                // class's one-argument override. consentId, versionId, accepted and documentId
                // become a single UpdateUserConsentInput inside a list, and the four remaining
                // constructor arguments of the request are passed as null.
                updateUserConsent(
                    it,
                    RequestManageUserConsentsInput(
                        listOf(
                            UpdateUserConsentInput(
                                input.consentId,
                                input.versionId,
                                input.accepted,
                                input.documentId
                            )
                        ),
                        null,
                        null,
                        null,
                        null
                    )
                )
            })
    }
}
