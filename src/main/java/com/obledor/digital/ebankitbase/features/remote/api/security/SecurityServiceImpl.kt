/*
 * Implements SecurityService by running each call through the base class's executeRequest with the
 * input's cache flag and extra headers. The block then calls the matching SecurityApi method with
 * the header map it provides. Fetching access code types requests public authentication, while
 * delivery channels and device logout use private authentication.
 */
package com.obledor.digital.ebankitbase.features.remote.api.security

import android.content.Context
import com.obledor.digital.ebankitbase.features.remote.requests.security.RequestDeviceLogoutObj
import com.obledor.digital.ebankitbase.features.remote.responses.security.accessCodeTypes.ResponseAccessCodeTypes
import com.obledor.digital.ebankitbase.features.remote.responses.security.credentials.GetOtpDeliveryChannel
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.accessCodeTypes.GetAccessCodeTypesServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.credentials.RequestOtpDeliveryChannelsServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.manageDevices.RequestDeviceLogoutServiceInput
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

class SecurityServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations,
) : ObledorService<SecurityApi>(
    retrofit, coreModuleDataStore, httpClient, appContext,
    authManagerService, SecurityApi::class.java, coreConfig
), SecurityService {
    override suspend fun accessCodeTypes(
        getAccessCodeTypesServiceInput: GetAccessCodeTypesServiceInput
    ): DataResponse<ResponseAccessCodeTypes, ServiceError> {
        // This call uses AuthenticationType.Public, unlike the other two. The block passes only
        // the header map, because this endpoint has no path parameter and no body.
        return executeRequest(
            getAccessCodeTypesServiceInput.useCache,
            getAccessCodeTypesServiceInput.extraHeaders,
            AuthenticationType.Public
        ) { map ->
            accessCodeTypes(map)
        }
    }

    override suspend fun getDeliveryChannels(
        input: RequestOtpDeliveryChannelsServiceInput
    ): DataResponse<GetOtpDeliveryChannel, ServiceError> {
        // Inside the block, the two-argument call resolves to SecurityApi's getOtpDeliveryChannel.
        // The arguments go in header-map-then-id order to match that declaration.
        return executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { map ->
            getOtpDeliveryChannel(map, input.accessCodeTypeId)
        }
    }

    override suspend fun requestDeviceLogout(
        input: RequestDeviceLogoutServiceInput
    ): DataResponse<ResponseGeneric, ServiceError> {
        // The block builds a RequestDeviceLogoutObj from the input's deviceId and
        // deviceExternalId. The call resolves to SecurityApi's requestDeviceLogout, because this
        // override takes a single input argument.
        return executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { map ->
            requestDeviceLogout(map, RequestDeviceLogoutObj(input.deviceId, input.deviceExternalId))
        }
    }


}
