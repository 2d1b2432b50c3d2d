/*
 * Declares the suspending authentication operations callers use: authorizing a client and user,
 * validating a credential for an interaction, and requesting a one-time password. Each returns a
 * DataResponse that holds either the parsed result or a ServiceError.
 */
package com.obledor.digital.ebankitapiauthentication.remote.api

import com.obledor.digital.ebankitapiauthentication.remote.responses.ResponseAuthorization
import com.obledor.digital.ebankitapiauthentication.remote.responses.ResponseValidate
import com.obledor.digital.ebankitapiauthentication.remote.serviceInput.AuthorizeServiceInput
import com.obledor.digital.ebankitapiauthentication.remote.serviceInput.RequestOtpServiceInput
import com.obledor.digital.ebankitapiauthentication.remote.serviceInput.ValidateServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError

interface ApiAuthorizationService {

    suspend fun authorize(authorizeInput: AuthorizeServiceInput): DataResponse<ResponseAuthorization, ServiceError>
    suspend fun validate(validateInput: ValidateServiceInput): DataResponse<ResponseValidate, ServiceError>
    /**
     * The Boolean is the server's answer, and the shown implementation turns false into an error.
     */
    suspend fun requestOtp(requestOtpInput: RequestOtpServiceInput): DataResponse<Boolean, ServiceError>

}
