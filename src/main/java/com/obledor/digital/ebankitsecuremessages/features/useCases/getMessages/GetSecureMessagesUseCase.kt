/*
 * Fetches the user's secure messages from MessagesService and turns the reply into a UseCaseResult
 * for callers. The service reply is split three ways: a successful transport whose body has no
 * errorObj becomes a Success with the mapped output, a successful transport whose body carries an
 * errorObj becomes a RemoteServiceError, and a transport-level failure becomes a
 * RemoteServiceError too. An ApiError whose code is "OAuthTokenInvalid" also sets the shared
 * session status in CoreModuleDataStore to EXPIRED, so other session observers can react.
 */
package com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.GetSecureMessagesOutput
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.SecureMessage
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesService
import com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages.ResponseSecureMessages
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.GetSecureMessagesInput

class GetSecureMessagesUseCase(
    private val messagesService: MessagesService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<GetSecureMessagesInput, GetSecureMessagesOutput, UseCaseError<Any>>() {

    /**
     * Every input passes validation, so nothing is checked before run is reached.
     */
    override suspend fun validateInput(input: GetSecureMessagesInput): Boolean = true

    override suspend fun run(input: GetSecureMessagesInput): UseCaseResult<GetSecureMessagesOutput, UseCaseError<UseCaseError<Any>>> {
        // The service is called once per run and nothing is retried; each DataResponse case maps
        // to exactly one result.
        return when (val result = messagesService.getSecureMessages(input)) {
            is DataResponse.Success -> {
                result.data.let {
                    // A transport success can still hold a server-reported error in its body, so
                    // errorObj is checked before any mapping happens.
                    if (it.errorObj != null) {
                        UseCaseResult.Error(
                            error = UseCaseError.RemoteServiceError(
                                ServiceError.ApiError(
                                    it.errorObj!!,
                                    it.headers,
                                )
                            )
                        )
                    } else {
                        // Only a body with no errorObj reaches this mapping.
                        UseCaseResult.Success(it.mapToOutput())
                    }
                }
            }

            is DataResponse.Error -> {
                // Both branches produce a UseCaseError, which is then wrapped into a single
                // UseCaseResult.Error below.
                when (val error = result.error) {
                    is ServiceError.ApiError -> {
                        // An invalid OAuth token means the session has expired
                        if (error.errorObj.errorCode == "OAuthTokenInvalid") {
                            // The expiry signal is a side effect only; the caller still gets the
                            // same error back.
                            coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                        }
                        // The error is returned unchanged whether or not the code matched
                        // "OAuthTokenInvalid".
                        UseCaseError.RemoteServiceError(error)
                    }

                    else -> UseCaseError.RemoteServiceError(error)
                }.let {
                    UseCaseResult.Error(
                        error = it
                    )
                }
            }
        }
    }

    /**
     * When result is null, the output carries only the operation metadata and headers, and the
     * message list and paging fields keep GetSecureMessagesOutput's defaults. A result with three
     * contents items yields three SecureMessage entries in the same order, with the totals and
     * page values copied as they are.
     */
    private fun ResponseSecureMessages.mapToOutput(): GetSecureMessagesOutput {
        return result?.let {
            // The SecureMessage arguments are positional, so their order must match
            // SecureMessage's constructor, or values of the same type would be silently swapped.
            GetSecureMessagesOutput(
                result = it.contents.map { item ->
                    SecureMessage(
                        item.creationDate,
                        item.isDeleted,
                        item.isRead,
                        item.isSent,
                        item.messageId,
                        item.messageTypeId,
                        item.modified,
                        item.readDate,
                        item.relatedId,
                        item.subject,
                        item.clientId,
                        item.message,
                        item.groupMessageId
                    )
                },
                totalMessages = it.totalResults,
                pageIndex = it.pageIndex,
                pageSize = it.pageSize,
                totalPages = it.totalPages,
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        } ?: GetSecureMessagesOutput(
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        )
    }
}
