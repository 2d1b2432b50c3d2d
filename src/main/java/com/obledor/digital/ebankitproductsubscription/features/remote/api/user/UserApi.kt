/*
 * Declares the Retrofit call that posts an onboarding access-code challenge. The userId and
 * accessCodeId arguments fill the URL placeholders, and the caller supplies the headers. It
 * returns a Deferred that holds either the response or a ServiceError.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.api.user

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitproductsubscription.features.remote.requests.user.users.RequestChallengeAccessCodeOnBoarding
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.user.users.ResponseChallengeAccessCodeOnBoarding
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

internal interface UserApi {

    @POST(UserApiServiceEndpoints.ChallengeAccessCodeOnBoarding)
    fun challengeOnBoardingAccessCode(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestChallengeAccessCodeBody: RequestChallengeAccessCodeOnBoarding,
        @Path("userId") userId: String,
        @Path("accessCodeId") accessCodeId: String,
    ): Deferred<DataResponse<ResponseChallengeAccessCodeOnBoarding, ServiceError>>

}
