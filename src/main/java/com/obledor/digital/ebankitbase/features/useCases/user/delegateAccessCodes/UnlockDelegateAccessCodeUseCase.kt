/*
 * Unlocks a delegate access code by calling UserService and converts the reply into a
 * UseCaseResult. A Success reply whose body holds an errorObj becomes an ApiError failure, a clean
 * body becomes a GenericOutput, and a transport Error is returned as a RemoteServiceError after an
 * OAuthTokenInvalid check on the session.
 */
package com.obledor.digital.ebankitbase.features.useCases.user.delegateAccessCodes

import com.obledor.digital.ebankitbase.features.remote.api.user.UserService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.delegateAccessCodes.UnlockDelegateAccessCodeServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * Both constructor parameters are public properties here, unlike the private ones in the sibling
 * use cases.
 */
class UnlockDelegateAccessCodeUseCase(val userService: UserService, val coreModuleDataStore: CoreModuleDataStore) : UseCaseInteractor<UnlockDelegateAccessCodeServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Always returns true, so no part of the unlock request is validated before run.
     */
    override suspend fun validateInput(input: UnlockDelegateAccessCodeServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: UnlockDelegateAccessCodeServiceInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        return when (val response = userService.unlockDelegateAccessCode(input)) {
            is DataResponse.Success -> {
                val responseData = response.data
                // An error reported in the body of a Success reply is treated as a failure and
                // rebuilt as an ApiError that keeps the response headers.
                if (responseData.errorObj != null) {
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(errorObj = responseData.errorObj!!, headers = responseData.headers)))
                } else {
                    UseCaseResult.Success(responseData.mapToOutput())
                }
            }
            is DataResponse.Error -> {
                val serviceError = response.error
                // An ApiError with code OAuthTokenInvalid posts EXPIRED to the session store
                // before the error result is returned. Any other error is returned without
                // touching the session.
                if (serviceError is ServiceError.ApiError && serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError))
            }
        }
    }
}
