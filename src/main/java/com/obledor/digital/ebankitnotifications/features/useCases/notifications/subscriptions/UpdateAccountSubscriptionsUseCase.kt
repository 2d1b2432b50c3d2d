/*
 * Sends an update of account notification subscriptions through the notifications service and
 * reports the outcome as a generic use-case result. run checks a success payload for a server-side
 * error object, maps a clean ResponseGeneric to a GenericOutput, and turns an error object into an
 * ApiError that carries the response headers. On a transport-level ApiError with code
 * OAuthTokenInvalid, it posts an EXPIRED status to the core session manager and then returns the
 * error.
 */
package com.obledor.digital.ebankitnotifications.features.useCases.notifications.subscriptions

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitnotifications.features.remote.api.notifications.NotificationsService
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateAccountSubscriptionServiceInput

class UpdateAccountSubscriptionsUseCase(
    private val notificationsService: NotificationsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<UpdateAccountSubscriptionServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Every input passes, so any check on the update data is left to the service.
     */
    override suspend fun validateInput(data: UpdateAccountSubscriptionServiceInput): Boolean {
        return true
    }
    override suspend fun run(data: UpdateAccountSubscriptionServiceInput): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> {
            // The update is made once per call, and its DataResponse decides the success or error
            // path below.
            return when (val serviceResponse = notificationsService.updateAccountSubscriptions(data)) {
                is DataResponse.Success -> {
                    // A success can still carry an errorObj from the server, so the payload is
                    // read as a ResponseObject before it is treated as a result.
                    val dataResponse = serviceResponse.data as ResponseObject<*>
                    when (val errorObject = dataResponse.errorObj) {
                        null -> {
                            // A clean reply must be a ResponseGeneric; its own mapToOutput builds
                            // the GenericOutput returned to the caller.
                            val output = (dataResponse as ResponseGeneric).mapToOutput()
                            UseCaseResult.Success(output)
                        }
                        else -> {
                            // The server's error object and the headers read through
                            // BaseApiResponse are combined into an ApiError, matching the shape of
                            // errors on the failure path.
                            UseCaseResult.Error(
                                UseCaseError.RemoteServiceError(
                                    ServiceError.ApiError(
                                        errorObject,
                                        (dataResponse as BaseApiResponse).headers
                                    )
                                )
                            )
                        }
                    }
                }
                is DataResponse.Error -> {
                    // The token-invalid check applies only to ApiError, and other service errors
                    // skip it. A match posts EXPIRED so session observers can react.
                    when (val error = serviceResponse.error) {
                        is ServiceError.ApiError -> {
                            if (error.errorObj.errorCode == "OAuthTokenInvalid")
                                coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                    SessionStatus.EXPIRED
                                )
                        }
                        else -> {}
                    }
                    // The original service error is returned whether or not the session was marked
                    // expired.
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceResponse.error))
                }
            }
    }
}
