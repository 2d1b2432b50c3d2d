/*
 * Checks the PIN change on the page of functionality 3096, and what a wrong current PIN does to
 * the attempt counter in CoreModuleDataStore.userInformation. Each test first signs in with PIN
 * 2580 through signInWithPin, then drives PinSettingsViewModel and PinAndBiometricsViewModel from
 * the session's koin. changePin and pinLogin attach observers, start the call and poll with await
 * until a non-Loading output appears. The tests set pinInvalidAttempts themselves before each step
 * whose result depends on it.
 */
package com.obledor.digital.ebankitbaseui

import android.app.Application
import android.os.Looper
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.pinSettings.step.PinSettingsViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginType
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics.PinAndBiometricsViewModel
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.DynamicKeyUtils
import com.obledor.digital.ebankitcore.security.keystore.AppKeyStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.mobile.DeviceKeyStore

/** On the PIN page of flow 3096 the customer changes the PIN: a wrong current PIN is refused, then the new PIN signs in and the old one no longer does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinSettingsTest {

    /**
     * Runs before the session property is built, because Kotlin runs init blocks and property
     * initializers in source order.
     */
    init { DeviceKeyStore.install() }

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )

    @After
    fun tearDown() = session.close()

    /**
     * Polls output for up to 30 s, idling the Robolectric main looper and sleeping 10 ms between
     * checks; if output is still null after the deadline, the !! throws NullPointerException.
     */
    private fun <T> await(output: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (output() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return output()!!
    }

    /** The PIN page's answer to [current] -> [new]. */
    private fun changePin(current: String, new: String): ViewModelOutputUIModel<*, *, *> {
        val settings = session.koin.get<PinSettingsViewModel>()
        var result: ViewModelOutputUIModel<*, *, *>? = null
        // Loading values are skipped, so result only ever holds a Content or an Error.
        settings.modifyPin.observeForever { if (it !is ViewModelOutputUIModel.Loading) result = it }
        settings.savePin(current, new)
        return await { result }
    }

    private fun pinLogin(pin: String): ViewModelOutputUIModel<*, *, *> {
        val keypad = session.koin.get<PinAndBiometricsViewModel>()
        keypad.loginStartWizardOutput.observeForever { }
        var result: ViewModelOutputUIModel<*, *, *>? = null
        keypad.loginOutput.observeForever { if (it !is ViewModelOutputUIModel.Loading) result = it }
        keypad.doLogin(LoginType.Pin.apply { value = pin })
        // Sign-in succeeded when the start wizard output has a value, wrapped here as Content;
        // otherwise the non-Loading loginOutput, such as an Error, is returned.
        return await { keypad.loginStartWizardOutput.value?.let { ViewModelOutputUIModel.Content(it) } ?: result }
    }

    @Test
    fun newPinSignsInAndTheOldOneNoLonger() {
        session.signInWithPin("demo", "Demo1234", "2580")
        // The cast to UseCaseResult.Success throws if the start fails, failing the test at this
        // point.
        val page = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("3096")) as UseCaseResult.Success).data as OrchestratorOutput }
        assertEquals("TRX03096PinSettingsPage", page.clientId)
        val user = session.koin.get<CoreModuleDataStore>().userInformation
        // The counter counts remaining tries: starting at 3, the wrong current PIN below leaves 2.
        user.pinInvalidAttempts = 3

        val refused = changePin("1111", "4444") as ViewModelOutputUIModel.Error<*>
        assertEquals(PinSettingsViewModel.PinErrorType.InvalidOldPin, (refused.errorData as PinSettingsViewModel.PinErrorData).pinErrorType)
        assertEquals(2, user.pinInvalidAttempts)
        assertTrue(changePin("2580", "4444") is ViewModelOutputUIModel.Content<*>)
        // Set back to 3 so the keypad logins below start from three remaining tries.
        user.pinInvalidAttempts = 3

        assertTrue(pinLogin("4444") is ViewModelOutputUIModel.Content<*>)
        // After the change, the keypad refuses the old PIN 2580 with LoginErrorType.InvalidPin.
        val old = pinLogin("2580") as ViewModelOutputUIModel.Error<*>
        assertEquals(BaseLoginViewModel.LoginErrorType.InvalidPin, (old.errorData as BaseLoginViewModel.ErrorData).errorType)
    }

    /** The last wrong current PIN clears the PIN and the biometric key from the device and signs the customer out. */
    @Test
    fun attemptsExceededClearsThePinAndSignsOut() {
        session.signInWithPin("demo", "Demo1234", "2580")
        val store = session.koin.get<CoreModuleDataStore>()
        // With one try left, the single wrong current PIN below is the last one and yields
        // PinAttemptsExceeded instead of InvalidOldPin.
        store.userInformation.pinInvalidAttempts = 1
        val biometricKey = DynamicKeyUtils.getRsaEncryptionKey("BiometricEncryptedAuthState")
        val keyStore = session.koin.get<AppKeyStore>()
        // Encrypts a text with the biometric key through AppKeyStore, so the key is in use on the
        // device before the logout; the final assertion checks that it no longer exists.
        keyStore.encrypt("biometric sign-in", biometricKey)
        assertEquals(PinSettingsViewModel.PinErrorType.PinAttemptsExceeded,
            ((changePin("1111", "4444") as ViewModelOutputUIModel.Error<*>).errorData as PinSettingsViewModel.PinErrorData).pinErrorType)

        val settings = session.koin.get<PinSettingsViewModel>()
        var result: ViewModelOutputUIModel<*, *, *>? = null
        settings.logoutOutput.observeForever { if (it !is ViewModelOutputUIModel.Loading) result = it }
        // The clearing and sign-out run through clearCredentialsAndLogout; the test awaits its
        // non-Loading logoutOutput before checking the store and the key store.
        settings.clearCredentialsAndLogout()
        assertTrue(await { result } is ViewModelOutputUIModel.Content<*>)
        assertFalse(store.userInformation.hasPinActive)
        assertEquals("", store.authStatePersistence.userPinProtectedAuthState)
        assertFalse(keyStore.checkKeyExistence(biometricKey))
    }
}
