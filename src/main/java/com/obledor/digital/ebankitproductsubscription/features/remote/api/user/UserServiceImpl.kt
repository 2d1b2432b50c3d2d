/*
 * Implements the challenge by passing every constructor dependency, plus UserApi's class, up to
 * ObledorService. The call then goes through the inherited executeRequest, using the input's cache
 * flag, its extra headers and public authentication. The lambda receives a header map and calls
 * the UserApi method. It builds the request body from the transaction, delivery type and labels,
 * and passes the user and access-code ids as path arguments. This class only maps the input; it
 * does not convert the result.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.api.user

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitproductsubscription.features.remote.objects.user.users.ChallengeAccessCodeOnBoardingLabelDTO
import com.obledor.digital.ebankitproductsubscription.features.remote.requests.user.users.RequestChallengeAccessCodeOnBoarding
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.user.users.ResponseChallengeAccessCodeOnBoarding
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.user.users.ChallengeAccessCodeOnBoardingServiceInput
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal class UserServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations,
) : ObledorService<UserApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    UserApi::class.java, coreConfig
), UserService {

    override suspend fun challengeAccessCodeOnBoarding(input: ChallengeAccessCodeOnBoardingServiceInput): DataResponse<ResponseChallengeAccessCodeOnBoarding, out ServiceError> {
        // The authentication type is fixed to Public for this call, while the cache flag and
        // headers come from each input.
        return executeRequest(input.useCache, input.extraHeaders, AuthenticationType.Public) { headerMap ->
            challengeOnBoardingAccessCode(
                headerMap,
                RequestChallengeAccessCodeOnBoarding(
                    transactionId = input.transactionId,
                    deliveryTypeId = input.deliveryTypeId,
                    labels = input.labels?.map {
                        // A null labels list stays null in the body rather than becoming empty.
                        // Each label is copied into a DTO by position as id, then value.
                        ChallengeAccessCodeOnBoardingLabelDTO(
                            it.id, it.value
                        )
                    }
                ),
                input.userId,
                input.accessCodeId
            )
        }
    }

}
