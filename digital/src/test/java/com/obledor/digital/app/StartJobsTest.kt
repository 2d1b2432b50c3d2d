package com.obledor.digital.app

import com.obledor.digital.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start refusing a phone, from the launcher (the start that goes on: Start; the public shell's message popup: PrivateShellJobsTest). */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private var program: StartedProgram? = null

    @After
    fun tearDown() {
        program?.close()
    }

    /** A phone without a screen lock is refused with the blocked-device screen; nothing else opens. */
    @Test
    fun aPhoneWithoutScreenLockIsRefused() {
        program = StartedProgram.launch { keyguard -> keyguard.setIsDeviceSecure(false) }
        val starter = program!!.current
        assertTrue(starter is StarterActivity)
        assertNull(shadowOf(starter).nextStartedActivity)
        val message = RuntimeEnvironment.getApplication().getString(R.string.securityVulnerability_noCodeAlertMessageAndroid)
        assertTrue(program!!.screenTexts().toString(), message in program!!.screenTexts())
    }
}
