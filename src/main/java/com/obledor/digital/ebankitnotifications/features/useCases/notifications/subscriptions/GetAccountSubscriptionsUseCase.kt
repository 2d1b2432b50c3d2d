/*
 * Fetches a customer's account subscriptions from the notifications service and converts the reply
 * into a list output or an error result. run checks the reply in order: first for an embedded
 * error object, then for a result list. When neither is present it falls back to an internal
 * error. On a failed call, an OAuthTokenInvalid API error also sets the shared session status to
 * expired. The private mappers copy DTO fields into output objects and carry over the reply's
 * operation, progress, refresh and header data.
 */
package com.obledor.digital.ebankitnotifications.features.useCases.notifications.subscriptions

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitnotifications.features.domain.outputs.notifications.subscriptions.AccountSubscriptionsOutput
import com.obledor.digital.ebankitnotifications.features.domain.outputs.notifications.subscriptions.ListAccountSubscriptionsOutput
import com.obledor.digital.ebankitnotifications.features.remote.api.notifications.NotificationsService
import com.obledor.digital.ebankitnotifications.features.remote.objects.notifications.AccountSubscriptionDTO
import com.obledor.digital.ebankitnotifications.features.remote.responses.notifications.ResponseAccountSubscriptions
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.GetAccountSubscriptionServiceInput

class GetAccountSubscriptionsUseCase(
    private val notificationsService: NotificationsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<GetAccountSubscriptionServiceInput, ListAccountSubscriptionsOutput, UseCaseError<Any>>() {

    /**
     * Every input passes, and no field of the request is checked.
     */
    override suspend fun validateInput(input: GetAccountSubscriptionServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: GetAccountSubscriptionServiceInput): UseCaseResult<ListAccountSubscriptionsOutput, UseCaseError<UseCaseError<Any>>> {
        return when (val response = notificationsService.getAccountSubscriptions(input)) {
            is DataResponse.Success -> {
                // An errorObj inside a Success wins over any result and is rewrapped with the
                // reply headers, so callers treat it like a failed call.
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
                } else if (response.data.result != null) {
                    // This branch is reached only with a non-null result, so mapToOutput always
                    // takes its list branch from here.
                    UseCaseResult.Success(mapToOutput(response.data))
                } else {
                    // A reply with neither errorObj nor result has nothing to show, so it becomes
                    // an InternalError rather than an empty list.
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.InternalError()
                        )
                    )
                }
            }
            is DataResponse.Error -> {
                // Only an ApiError carries an errorCode to inspect; other errors go straight to
                // the result below.
                when (val serviceError = response.error) {
                    is ServiceError.ApiError -> {
                        when (serviceError.errorObj.errorCode) {
                            "OAuthTokenInvalid" -> {
                                // An OAuthTokenInvalid code sets the shared session status to
                                // EXPIRED, and the error is still returned afterwards.
                                coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                    SessionStatus.EXPIRED
                                )
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
                // The service's error is passed on unchanged for every failure kind.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

    /**
     * Handles a null result as well, though run only calls it with one set. In that case the else
     * branch builds the output without the list argument.
     */
    private fun mapToOutput(result: ResponseAccountSubscriptions) =
        if (result.result != null) {
            // Positional arguments: the mapped list, then operationId, progressObj, refreshContext
            // and headers, in the order the output constructor expects.
            ListAccountSubscriptionsOutput(
                mapToOutputList(result.result!!),
                result.operationId,
                result.progressObj,
                result.refreshContext,
                result.headers
            )
        } else {
            // list left at its default value
            ListAccountSubscriptionsOutput(
                operationId = result.operationId,
                progressObj = result.progressObj,
                refreshContext = result.refreshContext,
                headers = result.headers
            )
        }


    /**
     * Produces one output per DTO in the same order, and an empty list gives an empty list. Fields
     * are copied as they are; for example, a DTO with two channels yields an output with those
     * same two channels.
     */
    private fun mapToOutputList(list: List<AccountSubscriptionDTO>): List<AccountSubscriptionsOutput> {
        return list.map {
            AccountSubscriptionsOutput(
                it.notificationId,
                it.operatorId,
                it.frequencyId,
                it.value,
                it.channels
            )
        }
    }
}
