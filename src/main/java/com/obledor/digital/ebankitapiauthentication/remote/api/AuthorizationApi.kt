/*
 * Declares the HTTP endpoints from which Retrofit generates apiImplementation. Each method starts
 * its request and returns a Deferred that ApiAuthorizationServiceImpl awaits and maps.
 */
package com.obledor.digital.ebankitapiauthentication.remote.api

import com.obledor.digital.ebankitapiauthentication.remote.requests.RequestAuthorize
import com.obledor.digital.ebankitapiauthentication.remote.requests.RequestValidate
import com.obledor.digital.ebankitapiauthentication.remote.responses.ResponseAuthorization
import com.obledor.digital.ebankitapiauthentication.remote.responses.ResponseValidate
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AuthorizationApi {


    /**
     * Both POST calls send their request object as the body, serialized by the Retrofit instance's
     * converter.
     */
    @POST(AuthorizationApiServiceEndpoints.Authorize)
    fun authorize(@Body requestAuthorize: RequestAuthorize): Deferred<DataResponse<ResponseAuthorization, ServiceError>>

    @POST(AuthorizationApiServiceEndpoints.Validate)
    fun validate(@Body requestValidate: RequestValidate): Deferred<DataResponse<ResponseValidate, ServiceError>>

    /**
     * This PUT sends no body. The interaction value fills {interaction} in the path URL-encoded,
     * and Retrofit rejects a null value when the call is built.
     */
    @PUT(AuthorizationApiServiceEndpoints.RequestOtp)
    fun requestOtp(@Path("interaction") interaction: String?): Deferred<DataResponse<Boolean, ServiceError>>

}
