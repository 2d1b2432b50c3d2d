/*
 * Runs a fixed login sequence, but only when the auth manager exposes a user info endpoint. The
 * steps run in this order: fetch user info, start an interaction under a freshly generated id,
 * select the default profile, then load core status settings. A failure in any of the first three
 * steps returns an error with a fixed message and stops the sequence. A failure in the settings
 * step is ignored. On success the selected profile, stored in the shared user information, is
 * returned. With no endpoint, an InternalError is returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.login

import com.obledor.digital.ebankitbase.features.domain.outputs.login.LoginOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.interaction.MucContractSelectProfileOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.SelectDefaultProfileServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.interaction.StartInteractionServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.SelectDefaultProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.interaction.StartInteractionUseCase
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoInput
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoServerService
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoUseCase
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsService
import com.obledor.digital.ebankitcore.offline.useCase.CoreStatusSettingsUseCase
import com.obledor.digital.ebankitcore.offline.useCase.input.CoreStatusSettingsInput
import com.obledor.digital.ebankitcore.session.SessionStatus
import java.util.UUID

class LoginUseCase internal constructor(private val authManagerService: AuthManagerService,
                   private val userInfoServerService: UserInfoServerService,
                   private val coreModuleDataStore: CoreModuleDataStore,
                   private val mucService: MucService,
                   private val accountingService: AccountingService,
                   private val coreStatusSettingsService: CoreStatusSettingsService) : UseCaseInteractor<ServiceInput, LoginOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input; run never reads the input either.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<LoginOutput, UseCaseError<Any>> {
        // The whole sequence is gated on this endpoint being non-null; otherwise control falls
        // through to the InternalError at the end of run.
        authManagerService.userInfoEndpoint?.let { endpoint ->

            UserInfoUseCase(userInfoServerService, coreModuleDataStore).invoke(UserInfoInput(endpoint)).also {
                when (it) {
                    is UseCaseResult.Success -> {
                    }
                    is UseCaseResult.Error -> {
                        // Because also is inline, this return exits run itself, so none of the
                        // later steps run.
                        return getErrorResponse(it.error, "Service UserInfo returned with error")
                    }
                }
            }

            // getInteractionId stores the new id in the session store before the call, so the
            // stored id matches the one sent.
            StartInteractionUseCase(mucService, coreModuleDataStore).invoke(StartInteractionServiceInput(getInteractionId())).also {
                when (it) {
                    is UseCaseResult.Success -> {
                        // Only an explicit false aborts; a null result counts as success because
                        // of the == false comparison.
                        if (it.data.result == false) {
                            return getErrorResponse("Something went wrong with startInteraction")
                        }
                    }
                    is UseCaseResult.Error -> {
                        return getErrorResponse(it.error, "Service StartInteraction returned with error")
                    }
                }
            }

            SelectDefaultProfileUseCase(mucService, coreModuleDataStore).invoke(SelectDefaultProfileServiceInput()).also {
                when (it) {
                    is UseCaseResult.Success -> {
                        // The profile is written into the shared user information, where the final
                        // LoginOutput reads it back.
                        val response = it.data as MucContractSelectProfileOutput
                        coreModuleDataStore.userInformation.apply {
                            ownerUserProfile = response.result
                        }
                    }
                    is UseCaseResult.Error -> {
                        return getErrorResponse(it.error, "Service SelectDefaultProfile returned with error")
                    }
                }
            }

            // A failure here does not abort the login
            CoreStatusSettingsUseCase(coreModuleDataStore, coreStatusSettingsService).invoke(CoreStatusSettingsInput()).also {
                when (it) {
                    is UseCaseResult.Success -> {
                        // A null result leaves the stored offline data unchanged.
                        it.data.result?.also { result ->
                            coreModuleDataStore.coreStatusSettingsStorage.saveOfflineData(result)
                        }
                    }
                    is UseCaseResult.Error -> {
                        // The returned error is discarded. The only effect is posting EXPIRED when
                        // the token is invalid.
                        getErrorResponse(it.error, "Service OfflineSettings returned with error")
                    }
                }
            }

            // ownerUserProfile holds the value written by the SelectDefaultProfile step of this
            // run.
            return UseCaseResult.Success(LoginOutput(coreModuleDataStore.userInformation.ownerUserProfile))
        }

        // Reached only when userInfoEndpoint is null.
        return UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.InternalError("response.error")))
    }

    /**
     * Each call creates a new random UUID and overwrites the interactionId kept in the session
     * store.
     */
    private fun getInteractionId(): String {
        val interactionId = UUID.randomUUID().toString()
        coreModuleDataStore.sessionManagerStore.interactionId = interactionId
        return interactionId
    }

    /**
     * Wraps a plain message as an ApiError with empty headers, for failures that carry no service
     * error.
     */
    private fun getErrorResponse(message: String): UseCaseResult.Error<UseCaseError.RemoteServiceError> {
        return UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(ErrorObj(message), hashMapOf())))
    }

    /**
     * Replaces any error with an ApiError holding only the given message, so the original error
     * detail is not passed on. For example, a RemoteServiceError whose ApiError has errorCode
     * "OAuthTokenInvalid" posts EXPIRED and returns ApiError(ErrorObj("Service UserInfo returned
     * with error")).
     */
    private fun getErrorResponse(error: UseCaseError<*>, message: String): UseCaseResult.Error<UseCaseError.RemoteServiceError> {
        // Only remote service errors can trigger session expiry; any other error type only
        // produces the message.
        when (error) {
            is UseCaseError.RemoteServiceError -> {
                // An invalid OAuth token means the session has expired
                if (error.serviceError is ServiceError.ApiError && error.serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
            }
            else -> {}
        }

        return UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(ErrorObj(message), hashMapOf())))
    }

}
