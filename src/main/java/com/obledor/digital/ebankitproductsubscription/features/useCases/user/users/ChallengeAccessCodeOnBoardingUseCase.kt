/*
 * Requests an access-code challenge for an onboarding user through UserService and turns the reply
 * into a UseCaseResult. A call can fail in two ways: the service returns DataResponse.Error, or it
 * returns a Success body that carries an errorObj. Both become RemoteServiceError. A clean reply
 * is mapped to ChallengeAccessCodeOnBoardingOutput. An OAuthTokenInvalid error code also marks the
 * shared session as expired.
 */
package com.obledor.digital.ebankitproductsubscription.features.useCases.user.users

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.user.users.ChallengeAccessCodeOnBoardingOutput
import com.obledor.digital.ebankitproductsubscription.features.remote.api.user.UserService
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.user.users.ResponseChallengeAccessCodeOnBoarding
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.user.users.ChallengeAccessCodeOnBoardingServiceInput

class ChallengeAccessCodeOnBoardingUseCase(
    private val userService: UserService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ChallengeAccessCodeOnBoardingServiceInput, ChallengeAccessCodeOnBoardingOutput, UseCaseError<Any>>() {

    /**
     * Rejects a userId that is empty or only whitespace, such as "  ".
     */
    override suspend fun validateInput(input: ChallengeAccessCodeOnBoardingServiceInput): Boolean {
        return input.userId.isNotBlank()
    }

    override suspend fun run(input: ChallengeAccessCodeOnBoardingServiceInput): UseCaseResult<ChallengeAccessCodeOnBoardingOutput, UseCaseError<UseCaseError<Any>>> {
        // Each branch returns from run itself, so the value of this when expression is only ever
        // the returned result.
        return when (val response = userService.challengeAccessCodeOnBoarding(input)) {
            is DataResponse.Success -> {
                val successResponse = response.data
                when {
                    // A non-null errorObj takes precedence over any result data in the same reply,
                    // so partial payloads are discarded.
                    successResponse.errorObj != null -> {
                        val error = successResponse.errorObj
                        // The response headers are kept with the API error so callers can still
                        // read them. Both casts use as, which throws ClassCastException if the
                        // body is not an ErrorObj or not a BaseApiResponse.
                        return UseCaseResult.Error(
                            UseCaseError.RemoteServiceError(
                                ServiceError.ApiError(
                                    error as ErrorObj,
                                    (successResponse as BaseApiResponse).headers
                                )
                            )
                        )
                    }

                    else -> {
                        // This is reached only when errorObj is null. The cast throws
                        // ClassCastException if the data is another response type.
                        return UseCaseResult.Success(
                            (successResponse as ResponseChallengeAccessCodeOnBoarding).mapToOutput()
                        )
                    }
                }
            }

            is DataResponse.Error -> {
                // An invalid OAuth token means the session has expired
                if (response.error is ServiceError.ApiError
                    && response.error.errorObj.errorCode == "OAuthTokenInvalid"
                ) {
                    // Posts EXPIRED to the shared session-status holder, then falls through so the
                    // caller still receives the error as well.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                // Every error, OAuthTokenInvalid included, reaches the caller unchanged inside
                // RemoteServiceError.
                return UseCaseResult.Error(
                    error = UseCaseError.RemoteServiceError(response.error)
                )
            }
        }
    }

    /**
     * operationId, progressObj, refreshContext and headers are copied in both branches. The
     * delivery fields come from result only when it is present.
     */
    private fun ResponseChallengeAccessCodeOnBoarding.mapToOutput(): ChallengeAccessCodeOnBoardingOutput {
        return when {
            this.result != null -> {
                ChallengeAccessCodeOnBoardingOutput(
                    deliveryTypeId = this.result!!.deliveryTypeId,
                    receiver = this.result!!.receiver,
                    tokenId = this.result!!.tokenId,
                    operationId = this.operationId,
                    progressObj = this.progressObj,
                    refreshContext = this.refreshContext,
                    headers = this.headers
                )
            }

            else -> {
                // With no result, deliveryTypeId, receiver and tokenId are left out of the
                // constructor call.
                ChallengeAccessCodeOnBoardingOutput(
                    operationId = this.operationId,
                    progressObj = this.progressObj,
                    refreshContext = this.refreshContext,
                    headers = this.headers
                )
            }
        }
    }
}
