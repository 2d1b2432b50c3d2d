/*
 * Asks the user service to challenge an access code and turns the reply into a use-case result.
 * run makes one call. A failed call, or an errorObj in a successful reply, becomes a
 * RemoteServiceError. Otherwise mapToOutput builds a ChallengeAccessCodeOutput from the result and
 * the reply envelope. An API error whose code marks an invalid OAuth token also posts an expired
 * session status to the shared CoreModuleDataStore before the error is returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.user.accessCodes

import com.obledor.digital.ebankitbase.features.domain.outputs.user.accessCodes.ChallengeAccessCodeDeliveryType
import com.obledor.digital.ebankitbase.features.domain.outputs.user.accessCodes.ChallengeAccessCodeOutput
import com.obledor.digital.ebankitbase.features.remote.api.user.UserService
import com.obledor.digital.ebankitbase.features.remote.responses.user.accessCodes.ChallengeAccessCodeResponse
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.ChallengeAccessCodeServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class ChallengeAccessCodeUseCase(
    private val userService: UserService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ChallengeAccessCodeServiceInput, ChallengeAccessCodeOutput, UseCaseError<Any>>() {

    /**
     * Always true: this use case does no input checks of its own.
     */
    override suspend fun validateInput(input: ChallengeAccessCodeServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: ChallengeAccessCodeServiceInput): UseCaseResult<ChallengeAccessCodeOutput, UseCaseError<UseCaseError<Any>>> {
        // The service reply is inspected once. Each branch returns its own result, so no code runs
        // after this when.
        when (val response = userService.challengeAccessCode(input)) {
            is DataResponse.Success -> {
                val data = response.data
                // The server error inside the body is wrapped together with the reply headers,
                // giving the caller the same error type as a failed call.
                return if (data.errorObj != null) {
                    val error = ServiceError.ApiError(data.errorObj!!, data.headers)
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
                } else {
                    val mappedData = mapToOutput(data)
                    UseCaseResult.Success(mappedData)
                }
            }
            is DataResponse.Error -> {
                // The session is expired only when the error is an ApiError and its errorCode
                // equals "OAuthTokenInvalid". Network-level or other service errors leave the
                // session status untouched.
                if (response.error is ServiceError.ApiError) {
                    if (response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                            SessionStatus.EXPIRED
                        )
                    }
                }
                // Even after the expiry is posted, the original error is still the result.
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

    private fun mapToOutput(response: ChallengeAccessCodeResponse): ChallengeAccessCodeOutput {
        // Every later read of result uses !!. The null check here is what keeps those reads from
        // throwing.
        return if (response.result != null) {
            // deliveryTypeId is converted with ChallengeAccessCodeDeliveryType.valueOf, so it must
            // name a value that this type accepts. receiver and tokenId are copied unchanged.
            ChallengeAccessCodeOutput(
                ChallengeAccessCodeDeliveryType.valueOf(response.result!!.deliveryTypeId),
                response.result!!.receiver,
                response.result!!.tokenId,
                response.operationId,
                response.progressObj,
                response.refreshContext,
                response.headers
            )
        } else {
            // Without a result the challenge fields keep their default values
            ChallengeAccessCodeOutput(
                operationId = response.operationId,
                progressObj = response.progressObj,
                refreshContext = response.refreshContext,
                headers = response.headers
            )
        }
    }
}
