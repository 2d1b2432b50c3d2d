/*
 * Declares the Retrofit contract for security calls: fetching access code types, fetching the OTP
 * delivery channels for one access code type, and logging a device out with a request body. Each
 * method takes a header map and returns a Deferred wrapping either the typed response or a
 * ServiceError.
 */
package com.obledor.digital.ebankitbase.features.remote.api.security

import com.obledor.digital.ebankitbase.features.remote.requests.security.RequestDeviceLogoutObj
import com.obledor.digital.ebankitbase.features.remote.responses.security.accessCodeTypes.ResponseAccessCodeTypes
import com.obledor.digital.ebankitbase.features.remote.responses.security.credentials.GetOtpDeliveryChannel
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface SecurityApi {
    @GET(SecurityApiServiceEndpoints.AccessCodeTypes)
    fun accessCodeTypes(@HeaderMap headerMap: Map<String, String>): Deferred<DataResponse<ResponseAccessCodeTypes, ServiceError>>

    /**
     * Here the header map comes first and the path id second, and SecurityServiceImpl calls this
     * method positionally in that order.
     */
    @GET(SecurityApiServiceEndpoints.GetOtpDeliveryChannel)
    fun getOtpDeliveryChannel(
        @HeaderMap headerMap: Map<String, String>,
        @Path(value = "accessCodeTypeId") codeTypeId: Int
    ): Deferred<DataResponse<GetOtpDeliveryChannel, ServiceError>>

    @POST(SecurityApiServiceEndpoints.DeviceLogout)
    fun requestDeviceLogout(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestDeviceLogoutObj: RequestDeviceLogoutObj,
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>
}
