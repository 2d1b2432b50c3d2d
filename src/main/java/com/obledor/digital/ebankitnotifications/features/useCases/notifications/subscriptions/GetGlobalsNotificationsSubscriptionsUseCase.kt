/*
 * Fetches the global notification subscriptions from the notifications service and turns the reply
 * into a use-case result. run makes one service call and sorts it three ways: a success payload
 * with no error object and a non-null result is mapped to an output, a success payload that
 * carries an error object becomes an ApiError with the response headers, and a transport-level
 * error is wrapped as it is. An API error whose code is OAuthTokenInvalid also marks the shared
 * session as expired before the error is returned. mapToOutput and mapToOutputList copy the DTO
 * fields into output types, keeping the operation id, progress, refresh context and headers.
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
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitnotifications.features.domain.outputs.notifications.subscriptions.GlobalNotificationSubscriptionsOutput
import com.obledor.digital.ebankitnotifications.features.domain.outputs.notifications.subscriptions.ListGlobalNotificationSubscriptionsOutput
import com.obledor.digital.ebankitnotifications.features.remote.api.notifications.NotificationsService
import com.obledor.digital.ebankitnotifications.features.remote.objects.notifications.GlobalNotificationSubscriptionDTO
import com.obledor.digital.ebankitnotifications.features.remote.responses.notifications.ResponseGlobalsNotificationSubscriptions
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.GetGlobalsNotificationsSubscriptionServiceInput

/**
 * Uses the notifications service for the request, and uses the core data store only to report an
 * expired session.
 */
class GetGlobalsNotificationsSubscriptionsUseCase(
    private val notificationsService: NotificationsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<GetGlobalsNotificationsSubscriptionServiceInput, ListGlobalNotificationSubscriptionsOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input as it is, so nothing stops a request before run calls the service.
     */
    override suspend fun validateInput(data: GetGlobalsNotificationsSubscriptionServiceInput): Boolean {
        return true
    }

    override suspend fun run(data: GetGlobalsNotificationsSubscriptionServiceInput): UseCaseResult<ListGlobalNotificationSubscriptionsOutput, UseCaseError<UseCaseError<out Any?>>> {
        // The service call is the only remote step, and the when splits its DataResponse into
        // success or error.
        return when (val serviceResponse = notificationsService.getGlobalsSubscriptions(data)) {
            is DataResponse.Success -> {
                // A success DataResponse can still hold a server-side error, so the payload is
                // read as a ResponseObject to check errorObj before its data is used.
                val dataResponse = serviceResponse.data as ResponseObject<*>
                when (val errorObject = dataResponse.errorObj) {
                    null -> {
                        // With no error object, the payload must be the subscriptions response. A
                        // null result becomes an InternalError, not an empty list: errorObj null
                        // and result null gives Error(RemoteServiceError(InternalError())).
                        val subscriptions = dataResponse as ResponseGlobalsNotificationSubscriptions
                        subscriptions.result?.let {
                            val output = mapToOutput(subscriptions)
                            UseCaseResult.Success(output)
                        } ?: UseCaseResult.Error(
                            UseCaseError.RemoteServiceError(
                                ServiceError.InternalError()
                            )
                        )
                    }
                    else -> {
                        // A business error inside a success payload becomes an ApiError that
                        // carries the headers, read through BaseApiResponse, so callers see the
                        // same shape as a transport-level API error.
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
                // Only an ApiError whose errorCode is exactly OAuthTokenInvalid marks the session
                // EXPIRED. The original error is still returned afterwards, so the caller also
                // gets the failure.
                when (val error = serviceResponse.error) {
                    is ServiceError.ApiError -> {
                        if (error.errorObj.errorCode == "OAuthTokenInvalid")
                            coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                SessionStatus.EXPIRED
                            )
                    }
                    else -> {}
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceResponse.error))
            }
        }
    }

    /**
     * When called from run, result is already non-null, so the list branch is the one taken. The
     * fallback builds an output without the list argument but still copies the metadata fields.
     */
    private fun mapToOutput(dtoResponse: ResponseGlobalsNotificationSubscriptions): ListGlobalNotificationSubscriptionsOutput {
        return dtoResponse.result?.let {
            ListGlobalNotificationSubscriptionsOutput(
                mapToOutputList(it),
                dtoResponse.operationId,
                dtoResponse.progressObj,
                dtoResponse.refreshContext,
                dtoResponse.headers
            )
        } ?: run {
            ListGlobalNotificationSubscriptionsOutput(
                operationId = dtoResponse.operationId,
                progressObj = dtoResponse.progressObj,
                refreshContext = dtoResponse.refreshContext,
                headers = dtoResponse.headers
            )
        }
    }

    /**
     * Copies six fields from each DTO into an output item in the same order, so the list keeps the
     * server's order and length. An empty list maps to an empty list.
     */
    private fun mapToOutputList(listDto: List<GlobalNotificationSubscriptionDTO>) =
        listDto.map { dtoItem ->
            GlobalNotificationSubscriptionsOutput(
                dtoItem.notificationId,
                dtoItem.accountNumber,
                dtoItem.operatorId,
                dtoItem.frequencyId,
                dtoItem.value,
                dtoItem.channels
            )
        }
}
