/*
 * The core is started with the UI modules on a device shaped to look like a phone with a screen
 * lock, which the enabled tampering checks ask for. The navigation store is then filled with the
 * pages from the page file, as the splash would do. After that, a two-destination graph is built
 * in a fresh activity, and a BaseFragment subclass calls goToPage. Order matters: CoreInit.with
 * creates the Koin graph that every later koin.get reads, and allApplicationPages must be filled
 * before goToPage looks a page up.
 */
package com.obledor.digital.ebankitcoreui

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.obledor.digital.ebankitcore.CoreInit
import com.obledor.digital.ebankitcore.CoreInitializationResult
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.configurations.core.ResponseTypeValue
import com.obledor.digital.ebankitcore.configurations.core.ServerTrustPolicy
import com.obledor.digital.ebankitcore.configurations.core.configuration
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties

/**
 * BaseFragment.goToPage finds the page by its id in the page files (assets/coreApplicationPages.json,
 * read by the core's GetApplicationPagesInfoUseCase) and navigates to the destination that owns
 * the page's deep link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoToPageTest {

    /**
     * Applies the core UI theme before super.onCreate so views inflated in it resolve the theme's
     * attributes; EmbeddedComponentsTest also hosts its fragments in this activity.
     */
    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.EbkM3Theme_CoreUI)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * A minimal BaseFragment with no content binding, whose only job is to expose goToPage to the
     * test through open.
     */
    class PageFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {
        override val contentBinding: ViewDataBinding? = null
        fun open(pageId: String) = goToPage(pageId)
    }

    private fun configs(): CoreConfigurations = configuration {
        application {
            name { "Sample Banking" }
            // This is the only page file read by GetApplicationPagesInfoUseCase, so
            // SEND_EMAIL_PAGE must be listed in it with its deep link.
            ebkApplicationPageFileNameList { arrayListOf("coreApplicationPages.json") }
        }
        restApi {
            connectionTimeout { 30_000 }
            readTimeout { 30_000 }
            trustPolicy { ServerTrustPolicy.getPolicyOf("SSLPinningPublicKey") }
            serviceRootEndpoint { "http://127.0.0.1:9/" }
            expiredSessionTimeout { 600_000 }
            deviceApplication { "ANDROIDBANKING" }
        }
        encryption { encryptionKey { "test-encryption-key" } }
        // All three checks are on, which is why the test sets the Build values and the secure
        // keyguard before calling CoreInit.with.
        tamperingPrevention {
            checkDebuggable { true }
            checkEmulatorDetection { true }
            checkDevicePasscode { true }
            appStorePackageName { "com.android.vending" }
        }
        oAuth {
            clientRedirectUri { "obledor:/idsCallback" }
            clientPostLogoutRedirectUri { "obledor:/idsHome" }
            clientId { "AndroidBanking" }
            clientSecret { "test-secret" }
            responseType { ResponseTypeValue.getResponseTypeOf("code").responseValue }
            identityBaseUrl { "http://127.0.0.1:9" }
        }
    }

    @After
    fun tearDown() {
        // Stops the Koin started by CoreInit.with so the next test can start it again.
        stopKoin()
    }

    @Test
    fun goToPageOpensTheDestinationOfThePageDeepLink() {
        val context: Context = RuntimeEnvironment.getApplication()
        // A phone with a screen lock (Robolectric's defaults look like an emulator).
        ShadowBuild.setFingerprint("google/oriole/oriole:15/AP3A.241005.015/12366759:user/release-keys")
        ShadowBuild.setBrand("google")
        ShadowBuild.setDevice("oriole")
        ShadowBuild.setProduct("oriole")
        ShadowBuild.setHardware("oriole")
        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setModel("Pixel 6")
        ShadowSystemProperties.override("ro.build.type", "user")
        // A secure keyguard is the screen lock that checkDevicePasscode asks for; without it the
        // core refuses to start.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        // The steps below all read Koin, so the test stops here if initialization does not
        // succeed.
        assertEquals(
            CoreInitializationResult.Success,
            CoreInit.with(obledorCoreModuleUI.moduleList, configs(), context)
        )

        // What the splash does: the pages of the page files go to the navigation store.
        val koin = GlobalContext.get()
        // runBlocking calls the suspend use case on the test thread.
        val pages = runBlocking { koin.get<GetApplicationPagesInfoUseCase>()(ServiceInput()) }
        // The cast fails with a ClassCastException if the pages cannot be read; goToPage later
        // searches this list by page id.
        koin.get<NavigationUiInformation>().allApplicationPages =
            (pages as UseCaseResult.Success).data.pages

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        // commitNow gives the NavHostFragment its view, so navController exists before the graph
        // is set.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
        val navController = navHost.navController
        navController.graph = navController.createGraph(startDestination = "page") {
            fragment<PageFragment>("page")
            fragment<Fragment>("sendEmail") { deepLink("obledor://sendEmail") }
        }
        // Idling lets the start destination's PageFragment be created and made the primary
        // navigation fragment before it is cast.
        shadowOf(Looper.getMainLooper()).idle()

        (navHost.childFragmentManager.primaryNavigationFragment as PageFragment).open(CoreUIPageId.SEND_EMAIL_PAGE)
        // The navigation runs on the main looper, so the looper is idled again before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle()

        // route is compared because the destinations were declared by route strings, not ids.
        assertEquals("sendEmail", navController.currentDestination?.route)
    }
}
