/*
 * Declares the Retrofit PUT that updates a customer's data protection consents, sending a consents
 * request body along with caller-supplied headers.
 */
package com.obledor.digital.ebankitbase.features.remote.api.dataProtection

import com.obledor.digital.ebankitbase.features.remote.requests.dataProtection.consents.RequestManageUserConsentsInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface DataProtectionApi {

    /**
     * Unlike the other APIs here, this method takes the header map first and the body second, and
     * callers must pass them in that order.
     */
    @PUT(DataProtectionApiServiceEndpoints.UpdateUserConsent)
    fun updateUserConsent(
        @HeaderMap headerMap: Map<String, String>,
        @Body updateConsentRequestBody: RequestManageUserConsentsInput
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>
}
