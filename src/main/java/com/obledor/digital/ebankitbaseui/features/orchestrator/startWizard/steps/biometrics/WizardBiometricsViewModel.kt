/*
 * Drives the biometrics step of the start wizard. mapToOutput reads the step's additional info and
 * body, records whether a PIN is mandatory, and posts either content or an error. The screen
 * stores the chosen PIN and biometric choice, then saveLocalData writes them to the data store and
 * encrypts the private auth state with that PIN. getFinalResult marks the body executed and
 * returns it as JSON.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.objects.SaveCurrentAuthStateInput
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class WizardBiometricsViewModel(private val authManagerService: AuthManagerService,
                                     navigationUiInformation: NavigationUiInformation,
                                     coreConfigurations: CoreConfigurations,
                                     coreModuleDataStore: CoreModuleDataStore
                                     ) : OrchestratorStepBaseViewModel<BiometricsBody, BiometricWizardAdditionalInfo>(navigationUiInformation,coreConfigurations,coreModuleDataStore) {

    private var biometricPromptShowing = false
    private var selectedPin : String? = null
    /**
     * Java callers see the setter as updateBiometricsEnabled; the value starts from the stored
     * user preference.
     */
    @set:JvmName("updateBiometricsEnabled")
    var isBiometricsEnabled : Boolean = coreModuleDataStore.userInformation.isBiometricEnabled
    /**
     * Stays true until mapToOutput runs, which replaces it with the step's PIN_Enabled flag.
     */
    private var mandatoryPinEnabled : Boolean = true

    override fun mapToOutput() {
        val additionalInfo = getParsedAdditionalInfo()
        // A missing additional info or a null flag gives false, so the PIN is then not mandatory.
        mandatoryPinEnabled = additionalInfo?.pinEnabled == true
        val body = getParsedBody()
        if (body != null) {
            // The first-login flag sent to the screen is true if the body says so or the start
            // wizard is marked active in the stored user info.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    BiometricsData(
                        body.flagIsFirstLogin || coreModuleDataStore.userInformation.isStartWizardActive,
                        body.executed,
                    )
                )
            )
        } else {
            // Posted when no body could be parsed.
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    open fun getFinalResult() : String {
        val body = getParsedBody()
        body?.executed = true
        // Throws when getParsedBody returns null, the same case in which mapToOutput posts an
        // error.
        return parseBodyToJson(body!!)
    }

    /**
     * Uses the PIN last stored by updateBiometricsData, which is null if that was never called.
     */
    open fun saveLocalData() {
        val encryptData = SaveCurrentAuthStateInput(
            coreModuleDataStore.authStatePersistence.privateAuthState,
            AuthenticationType.Private,
            selectedPin
        )
        // True only for a non-blank PIN; null, empty or whitespace-only all give false.
        coreModuleDataStore.userInformation.hasPinActive = selectedPin?.isBlank() == false
        coreModuleDataStore.userInformation.isBiometricEnabled = isBiometricsEnabled
        //Do this even when it's not active, in order to set that pin is not enabled.
        coreModuleDataStore.sessionManagerStore.isMandatoryPinEnabled = mandatoryPinEnabled
        // Runs after the flags are saved and encrypts the private auth state together with the
        // selected PIN.
        authManagerService.encryptCurrentAuthState(encryptData)
    }

    /**
     * Only stores the values; nothing is saved until saveLocalData is called.
     */
    open fun updateBiometricsData(pin : String, isBiometricEnable : Boolean) {
        this.selectedPin = pin
        this.isBiometricsEnabled = isBiometricEnable
    }

    open fun getIsBiometricsEnabled(): Boolean {
        return isBiometricsEnabled
    }

    open fun isMandatoryPinEnabled() = mandatoryPinEnabled

    open fun setBiometricsEnabled(isEnabled: Boolean) {
        this.isBiometricsEnabled = isEnabled
    }

    open fun getIsBiometricPromptShowing(): Boolean {
        return biometricPromptShowing
    }

    open fun setIsBiometricPromptShowing(showing: Boolean) {
        this.biometricPromptShowing = showing
    }

    open class BiometricsData(var flagIsFirstLogin: Boolean, var executed: Boolean) : BaseOrchestratorStepOutput
}
