/*
 * Stores the user's choice to use biometrics and tells the screen the result as a top alert.
 * updateBiometricsData writes the flag into coreModuleDataStore.userInformation. If the flag is
 * on, it encrypts the private auth state with the stored PIN through authManagerService; if off,
 * it deletes the biometric info. It then posts an EbkTopAlertData, wrapped in
 * ViewModelOutputUIModel.Content, to _hasEnableBiometrics, which observers read as
 * hasEnableBiometrics. The alert builders are open and protected, so subclasses can replace them.
 */
package com.obledor.digital.ebankitbaseui.features.biometricAuthentication

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.objects.SaveCurrentAuthStateInput
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class BiometricAuthenticationViewModel(
    private val authManagerService: AuthManagerService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Every alert in this class goes out through this one event source. It is protected, so
     * subclasses post to the same stream.
     */
    protected val _hasEnableBiometrics = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val hasEnableBiometrics: LiveData<ViewModelOutputUIModel<*, *, *>> = _hasEnableBiometrics

    /**
     * Reads the stored flag on each call, with no local copy, so it reflects the last value
     * written to userInformation.
     */
    open fun getHasBiometrics(): Boolean {
        return coreModuleDataStore.userInformation.isBiometricEnabled
    }

    /**
     * The flag is stored first, then the auth state is saved or deleted, then the alert is posted.
     * For example, true leads to saveAuthState and then the enable-success alert.
     */
    open fun updateBiometricsData(isBiometricsEnabled: Boolean) {
        coreModuleDataStore.userInformation.isBiometricEnabled = isBiometricsEnabled
        if (isBiometricsEnabled) {
            saveAuthState()
            _hasEnableBiometrics.postValue(ViewModelOutputUIModel.Content(getSaveSuccessWhenEnable()))
        } else {
            deleteAuthState()
            _hasEnableBiometrics.postValue(ViewModelOutputUIModel.Content(getSaveSuccessWhenDisable()))
        }
    }

    /**
     * Posts the enable-error alert only; the stored flag is left as it is.
     */
    open fun showErrorWhenTryEnable() {
        _hasEnableBiometrics.postValue((ViewModelOutputUIModel.Content(getErrorWhenEnable())))
    }

    /**
     * Title and accessibility text use the same string. Both are null when viewContext is null.
     */
    protected open fun getSaveSuccessWhenEnable(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.biometrics_enableSuccessMessage),
            messageAccessibilityText = viewContext?.getString(R.string.biometrics_enableSuccessMessage)
        )
    }

    protected open fun getSaveSuccessWhenDisable(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.biometrics_disableSuccessMessage),
            messageAccessibilityText = viewContext?.getString(R.string.biometrics_disableSuccessMessage)
        )
    }

    protected open fun getErrorWhenEnable(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.biometrics_enableErrorMessage),
            messageAccessibilityText = viewContext?.getString(R.string.biometrics_enableErrorMessage)
        )
    }

    /**
     * Same shape as the other builders, with the Error type and the disable-error string.
     */
    protected open fun getErrorWhenDisable(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.biometrics_disableErrorMessage),
            messageAccessibilityText = viewContext?.getString(R.string.biometrics_disableErrorMessage)
        )
    }

    /**
     * Builds the input from the private auth state and the stored PIN, always with
     * AuthenticationType.Private, and passes it to encryptCurrentAuthState.
     */
    protected fun saveAuthState() {
        val saveCurrentAuthStateInput = SaveCurrentAuthStateInput(
            authState = coreModuleDataStore.authStatePersistence.privateAuthState,
            authenticationType = AuthenticationType.Private,
            pin = coreModuleDataStore.userInformation.pinValue
        )
        authManagerService.encryptCurrentAuthState(
            saveCurrentAuthStateInput = saveCurrentAuthStateInput
        )
    }

    /**
     * Leaves all the removal work to authManagerService.deleteBiometricInfo.
     */
    protected fun deleteAuthState() {
        authManagerService.deleteBiometricInfo()
    }

}
