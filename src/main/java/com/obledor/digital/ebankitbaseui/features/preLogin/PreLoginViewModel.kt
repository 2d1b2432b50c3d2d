/*
 * Drives the pre-login screen for a returning user. start() posts the stored customer name on the
 * inherited login output and a profile image on this class's own output. The image is the stored
 * picture, or else an initials icon built from the contract name. The other methods report which
 * quick sign-in options apply: the PIN flag, and the biometric flag gated by device support. They
 * also read and write the privacy-mode flag. authenticateUser sends a private OAuth token request,
 * and its result goes to the listener supplied by the base class.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin

import android.graphics.Bitmap

import androidx.biometric.BiometricManager
import androidx.lifecycle.LiveData

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.PerformTokenRequestInput
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoServerService
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsService
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

open class PreLoginViewModel internal constructor(
    coreUiInformation: CoreUiInformation,
    authManagerService: AuthManagerService,
    userInfoServerService: UserInfoServerService,
    mucService: MucService,
    readJsonService: ReadJsonService,
    accountingService: AccountingService,
    orchestratorService: OrchestratorService,
    coreStatusSettingsService: CoreStatusSettingsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    getApplicationPagesInfoUseCase: GetApplicationPagesInfoUseCase
) : BaseLoginViewModel(
    coreUiInformation,
    authManagerService,
    userInfoServerService,
    coreStatusSettingsService,
    mucService,
    readJsonService,
    accountingService,
    orchestratorService,
    getApplicationPagesInfoUseCase,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Mutable backing event for the profile image. Only this class and its subclasses post to it,
     * while observers see the read-only preLoginProfileImageOutput below.
     */
    protected val _preLoginProfileImageOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val preLoginProfileImageOutput: LiveData<ViewModelOutputUIModel<*, *, *>> get() = _preLoginProfileImageOutput

    /**
     * Builds the token request from the username that the inherited getUsernameToLogin picks for
     * this input. The authentication type is fixed to Private, and the outcome goes to the
     * inherited authenticated-user listener.
     */
    override fun authenticateUser(loginInput: LoginInput) {
        authManagerService.performTokenRequest(
            PerformTokenRequestInput(
                username = getUsernameToLogin(loginInput),
                authenticationType = AuthenticationType.Private,
                oAuthRequestResultListener = getAuthenticatedUserListener()
            )
        )
    }

    /**
     * Reads the stored user information and posts two outputs: the name, trimmed and empty when
     * missing (for example "  Jo " becomes "Jo"), and then the profile image. postValue is
     * asynchronous, so observers receive both values later on the main thread.
     */
    open fun start() {
        coreModuleDataStore.userInformation.let {
            _loginOutput.postValue(
                ViewModelOutputUIModel.Content(
                    LoginData(
                        name = it.customerName?.trim() ?: ""
                    )
                )
            )
            // A stored picture always wins, and the initials icon is only generated when there is
            // none.
            if (it.customerPicture != null)
                _preLoginProfileImageOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        PreLoginImageData(
                            image = it.customerPicture!!
                        )
                    )
                )
            else {
                // With no view context or no contract name, getDefaultUserImage returns null and
                // no image is posted at all, so observers keep whatever they last received.
                getDefaultUserImage(it.ownerUserProfile?.contractName)?.let { icon ->
                    _preLoginProfileImageOutput.postValue(
                        ViewModelOutputUIModel.Content(
                            PreLoginImageData(
                                image = icon
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns null unless both a view context and a contract name exist; otherwise the initials
     * generator draws an icon for that name.
     */
    open fun getDefaultUserImage(contractName: String?): Bitmap? {
        return viewContext?.let { context ->
            contractName?.let { name -> IconConstructorHelper.generateInitialsIcon(name, context) }
        }
    }

    open fun isPinAuthenticationEnabled(): Boolean {
        return coreModuleDataStore.userInformation.hasPinActive
    }

    /**
     * Gives the stored biometric preference only when the device reports that strong biometrics
     * can authenticate now. A missing view context, nothing enrolled, or only weaker sensors all
     * give false whatever the stored flag says.
     */
    open fun isBiometricAuthenticationEnabled(): Boolean {
        val biometricManager = viewContext?.let { context -> BiometricManager.from(context) }
        return if (biometricManager?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
            coreModuleDataStore.userInformation.isBiometricEnabled
        } else false
    }
    
    /**
     * Writes straight to the privacy-mode storage, so getPrivacyModeStatus below reads the new
     * value back at once.
     */
    fun savePrivacyModeStatus(isChecked: Boolean) {
        coreModuleDataStore.privacyModeStorage.isPrivacyModeActive = isChecked
    }

    fun getPrivacyModeStatus(): Boolean {
        return coreModuleDataStore.privacyModeStorage.isPrivacyModeActive
    }

    /**
     * Payload of the profile image output, holding either the stored picture or the generated
     * initials icon.
     */
    open class PreLoginImageData(
        var image: Bitmap
    ) : Serializable
}
