package com.obledor.digital.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A link that opens the program (StarterActivity's VIEW filter, obledor://app/<path>) is followed to
 * the page the deep-link files name for its path, also when those files finish loading after onCreate.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobsTest {

    private var program: StartedProgram? = null

    @After
    fun tearDown() {
        program?.close()
    }

    /** With a session, the link /transferToMyAccount (page 4) opens the private shell on that transfer. */
    @Test
    fun aLinkOpensTheTransferBetweenOwnAccounts() {
        val started = logInAsDemo().also { program = it }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("obledor://app/transferToMyAccount"))
            .setClass(RuntimeEnvironment.getApplication(), StarterActivity::class.java)
        val starter = Robolectric.buildActivity(StarterActivity::class.java, link).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(starter).nextStartedActivity
            if (next == null) Thread.sleep(20)
        }
        // With a session, the starter hands the link to the private shell.
        assertEquals(PrivateActivity::class.java.name, next?.component?.className)
        // As on a slow phone: the IO threads are busy, so the deep-link files are read after onCreate.
        val busy = CountDownLatch(64)
        val release = CountDownLatch(1)
        repeat(64) { CoroutineScope(Dispatchers.IO).launch { busy.countDown(); release.await(5, TimeUnit.SECONDS) } }
        busy.await(5, TimeUnit.SECONDS)
        started.current = Robolectric.buildActivity(PrivateActivity::class.java, next).setup().get()
        release.countDown()
        started.runUntil(timeoutMs = 20_000) {
            it.current is PrivateActivity && it.currentDestinationName() == "OrchestratorTransferToMyAccountFragment"
        }
    }
}
