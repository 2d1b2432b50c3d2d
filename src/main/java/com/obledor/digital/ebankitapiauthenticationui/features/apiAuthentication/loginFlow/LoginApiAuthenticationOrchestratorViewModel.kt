/*
 * Turns failures from the login authentication steps into UI Error values for the shared
 * orchestrator base view model. The constructor passes all sixteen injected services straight to
 * the base class and keeps none itself. Its only override, getError, chooses an error code from
 * two things: the step that failed and the server's error code. The private step names are
 * compared against AuthenticationStep.value.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow

import android.content.Context
import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthentication.remote.api.ApiAuthorizationService
import com.obledor.digital.ebankitapiauthentication.useCases.api.ValidateUseCase
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.ApiAuthenticationOrchestratorBaseViewModel
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoServerService
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsService
import com.obledor.digital.ebankitcore.security.encryption.EncryptionService
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.Error
import com.obledor.digital.ebankitcoreui.utils.ErrorCodes
import com.obledor.digital.ebankitcoreui.utils.getSimplifiedError
import com.obledor.digital.ebankitcoreui.utils.processError

open class LoginApiAuthenticationOrchestratorViewModel internal constructor(
    authorizationService: ApiAuthorizationService,
    authorizationDataStore: AuthorizationDataStore,
    encryptionService: EncryptionService,
    navigationUiInformation: NavigationUiInformation,
    validateUseCase: ValidateUseCase,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    accountingService: AccountingService,
    coreUiInformation: CoreUiInformation,
    authManagerService: AuthManagerService,
    userInfoServerService: UserInfoServerService,
    readJsonService: ReadJsonService,
    coreStatusSettingsService: CoreStatusSettingsService,
    orchestratorService: OrchestratorService,
    getApplicationPagesInfoUseCase: GetApplicationPagesInfoUseCase

) : ApiAuthenticationOrchestratorBaseViewModel(
    authorizationService,
    authorizationDataStore,
    encryptionService,
    validateUseCase,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore,
    mucService,
    accountingService,
    coreUiInformation,
    authManagerService,
    userInfoServerService,
    readJsonService,
    coreStatusSettingsService,
    orchestratorService,
    getApplicationPagesInfoUseCase
) {

    /**
     * Overrides the base hook that maps a use case failure on a given step to a displayable Error.
     * All message lookups need a context, so nothing is built without one.
     */
    override fun getError(
        useCaseError: UseCaseError<*>,
        actualStep: AuthenticationStep
    ): Error? {
        // Stays null when viewContext is null, so the method then returns null rather than an
        // error.
        var apiLoginError: Error? = null
        val context: Context? = viewContext
        if (context != null) {


            // Only a remote API error whose code equals USER:0117 gets step-specific handling
            // here. Any other error, or this one after no early return, falls through to the
            // generic mapping below.
            if (useCaseError is UseCaseError.RemoteServiceError) {
                if (useCaseError.serviceError is ServiceError.ApiError) {
                    val serviceError = useCaseError.serviceError as ServiceError.ApiError

                    if (serviceError.errorObj?.errorCode == "USER:0117") {
                        //get credentials error message from "Username" or "Password" and map to our error class
                        when (actualStep.value) {
                            // On the credentials step, the second element of getSimplifiedError's
                            // pair becomes the message under the Generic code. For example,
                            // USER:0117 on UsernamePassword yields Error(Generic, that message).
                            USERNAME_PASSWORD_STEP -> {
                                return Error(
                                    code = ErrorCodes.Generic,
                                    errorMessage = useCaseError.serviceError.getSimplifiedError(context).second
                                )
                            }
                            // The same server code on the second-factor step is reported under
                            // InvalidOTP instead. On any other step, processError's result is
                            // returned as it is.
                            SECOND_FACTOR_STEP -> {
                                return Error(
                                    code = ErrorCodes.InvalidOTP,
                                    errorMessage = useCaseError.serviceError.getSimplifiedError(context).second
                                )
                            }

                            else -> return useCaseError.processError(context) { it.toString() }
                        }
                    }
                }
            }
            // On the redefine-password step, the text of the processed error is wrapped in a new
            // Error tagged RedefinePassword, replacing whatever code processError chose. Every
            // other step keeps processError's result unchanged.
            if (actualStep.value == AuthenticationStep.RedefinePassword.value) {
                val errorRedefinePassword = useCaseError.processError(context) { it.toString() }
                apiLoginError = Error(
                    code = ErrorCodes.RedefinePassword,
                    errorMessage = errorRedefinePassword.toString()
                )
            } else {
                apiLoginError = useCaseError.processError(context) { it.toString() }
            }
        }
        return apiLoginError
    }

    /**
     * Step identifiers that getError compares against actualStep.value to choose between the
     * Generic and InvalidOTP codes.
     */
    private companion object {
        const val USERNAME_PASSWORD_STEP: String = "UsernamePassword"
        const val SECOND_FACTOR_STEP: String = "SecondFactor"

    }
}
