/*
 * Reads an access code's delivery-type record from the user service and maps the reply to an
 * AccessCodeOutput. run makes a single service call. An errorObj in a successful body, or a failed
 * call, is returned as a RemoteServiceError. A clean reply goes through mapToOutput. An API error
 * coded "OAuthTokenInvalid" additionally posts SessionStatus.EXPIRED to the session manager held
 * by CoreModuleDataStore.
 */
package com.obledor.digital.ebankitbase.features.useCases.user.accessCodes

import com.obledor.digital.ebankitbase.features.domain.outputs.user.accessCodes.AccessCodeOutput
import com.obledor.digital.ebankitbase.features.remote.api.user.UserService
import com.obledor.digital.ebankitbase.features.remote.responses.user.accessCodes.AccessCodeResponse
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.GetAccessCodeDeliveryTypeServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class GetAccessCodeDeliveryTypeUseCase(
    private val userService: UserService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<GetAccessCodeDeliveryTypeServiceInput, AccessCodeOutput, UseCaseError<Any>>() {

    /**
     * Every input passes, so run is reached for any request.
     */
    override suspend fun validateInput(input: GetAccessCodeDeliveryTypeServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: GetAccessCodeDeliveryTypeServiceInput): UseCaseResult<AccessCodeOutput, UseCaseError<UseCaseError<Any>>> {
        // Exactly one service request per run. The success and error branches each produce the
        // returned result directly.
        when (val response = userService.getAccessCodeDeliveryType(input)) {
            is DataResponse.Success -> {
                val data = response.data
                // An error object present in a successful reply turns the whole call into an
                // error. The headers from that reply travel with it in the ApiError.
                return if (data.errorObj != null) {
                    val error = ServiceError.ApiError(data.errorObj!!, data.headers)
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
                } else {
                    val mappedData = mapToOutput(data)
                    UseCaseResult.Success(mappedData)
                }
            }
            is DataResponse.Error -> {
                // Only an ApiError is checked for the token code. Any other ServiceError goes
                // straight to the return below without touching the session.
                if (response.error is ServiceError.ApiError) {
                    if (response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                            SessionStatus.EXPIRED
                        )
                    }
                }
                // The same RemoteServiceError wrapping is used whether or not the session was
                // marked expired.
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

    /**
     * The four envelope fields are copied in both branches, so callers get operationId and headers
     * even when result is null.
     */
    private fun mapToOutput(response: AccessCodeResponse): AccessCodeOutput {
        return if (response.result != null) {
            // Thirteen fields are taken from result, followed by the four envelope fields. All are
            // positional, so their order must match AccessCodeOutput's constructor parameters. The
            // earlier null check keeps the repeated result!! reads from throwing.
            AccessCodeOutput(
                response.result!!.id,
                response.result!!.accessCodeTypeId,
                response.result!!.isPrimary,
                response.result!!.statusId,
                response.result!!.failures,
                response.result!!.resetCount,
                response.result!!.externalId,
                response.result!!.deliveryTypeId,
                response.result!!.requiresChallenge,
                response.result!!.level,
                response.result!!.creationDate,
                response.result!!.updateDate,
                response.result!!.expirationDate,
                response.operationId,
                response.progressObj,
                response.refreshContext,
                response.headers
            )
        } else {
            // Without a result the access code fields keep their default values
            AccessCodeOutput(
                operationId = response.operationId,
                progressObj = response.progressObj,
                refreshContext = response.refreshContext,
                headers = response.headers
            )
        }
    }
}
