/*
 * Fetches user info through UserInfoServerService and turns the result into a UseCaseResult. On
 * success the response is copied into a UserInfoOutput and written into the shared user
 * information held by CoreModuleDataStore. On an API error with code OAuthTokenInvalid, the
 * session manager is told the session expired before the error is returned. The ServiceInput
 * overrides cast to UserInfoInput, so the base interactor must be given only that type.
 */
package com.obledor.digital.ebankitcore.oAuth.useCase.userinfo

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class UserInfoUseCase (
    private val userInfoServerService: UserInfoServerService,
    val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ServiceInput, UserInfoOutput, UseCaseError<Any>>() {
    /**
     * The when is used as the return value, so it must cover every DataResponse case and each
     * response yields exactly one result.
     */
    suspend fun run(input: UserInfoInput): UseCaseResult<UserInfoOutput, UseCaseError<Any>> {
        val userInfoResult = userInfoServerService.userInfo(input)
        return when (userInfoResult) {
            is DataResponse.Success -> {
                val userInfoSuccResp = userInfoResult.data
                val userInformation = coreModuleDataStore.userInformation
                val userInfoOutput = UserInfoOutput(
                    userInfoSuccResp.clientUserType,
                    userInfoSuccResp.clientChannel,
                    userInfoSuccResp.sub,
                    userInfoSuccResp.authTime,
                    userInfoSuccResp.idp,
                    userInfoSuccResp.alias,
                    userInfoSuccResp.name,
                    userInfoSuccResp.email,
                    userInfoSuccResp.authType,
                    userInfoSuccResp.contactId,
                    userInfoSuccResp.corpId,
                    userInfoSuccResp.extraClaims,
                    userInfoSuccResp.amr
                )
                // customerName and username mirror name and alias, so they become null when the
                // server omits those claims; the whole output is kept as ownerUserInfo too.
                userInformation.customerName = userInfoOutput.name
                userInformation.username = userInfoOutput.alias
                userInformation.ownerUserInfo = userInfoOutput
                UseCaseResult.Success(userInfoOutput)
            }
            is DataResponse.Error -> {
                val serviceError = userInfoResult.error
                // An invalid token means the session is no longer usable
                if (serviceError is ServiceError.ApiError && serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Only this error code changes session status; other API errors and non-API
                    // errors just produce the error result.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError))
            }
        }
    }
    override suspend fun run(input: ServiceInput): UseCaseResult<UserInfoOutput, UseCaseError<Any>> {
        // The cast throws ClassCastException for any other ServiceInput subtype.
        return run(input as UserInfoInput)
    }
    override suspend fun validateInput(input: ServiceInput): Boolean {
        // Checks only that url is non-empty, so a blank URL such as a single space still passes.
        return (input as UserInfoInput).url.isNotEmpty()
    }
}
