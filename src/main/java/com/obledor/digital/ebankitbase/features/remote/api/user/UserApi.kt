/*
 * Describes five Retrofit calls on a user's access codes and a delegate's access codes: a
 * challenge, a delivery type update, a delivery type read, a reset and an unlock. Every call takes
 * a caller-built header map and fills identifiers into path placeholders. The Deferred
 * DataResponse return type needs a matching call adapter on the Retrofit instance.
 */
package com.obledor.digital.ebankitbase.features.remote.api.user

import com.obledor.digital.ebankitbase.features.remote.requests.user.accessCodes.ChallengeAccessCodeRequest
import com.obledor.digital.ebankitbase.features.remote.requests.user.delegateAccessCodes.ResetAccessCodeRequest
import com.obledor.digital.ebankitbase.features.remote.responses.user.accessCodes.AccessCodeResponse
import com.obledor.digital.ebankitbase.features.remote.responses.user.accessCodes.ChallengeAccessCodeResponse
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface UserApi {

    /**
     * The Retrofit converter serializes the request body, and accessCodeId replaces the
     * {accessCodeId} segment of the path.
     */
    @POST(UserApiServiceEndpoints.ChallengeAccessCode)
    fun challengeAccessCode(
        @HeaderMap headerMap: Map<String, String>,
        @Body challengeAccessCodeRequestBody: ChallengeAccessCodeRequest,
        @Path("accessCodeId") accessCodeId: String,
    ): Deferred<DataResponse<ChallengeAccessCodeResponse, ServiceError>>

    @PUT(UserApiServiceEndpoints.UpdateAccessCodeDeliveryType)
    fun updateAccessCodeDeliveryType(
        @HeaderMap headerMap: Map<String, String>,
        @Path("accessCodeId") accessCodeId: String,
        @Path("deliveryTypeId") deliveryTypeId: Int,
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    @GET(UserApiServiceEndpoints.GetAccessCodeDeliveryType)
    fun getAccessCodeDeliveryType(
        @HeaderMap headerMap: Map<String, String>,
        @Path("accessCodeId") accessCodeId: String,
    ): Deferred<DataResponse<AccessCodeResponse, ServiceError>>

    @POST(UserApiServiceEndpoints.ResetDelegateAccessCode)
    fun resetDelegateAccessCode(
        @HeaderMap headerMap: Map<String, String>,
        @Body resetAccessCodeRequestBody: ResetAccessCodeRequest,
        @Path("delegateId") delegateId: String,
        @Path("accessCodeId") accessCodeId: String,
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    @POST(UserApiServiceEndpoints.UnlockDelegateAccessCode)
    fun unlockDelegateAccessCode(
        @HeaderMap headerMap: Map<String, String>,
        @Path("delegateId") delegateId: String,
        @Path("accessCodeId") accessCodeId: String,
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>
}
