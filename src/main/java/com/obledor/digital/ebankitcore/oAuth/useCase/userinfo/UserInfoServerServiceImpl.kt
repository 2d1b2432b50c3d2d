/*
 * Sends the input's URL to UserInfoServerAPI through ObledorService's executeRequest and asks for
 * the Private authentication type. The class keeps no state of its own and hands its constructor
 * arguments to ObledorService together with the API's class.
 */
package com.obledor.digital.ebankitcore.oAuth.useCase.userinfo

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Reads the signed-in user's claims from the identity server's userinfo endpoint (the full URL
 * comes in the input), with the user's private token.
 */
class UserInfoServerServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfigurations: CoreConfigurations
) : ObledorService<UserInfoServerAPI>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    UserInfoServerAPI::class.java,
    coreConfigurations
), UserInfoServerService {

    /**
     * The cache flag and extra headers go to executeRequest unchanged, and the headers it passes
     * to the lambda go with the request. The inner userInfo takes a URL and headers, so it is the
     * two-argument API call, not a recursive call of this override.
     */
    override suspend fun userInfo(userInfoInput: UserInfoInput): DataResponse<UserInfoResponse, ServiceError> =
        executeRequest(
            useCache = userInfoInput.useCache,
            extraHeaders = userInfoInput.extraHeaders,
            authenticationType = AuthenticationType.Private
        ) { headers ->
            userInfo(userInfoInput.url, headers)
        }
}
