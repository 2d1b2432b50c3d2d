/*
 * Asks UserService to change how access codes are delivered and turns the reply into a
 * UseCaseResult. Both failure paths end as a RemoteServiceError, and an API error with code
 * OAuthTokenInvalid also marks the shared session as expired.
 */
package com.obledor.digital.ebankitbase.features.useCases.user.accessCodes

import com.obledor.digital.ebankitbase.features.remote.api.user.UserService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.UpdateAccessCodeDeliveryTypeServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class UpdateAccessCodeDeliveryTypeUseCase(
    private val userService: UserService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<UpdateAccessCodeDeliveryTypeServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Returns true for every input, so nothing in the request is checked before run.
     */
    override suspend fun validateInput(input: UpdateAccessCodeDeliveryTypeServiceInput): Boolean = true

    public override suspend fun run(input: UpdateAccessCodeDeliveryTypeServiceInput): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> {
        return when (val response = userService.updateAccessCodeDeliveryType(input)) {
            is DataResponse.Success -> {
                val responseData = response.data
                // A reply can succeed at transport level yet carry an error in its body. That
                // error is rebuilt as an ApiError with the response headers, so callers get the
                // same error shape as in the Error branch below.
                if (responseData.errorObj != null) {
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(errorObj = responseData.errorObj!!, headers = responseData.headers)))
                } else {
                    UseCaseResult.Success(responseData.mapToOutput())
                }
            }
            is DataResponse.Error -> {
                val serviceError = response.error
                if (serviceError is ServiceError.ApiError && serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Posting EXPIRED notifies session observers. This happens only in the Error
                    // branch, so an OAuthTokenInvalid code inside a Success body returns an error
                    // but leaves the session status unchanged.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError))
            }
        }
    }
}
