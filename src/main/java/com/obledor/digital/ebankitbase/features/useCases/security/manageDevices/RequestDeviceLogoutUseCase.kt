/*
 * Requests a device logout through the security service and turns the reply into a use-case
 * result. A successful call whose body still carries an error object becomes an API error, with
 * the reply's headers; otherwise the body is mapped to a generic output. A failed call whose API
 * error code is the invalid-OAuth-token code first marks the shared session as expired.
 */
package com.obledor.digital.ebankitbase.features.useCases.security.manageDevices

import com.obledor.digital.ebankitbase.features.remote.api.security.SecurityService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.manageDevices.RequestDeviceLogoutServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class RequestDeviceLogoutUseCase(
    private val securityService: SecurityService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<RequestDeviceLogoutServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Every input is accepted, so each request goes straight to the service.
     */
    override suspend fun validateInput(input: RequestDeviceLogoutServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: RequestDeviceLogoutServiceInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        val result = securityService.requestDeviceLogout(input)
        return when (result) {
            is DataResponse.Success -> {
                with(result.data) {
                    // A non-null errorObj takes precedence over the body's data, and mapToOutput
                    // runs only when errorObj is null.
                    errorObj?.let { errResp ->
                        UseCaseResult.Error(
                            UseCaseError.RemoteServiceError(ServiceError.ApiError(errResp, headers))
                        )
                    } ?: UseCaseResult.Success(mapToOutput())
                }
            }
            is DataResponse.Error -> {
                val errorObj = result.error
                // An invalid OAuth token means the session is no longer valid
                if (errorObj is ServiceError.ApiError && errorObj.errorObj.errorCode == "OAuthTokenInvalid") {
                    // The expired status is posted to the shared session store, so anything
                    // observing it is notified, and the error is still returned afterwards.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                // The service's own error is passed on unchanged, whether or not the session was
                // marked expired.
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        result.error
                    )
                )
            }
        }
    }
}
