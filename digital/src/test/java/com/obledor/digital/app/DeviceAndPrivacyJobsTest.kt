package com.obledor.digital.app

import android.view.View
import com.obledor.digital.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** The blocked-device screen and privacy mode, from the launcher, against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
class DeviceAndPrivacyJobsTest {

    private var program: StartedProgram? = null

    @After
    fun tearDown() {
        program?.close()
    }

    /** On an emulator the start stops on the blocked-device screen with the compromised-device message. */
    @Test
    fun anEmulatorIsBlocked() {
        program = StartedProgram.launch { ShadowBuild.setProduct("sdk_gphone64_x86_64") }
        val starter = program!!.current
        assertTrue(starter is StarterActivity)
        assertNull(shadowOf(starter).nextStartedActivity)
        val message = RuntimeEnvironment.getApplication().getString(R.string.securityVulnerability_compromisedDeviceAlertMessage)
        assertTrue(program!!.screenTexts().toString(), message in program!!.screenTexts())
    }

    /** Privacy mode switched on at pre-login hides the balances on the dashboard until the customer taps to show one. */
    @Test
    fun privacyModeHidesBalancesOnTheDashboard() {
        program = logInAsDemo(atPreLogin = { atPreLogin ->
            atPreLogin.current.findViewById<View>(R.id.privacyModeToggleSwitch)
                .findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.toggleButton).performClick()
        })
        val hidden = program!!.current.getString(R.string.privateMode_productItemLabel)
        program!!.runUntil { "Everyday Account" in it.screenTexts() && hidden in it.screenTexts() }
        assertFalse(program!!.screenTexts().toString(), program!!.screenTexts().any { "2,450.75" in it })
        program!!.tap(hidden)
        program!!.runUntil { it.screenTexts().any { text -> "2,450.75" in text } }
    }
}
