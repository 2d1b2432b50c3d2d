package com.obledor.digital.ebankitcore

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.configurations.core.ResponseTypeValue
import com.obledor.digital.ebankitcore.configurations.core.ServerTrustPolicy
import com.obledor.digital.ebankitcore.configurations.core.configuration
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import android.os.Looper
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CultureSettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CurrencySettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.useCases.GlobalizationUseCase
import com.obledor.digital.ebankitcore.globalization.useCases.inputs.GlobalizationInput
import com.obledor.digital.ebankitcore.offline.domain.outputs.OfflineCoreSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import com.obledor.digital.ebankitcore.oAuth.helpers.PrivateAuthStateManager
import com.obledor.digital.ebankitcore.oAuth.helpers.PublicAuthStateManager
import org.junit.After
import stubs.digital.DigitalBankServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreInitTest {

    private val server = DigitalBankServer.start(0)
    private val baseUrl = "http://127.0.0.1:${server.port()}"

    /** The app's configuration (app/Configs.kt), pointed at the stand-in bank on this machine. */
    private fun configs(): CoreConfigurations = configuration {
        application { name { "Sample Banking" } }
        restApi {
            connectionTimeout { 30_000 }
            readTimeout { 30_000 }
            trustPolicy { ServerTrustPolicy.getPolicyOf("SSLPinningPublicKey") }
            serviceRootEndpoint { "$baseUrl/" }
            expiredSessionTimeout { 600_000 }
            deviceApplication { "ANDROIDBANKING" }
        }
        encryption { encryptionKey { "test-encryption-key" } }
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
            identityBaseUrl { baseUrl }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        // A new process for the next test: no sign-in state left over in this JVM.
        PublicAuthStateManager.resetInstance()
        PrivateAuthStateManager.resetInstance()
        server.stop()
    }

    /** The core starts on a phone with a screen lock (its refusal without one: StartJobsTest) and its services reach the bank. */
    @Test
    fun startsThenReachesTheBank() {
        val context: Context = RuntimeEnvironment.getApplication()
        startOnAPhone(context)

        // The core's services reach the bank: the app's public token from the identity server,
        // then the globalization settings, kept in the local database.
        val koin = GlobalContext.get()
        val result = runOffMainThread {
            koin.get<GlobalizationUseCase>()(GlobalizationInput(CultureSettingsListServiceInput(), CurrencySettingsListServiceInput()))
        }
        assertTrue(result.toString(), result is UseCaseResult.Success)
        val dataStore = koin.get<CoreModuleDataStore>()
        assertEquals("EUR", runOffMainThread { dataStore.currencySettingsStorage.getCurrencySettingsByCode("EUR")?.currencyCode })
    }

    /** The account's offline status, saved, is read back as the account's; the app's own stays as it was. */
    @Test
    fun accountOfflineStatusIsKeptAsTheAccounts() {
        startOnAPhone(RuntimeEnvironment.getApplication())
        val store = GlobalContext.get().get<CoreModuleDataStore>().coreStatusSettingsStorage
        store.saveOfflineAccountData(true)
        assertEquals(OfflineCoreSettings(isOfflineAccount = true), store.getOfflineData())
    }

    /** The core started on a phone with a screen lock. */
    private fun startOnAPhone(context: Context) {
        // A phone (Robolectric's defaults look like an emulator): a user build of real hardware.
        ShadowBuild.setFingerprint("google/oriole/oriole:15/AP3A.241005.015/12366759:user/release-keys")
        ShadowBuild.setBrand("google")
        ShadowBuild.setDevice("oriole")
        ShadowBuild.setProduct("oriole")
        ShadowBuild.setHardware("oriole")
        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setModel("Pixel 6")
        ShadowSystemProperties.override("ro.build.type", "user")
        val keyguard = shadowOf(context.getSystemService(KeyguardManager::class.java))
        keyguard.setIsDeviceSecure(true)
        assertEquals(CoreInitializationResult.Success, CoreInit.with(emptyList(), configs(), context))
    }

    /** Runs [block] on another thread while the main looper delivers AppAuth's callbacks. */
    private fun <T> runOffMainThread(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { job.await() }
    }
}
