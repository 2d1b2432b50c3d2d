package com.obledor.digital.app

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.obledor.digital.ebankitapiauthentication.endProgram
import com.obledor.digital.ebankitcore.oAuth.helpers.PrivateAuthStateManager
import com.obledor.digital.ebankitcore.oAuth.helpers.PublicAuthStateManager
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemProperties
import stubs.digital.DigitalBankServer
import stubs.mobile.DeviceKeyStore
import java.io.File

/**
 * The start of the digital program under Robolectric: the stand-in bank on 127.0.0.1, the settings that
 * point the program at it, a host set up like a phone, then the program's own Application (the
 * manifest's MyApplication) and its launcher, StarterActivity, which goes on to PublicActivity (splash,
 * then pre-login). Prints the texts on the screen and writes a PNG screenshot to the path of the
 * system property `start.png` (default `digital-start.png`).
 *
 *     mvn -pl digital test -Dtest=Start -Dstart.png=/tmp/digital-start.png
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    private var program: StartedProgram? = null

    @After
    fun tearDown() {
        program?.close()
    }

    @Test
    fun start() {
        val started = StartedProgram.launch().also { program = it }
        // The splash loads the program's settings and pages, then hands over to the pre-login page.
        started.runUntil { it.currentDestinationName()?.contains("PreLogin") == true }
        val screen = started.current
        println("Digital program: ${screen.javaClass.simpleName} / ${started.currentDestinationName()}")
        started.screenTexts().forEach { println("  $it") }
        val png = File(System.getProperty("start.png", "digital-start.png"))
        started.screenshot(png)
        println("Screenshot: ${png.absolutePath}")
    }
}

/** The digital program started against the stand-in bank, as [Start] and the job tests use it. */
class StartedProgram private constructor(val server: DigitalBankServer, var current: Activity) {

    companion object {
        private const val CLIENT_SECRET = "stand-in-client-secret"

        /** Starts the program; [device] may change the phone set up by the host (e.g. take its screen lock away). */
        fun launch(device: (org.robolectric.shadows.ShadowKeyguardManager) -> Unit = {}): StartedProgram {
            val server = setUpHost()
            device(shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)))

            val starter = Robolectric.buildActivity(StarterActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // StarterActivity hands over to the public (or private) shell, or stays on its error screen.
            val next = shadowOf(starter).nextStartedActivity ?: return StartedProgram(server, starter)
            return StartedProgram(server, Robolectric.buildActivity(activityClass(next), next).setup().get())
        }

        /** The stand-in bank on this machine, the settings that point the program at it, and a phone. */
        private fun setUpHost(): DigitalBankServer {
            // Settings read by the stand-in server and by the program (Configs and the keysMobile stand-in).
            System.setProperty("digital.clientSecret", CLIENT_SECRET)
            System.setProperty("native.keysMobile.Configs.getOauthClientSecret", CLIENT_SECRET)
            System.setProperty("native.keysMobile.Configs.getEncryptionKey", "stand-in-encryption-key")
            val server = DigitalBankServer.start(0)
            val baseUrl = "http://127.0.0.1:${server.port()}"
            System.setProperty("digital.serviceRootEndpoint", "$baseUrl/")
            System.setProperty("digital.identityBaseUrl", baseUrl)
            PublicAuthStateManager.resetInstance()
            PrivateAuthStateManager.resetInstance()
            setUpPhone()
            installProviders()
            return server
        }

        /** The host's part: a user build of real hardware, a screen lock set, its Android key store, the network up. */
        private fun setUpPhone() {
            val context: Context = RuntimeEnvironment.getApplication()
            ShadowBuild.setFingerprint("google/oriole/oriole:15/AP3A.241005.015/12366759:user/release-keys")
            ShadowBuild.setBrand("google"); ShadowBuild.setDevice("oriole"); ShadowBuild.setProduct("oriole")
            ShadowBuild.setHardware("oriole"); ShadowBuild.setManufacturer("Google"); ShadowBuild.setModel("Pixel 6")
            ShadowSystemProperties.override("ro.build.type", "user")
            shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
            DeviceKeyStore.install()
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }

        /** What the system does when the process starts: the content providers of the manifest are created (Firebase's start-up among them). */
        @Suppress("UNCHECKED_CAST")
        private fun installProviders() {
            val context: Context = RuntimeEnvironment.getApplication()
            val flags = android.content.pm.PackageManager.GET_PROVIDERS or android.content.pm.PackageManager.GET_META_DATA
            context.packageManager.getPackageInfo(context.packageName, flags).providers?.forEach {
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it)
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun activityClass(intent: Intent): Class<Activity> = Class.forName(intent.component!!.className) as Class<Activity>

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
    }

    /**
     * Lets the program run (main looper idle, background calls to the stand-in served) until [done]
     * holds, following the activities it opens.
     */
    fun runUntil(timeoutMs: Long = 60_000, done: (StartedProgram) -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            // The main looper's clock moves on with the wall clock, so delayed work and animations run as on a phone.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            shadowOf(current).nextStartedActivity?.takeIf { it.component != null }?.let { next ->
                current = Robolectric.buildActivity(activityClass(next), next).setup().get()
            }
            // A view the condition reads that is not on the screen yet (null) means: not yet.
            if (try { done(this) } catch (notYet: NullPointerException) { false }) return
            Thread.sleep(20)
        }
        error("Timed out on ${current.javaClass.simpleName} / ${currentDestinationName()}: ${screenTexts()}")
    }

    /** The class name of the fragment the current activity's navigation host shows. */
    fun currentDestinationName(): String? {
        val activity = current as? FragmentActivity ?: return null
        return activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstOrNull { it.isVisible }?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName
    }

    fun screenTexts(): List<String> = texts(current.window.decorView)

    fun screenshot(file: File) {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Ends the program as its process ends (see endProgram) and forgets the settings that pointed it at the stand-in. */
    fun close() {
        endProgram(server)
        listOf("digital.clientSecret", "native.keysMobile.Configs.getOauthClientSecret", "native.keysMobile.Configs.getEncryptionKey",
            "digital.serviceRootEndpoint", "digital.identityBaseUrl").forEach { System.clearProperty(it) }
    }
}
