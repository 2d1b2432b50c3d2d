package com.obledor.digital.app

import android.view.View
import android.widget.CompoundButton
import com.obledor.digital.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt

/** Biometric login, switched on in the start wizard of the first login, signs the customer in again. */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginJobTest {

    private lateinit var program: StartedProgram

    @Before
    fun setUpPhone() = phoneWithBiometrics()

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

        program.signInByBiometricAfterTheSessionEnds()
    }
}
