/*
 * Sends a reset request for a delegate access code through UserService and maps the reply to a
 * GenericOutput or an error. Error bodies inside a Success reply and transport errors both surface
 * as RemoteServiceError, and an OAuthTokenInvalid API error first flags the session as expired.
 */
package com.obledor.digital.ebankitbase.features.useCases.user.delegateAccessCodes

import com.obledor.digital.ebankitbase.features.remote.api.user.UserService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.delegateAccessCodes.ResetDelegateAccessCodeServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class ResetDelegateAccessCodeUseCase(
    private val userService: UserService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ResetDelegateAccessCodeServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input unchanged, so any check on the delegate or code is left to the service
     * call.
     */
    override suspend fun validateInput(input: ResetDelegateAccessCodeServiceInput): Boolean = true

    public override suspend fun run(input: ResetDelegateAccessCodeServiceInput): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> {
        return when (val response = userService.resetDelegateAccessCode(input)) {
            is DataResponse.Success -> {
                val responseData = response.data
                // A non-null errorObj means the server rejected the reset inside an otherwise
                // successful reply. It is rewrapped as an ApiError, keeping the headers, instead
                // of being mapped to output.
                if (responseData.errorObj != null) {
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(errorObj = responseData.errorObj!!, headers = responseData.headers)))
                } else {
                    UseCaseResult.Success(responseData.mapToOutput())
                }
            }
            is DataResponse.Error -> {
                val serviceError = response.error
                // Only an ApiError can carry an error code, so other ServiceError kinds skip this
                // check. When the code matches, EXPIRED is posted to the shared session store
                // before the error is returned.
                if (serviceError is ServiceError.ApiError && serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError))
            }
        }
    }
}
