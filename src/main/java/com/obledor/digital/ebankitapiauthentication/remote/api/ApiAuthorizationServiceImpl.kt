/*
 * Implements the authentication calls by turning each service input into a request body or path
 * value and firing the matching AuthorizationApi call through the inherited apiImplementation. It
 * then awaits the returned Deferred. A private await-and-map helper for each call folds three
 * outcomes into one DataResponse: an HTTP or transport error passes through, a successful body
 * that reports a failure becomes an ApiError, and any exception thrown while awaiting becomes an
 * InternalError. Callers therefore get failures from await only as DataResponse.Error values.
 */
package com.obledor.digital.ebankitapiauthentication.remote.api

import com.obledor.digital.ebankitapiauthentication.remote.objects.toErrorObj
import com.obledor.digital.ebankitapiauthentication.remote.requests.RequestAuthorize
import com.obledor.digital.ebankitapiauthentication.remote.requests.RequestValidate
import com.obledor.digital.ebankitapiauthentication.remote.responses.ResponseAuthorization
import com.obledor.digital.ebankitapiauthentication.remote.responses.ResponseValidate
import com.obledor.digital.ebankitapiauthentication.remote.serviceInput.AuthorizeServiceInput
import com.obledor.digital.ebankitapiauthentication.remote.serviceInput.RequestOtpServiceInput
import com.obledor.digital.ebankitapiauthentication.remote.serviceInput.ValidateServiceInput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.BaseService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit

/**
 * Passes the Retrofit instance, the API interface class, and the core data store and configuration
 * to BaseService, since apiImplementation used below is not declared in this class.
 */
class ApiAuthorizationServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    coreConfig: CoreConfigurations
) : BaseService<AuthorizationApi>(retrofit, AuthorizationApi::class.java, coreModuleDataStore, coreConfig), ApiAuthorizationService {

    override suspend fun authorize(authorizeInput: AuthorizeServiceInput): DataResponse<ResponseAuthorization, ServiceError> {

        val map = HashMap<String, String>()
        map.combineHeaders(false, map)

        // Copies every input field one-to-one into the request body, and no value is checked or
        // defaulted here.
        val requestAuthorize = RequestAuthorize(
            clientId = authorizeInput.clientId,
            clientSecret = authorizeInput.clientSecret,
            scopes = authorizeInput.scopes,
            redirectUri = authorizeInput.redirectUri,
            state = authorizeInput.state,
            nonce = authorizeInput.nonce,
            responseType = authorizeInput.responseType,
            username = authorizeInput.username,
            deviceInfo = authorizeInput.deviceInfo
        )

        val response = apiImplementation.authorize(requestAuthorize)
        return response.awaitAndMapAuthorize()
    }

    override suspend fun validate(validateInput: ValidateServiceInput): DataResponse<ResponseValidate, ServiceError> {

        val map = HashMap<String, String>()
        map.combineHeaders(false, map)

        val requestValidate = RequestValidate(
            interaction = validateInput.interaction,
            credentialType = validateInput.credentialType,
            credentialValue = validateInput.credentialValue
        )

        val response = apiImplementation.validate(requestValidate)
        return response.awaitAndMapValidate()
    }

    override suspend fun requestOtp(requestOtpInput: RequestOtpServiceInput): DataResponse<Boolean, ServiceError> {

        val map = HashMap<String, String>()
        map.combineHeaders(false, map)

        // Only the interaction identifier is sent, and it becomes the {interaction} path segment
        // of the PUT.
        val response = apiImplementation.requestOtp(requestOtpInput.interaction)
        return response.awaitAndMapOtp()
    }

    /**
     * For example, a Success whose body has error set becomes Error(ApiError(error.toErrorObj(),
     * emptyMap())). A Success with error null is returned unchanged, and an exception thrown by
     * await becomes Error(InternalError(message)).
     */
    private suspend fun Deferred<DataResponse<ResponseAuthorization, ServiceError>>.awaitAndMapAuthorize(): DataResponse<ResponseAuthorization, ServiceError> {
        return try {
            when (val response = this.await()) {
                is DataResponse.Success -> {
                    // A response can decode successfully yet still carry an error field, and
                    // treating it as success would let callers act on a failed authorization.
                    if (response.data.error != null)
                        DataResponse.Error(
                            ServiceError.ApiError(
                                response.data.error!!.toErrorObj(),
                                emptyMap()
                            )
                        )
                    else
                        response
                }
                is DataResponse.Error -> response
            }
        } catch (e: java.lang.Exception) {
            // e.message may be null, so the InternalError can carry no text.
            DataResponse.Error(ServiceError.InternalError(e.message))
        }
    }

    /**
     * Applies the same mapping as awaitAndMapAuthorize to the validate response and its error
     * field.
     */
    private suspend fun Deferred<DataResponse<ResponseValidate, ServiceError>>.awaitAndMapValidate(): DataResponse<ResponseValidate, ServiceError> {
        return try {
            when (val response = this.await()) {
                is DataResponse.Success -> {
                    if (response.data.error != null)
                        DataResponse.Error(
                            ServiceError.ApiError(
                                response.data.error!!.toErrorObj(),
                                emptyMap()
                            )
                        )
                    else
                        response
                }
                is DataResponse.Error -> response
            }
        } catch (e: java.lang.Exception) {
            DataResponse.Error(ServiceError.InternalError(e.message))
        }
    }

    /**
     * The OTP endpoint answers only with a Boolean, so the flag itself decides the outcome.
     * Success(true) is returned as is, and Success(false) becomes an ApiError with a default
     * ErrorObj because the body carries no error details.
     */
    private suspend fun Deferred<DataResponse<Boolean, ServiceError>>.awaitAndMapOtp(): DataResponse<Boolean, ServiceError> {
        return try {
            when (val response = this.await()) {
                is DataResponse.Success -> {
                    if (response.data)
                        response
                    else
                        DataResponse.Error(
                            ServiceError.ApiError(
                                ErrorObj(),
                                emptyMap()
                            )
                        )
                }
                is DataResponse.Error -> response
            }
        } catch (e: java.lang.Exception) {
            DataResponse.Error(ServiceError.InternalError(e.message))
        }
    }

}
