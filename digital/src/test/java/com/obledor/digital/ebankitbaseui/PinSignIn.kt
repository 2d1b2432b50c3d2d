/*
 * Drives the whole sign-in through the session's view models: a password login, then the
 * biometrics wizard step saving the PIN, then a keypad PIN login polled until the start wizard
 * output arrives. Any failed step stops the calling test through an assertion.
 */
package com.obledor.digital.ebankitbaseui

import android.os.Looper
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.BiometricWizardAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.BiometricsBody
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.WizardBiometricsViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginType
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics.PinAndBiometricsViewModel
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Signs a customer in as the app does on a phone: the password once, a PIN chosen on the start
 * wizard's biometrics step, then the PIN keypad, which loads the customer's profile and contracts.
 */
fun StandInSession.signInWithPin(username: String, password: String, pin: String) {
    assertTrue(login(username, password) is UseCaseResult.Success)
    koin.get<WizardBiometricsViewModel>().apply {
        // The arguments are positional: previousClientId null, allowSchedule false, pinEnabled
        // true, the same values PinLoginTest passes by name.
        getInitialData(BiometricsBody(flagIsFirstLogin = true), BiometricWizardAdditionalInfo(null, false, true))
        updateBiometricsData(pin, false)
        saveLocalData()
    }
    val keypad = koin.get<PinAndBiometricsViewModel>()
    // Keeps an observer on the output so the LiveData is active; the loop below reads its value
    // directly.
    keypad.loginStartWizardOutput.observeForever { }
    keypad.doLogin(LoginType.Pin.apply { value = pin })
    val deadline = System.currentTimeMillis() + 30_000
    // Idles the Robolectric main looper every 10 ms for up to 30 s; on timeout the loop simply
    // ends and the assertion below fails.
    while (keypad.loginStartWizardOutput.value == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // The failure message is loginOutput's value, so a refused PIN shows what the keypad produced
    // in place of the wizard output.
    assertNotNull(keypad.loginOutput.value.toString(), keypad.loginStartWizardOutput.value)
}
