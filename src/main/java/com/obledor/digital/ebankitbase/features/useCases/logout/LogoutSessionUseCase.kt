/*
 * Logs the user out, with an optional first step that cancels the remote interaction through
 * CancelInteractionUseCase before any local state is touched. run picks the path from
 * input.isToCallCancelInteraction. performLogoutCoreLogic clears the local session and auth state,
 * and it is the only place run gets a Success from. If the cancel call fails, nothing local is
 * cleared and a generic internal error is returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.logout

import com.obledor.digital.ebankitbase.features.domain.outputs.logout.LogoutSessionOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.logout.LogoutServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.interaction.CancelInteractionServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.interaction.CancelInteractionUseCase
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.oAuth.helpers.PrivateAuthStateManager
import com.obledor.digital.ebankitcore.session.SessionManagerStore

class LogoutSessionUseCase(
    private val coreModuleDataStore: CoreModuleDataStore,
    private val mucService: MucService
) : UseCaseInteractor<LogoutServiceInput, LogoutSessionOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input, because the single flag it carries has no invalid value.
     */
    override suspend fun validateInput(input: LogoutServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: LogoutServiceInput): UseCaseResult<LogoutSessionOutput, UseCaseError<Any>>{
        return if (input.isToCallCancelInteraction) {
            // A new cancel use case is built on each call, sharing this use case's service and
            // data store.
            val cancelInteractionUseCase = CancelInteractionUseCase(mucService, coreModuleDataStore)
            val cancelInteractionResponse = cancelInteractionUseCase.invoke(CancelInteractionServiceInput())
            return when (cancelInteractionResponse) {
                is UseCaseResult.Success -> {
                    cancelInteractionResponse.data
                    performLogoutCoreLogic()
                }

                is UseCaseResult.Error -> {
                    // The cancel error is read but discarded, so callers cannot tell which remote
                    // failure happened.
                    cancelInteractionResponse.error
                    // Returning here skips performLogoutCoreLogic, so the session stays marked as
                    // logged in.
                    return UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.InternalError(null)))
                }
            }
        }else{
            performLogoutCoreLogic()
        }
    }

    private fun performLogoutCoreLogic(): UseCaseResult.Success<LogoutSessionOutput>{
        //Perform here any actions needed
        val sessionManagerStore: SessionManagerStore = coreModuleDataStore.sessionManagerStore
        // Clears the interaction id and logged-in flag first, then drops the persisted private
        // auth state and resets the PrivateAuthStateManager instance, so that no token survives
        // the logout.
        sessionManagerStore.interactionId = ""
        sessionManagerStore.isLoggedIn = false
        coreModuleDataStore.authStatePersistence.privateAuthState = null
        PrivateAuthStateManager.resetInstance()
        // Always reports true; failures are only signalled on the cancel path in run.
        return UseCaseResult.Success(LogoutSessionOutput(true))
    }
}
