package com.obledor.digital.app

import android.app.KeyguardManager
import com.obledor.digital.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start (A1) and its public shell (A2), from the launcher, against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private var program: StartedProgram? = null

    @After
    fun tearDown() {
        program?.close()
    }

    /** A1: a phone without a screen lock is refused with the blocked-device screen; nothing else opens. */
    @Test
    fun aPhoneWithoutScreenLockIsRefused() {
        program = StartedProgram.launch { keyguard -> keyguard.setIsDeviceSecure(false) }
        val starter = program!!.current
        assertTrue(starter is StarterActivity)
        assertNull(shadowOf(starter).nextStartedActivity)
        val message = RuntimeEnvironment.getApplication().getString(R.string.securityVulnerability_noCodeAlertMessageAndroid)
        assertTrue(program!!.screenTexts().toString(), message in program!!.screenTexts())
    }

    /** A1 + A2: on a phone with a screen lock the start goes on to the public shell; a message handed to it (a session that ended) is shown in a popup. */
    @Test
    fun thePublicShellShowsTheMessageItIsGiven() {
        program = StartedProgram.launch()
        assertTrue(program!!.current is PublicActivity)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PublicActivity::class.java)
            .putExtra("DialogMessage", "Your session has ended")
            .putExtra("IGNORE_SPLASH", true)
        val shell = Robolectric.buildActivity(PublicActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialogs = shell.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
        assertTrue(dialogs.any { dialog -> dialog.dialog?.window?.decorView?.let { "Your session has ended" in StartedProgram.texts(it) } == true })
    }
}
