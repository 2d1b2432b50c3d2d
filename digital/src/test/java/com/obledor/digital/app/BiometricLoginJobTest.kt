package com.obledor.digital.app

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import com.obledor.digital.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration

/** C4: biometric login, switched on in the start wizard of the first login (C5), signs the customer in again. */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginJobTest {

    private lateinit var program: StartedProgram

    /** The host's part: a phone with a strong biometric enrolled; its prompt is Robolectric's. */
    @Before
    fun phoneWithBiometrics() {
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    }

    @After
    fun tearDown() = program.close()

    @Test
    fun biometricLoginSignsInAfterTheSessionEnded() {
        // The start wizard of a first login: biometric login switched on after the prompt, beside the PIN.
        program = logInAsDemo(inWizard = {
            it.current.findViewById<View>(R.id.startWizardToggleItemLayoutToggle)
                .findViewById<CompoundButton>(com.obledor.digital.ebankitcomponentsui.R.id.toggleButton).performClick()
            it.runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        })

        // The session ends; the next login is the customer's biometric, through the prompt the PIN page opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        program.runUntil { it.current is PublicActivity && it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
        program.tap(R.id.buttonLogin)
        program.runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        program.runUntil { it.current is PrivateActivity && it.currentDestinationName() == "DashboardFragment" }
    }
}
