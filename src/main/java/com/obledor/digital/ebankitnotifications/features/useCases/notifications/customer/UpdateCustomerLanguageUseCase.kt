/*
 * Sends a customer's language update to the notifications service and turns the reply into a use
 * case result. A success reply that still carries an error object is reported as an API error. A
 * failed call whose API error code is OAuthTokenInvalid also sets the session status to expired
 * before the error is returned.
 */
package com.obledor.digital.ebankitnotifications.features.useCases.notifications.customer

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitnotifications.features.remote.api.notifications.NotificationsService
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateCustomerLanguageInput

class UpdateCustomerLanguageUseCase(
    private val notificationsService: NotificationsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<UpdateCustomerLanguageInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Returns true for every input, so nothing in the language request is checked here.
     */
    override suspend fun validateInput(input: UpdateCustomerLanguageInput): Boolean {
        return true
    }

    override suspend fun run(input: UpdateCustomerLanguageInput): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> {
        return when (val response = notificationsService.updateCustomerLanguage(input)) {
            is DataResponse.Success -> {
                // A Success only means the call completed, and the body may still hold errorObj.
                // That object takes priority and is rewrapped with the reply headers as an
                // ApiError, so callers see it as a failed call.
                if (response.data.errorObj != null) {
                    // error object returned inside a successful response
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                response.data.errorObj!!,
                                response.data.headers
                            )
                        )
                    )
                } else {
                    UseCaseResult.Success(response.data.mapToOutput())
                }
            }

            is DataResponse.Error -> {
                when (val serviceError = response.error) {
                    is ServiceError.ApiError -> {
                        // Only an ApiError carries an errorCode; every other ServiceError kind
                        // goes straight to the error result below.
                        when (serviceError.errorObj.errorCode) {
                            "OAuthTokenInvalid" -> {
                                // OAuthTokenInvalid means the token is no longer accepted, so the
                                // shared session status is set to EXPIRED for whatever watches
                                // onSessionStatusChanged.
                                coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                    SessionStatus.EXPIRED
                                )
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
                // The service's own error is returned in every failure case, including after the
                // session has been marked expired.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

}
