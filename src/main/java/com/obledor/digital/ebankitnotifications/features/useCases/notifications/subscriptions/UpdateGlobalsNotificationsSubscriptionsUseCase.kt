/*
 * Sends an update of global notification subscriptions through the notifications service and
 * returns a GenericOutput or an error. run reads a success payload as a ResponseObject: with no
 * error object it maps the ResponseGeneric, and with one it builds an ApiError from that object
 * and the response headers. On the error path, an ApiError coded OAuthTokenInvalid first posts
 * EXPIRED to the core session manager, and then every service error is wrapped as a
 * RemoteServiceError.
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
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateGlobalsNotificationsSubscriptionServiceInput

class UpdateGlobalsNotificationsSubscriptionsUseCase(
    private val notificationsService: NotificationsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<UpdateGlobalsNotificationsSubscriptionServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * No validation is done, and every input reaches run.
     */
    override suspend fun validateInput(data: UpdateGlobalsNotificationsSubscriptionServiceInput): Boolean {
        return true
    }
    override suspend fun run(data: UpdateGlobalsNotificationsSubscriptionServiceInput): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> {
        // A single service call produces the DataResponse, and its type picks the branch.
        return when (val serviceResponse = notificationsService.updateGlobalsSubscriptions(data)) {
            is DataResponse.Success -> {
                // The server can report failure inside a success reply, so errorObj is checked
                // before the payload is used.
                val dataResponse = serviceResponse.data as ResponseObject<*>
                when (val errorObject = dataResponse.errorObj) {
                    null -> {
                        // A payload without an error must be a ResponseGeneric, whose mapToOutput
                        // gives the success value.
                        val output = (dataResponse as ResponseGeneric).mapToOutput()
                        UseCaseResult.Success(output)
                    }
                    else -> {
                        // Headers come from the payload as a BaseApiResponse and travel with the
                        // error object, so callers can read them on failure.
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
                // Only an ApiError is checked for the token code; any other error passes straight
                // to the return below.
                when (val error = serviceResponse.error) {
                    is ServiceError.ApiError -> {
                        if (error.errorObj.errorCode == "OAuthTokenInvalid")
                            // Posting EXPIRED lets observers of the session status react to a
                            // rejected token.
                            coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                SessionStatus.EXPIRED
                            )
                    }
                    else -> {}
                }
                // The error is returned even after the session was marked expired, so the caller
                // still sees the failure.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceResponse.error))
            }
        }
    }
}
