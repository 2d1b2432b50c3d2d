package com.obledor.digital.ebankitapiauthentication

import android.app.KeyguardManager
import android.content.Context
import android.os.AsyncTask
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.obledor.digital.ebankitapiauthentication.domain.input.AuthorizeInput
import com.obledor.digital.ebankitapiauthentication.domain.input.ValidateInput
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthentication.useCases.api.AuthorizeUseCase
import com.obledor.digital.ebankitapiauthentication.useCases.api.ValidateUseCase
import com.obledor.digital.ebankitbase.features.useCases.login.LoginUseCase
import com.obledor.digital.ebankitbaseui.signInWithPin
import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.CoreInit
import com.obledor.digital.ebankitcore.CoreInitializationResult
import com.obledor.digital.ebankitcore.configurations.core.ResponseTypeValue
import com.obledor.digital.ebankitcore.configurations.core.ServerTrustPolicy
import com.obledor.digital.ebankitcore.configurations.core.configuration
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CultureSettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CurrencySettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.useCases.GlobalizationUseCase
import com.obledor.digital.ebankitcore.globalization.useCases.inputs.GlobalizationInput
import com.obledor.digital.ebankitcore.oAuth.helpers.PrivateAuthStateManager
import com.obledor.digital.ebankitcore.oAuth.helpers.PublicAuthStateManager
import com.obledor.digital.ebankitcore.settings.productsSettings.usecases.LoadLocalProductsSettingsUseCase
import com.obledor.digital.ebankitcore.util.globalization.DatePatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.util.ReflectionHelpers
import stubs.digital.DigitalBankServer
import java.util.concurrent.ThreadPoolExecutor

/**
 * The program started on a phone against the stand-in bank: the core and the given modules loaded
 * (as CoreInitTest sets the device up), the app's public token and settings fetched as the splash
 * does, [login] signing a customer in through the API login use cases and [signIn] as the program has them past the
 * splash; [close] ends the program as its process ends.
 */
class StandInSession(vararg modules: AppModule) {

    val server: DigitalBankServer = DigitalBankServer.start(0)
    val koin: Koin

    init {
        val baseUrl = "http://127.0.0.1:${server.port()}"
        val context: Context = RuntimeEnvironment.getApplication()
        ShadowBuild.setFingerprint("google/oriole/oriole:15/AP3A.241005.015/12366759:user/release-keys")
        ShadowBuild.setBrand("google"); ShadowBuild.setDevice("oriole"); ShadowBuild.setProduct("oriole")
        ShadowBuild.setHardware("oriole"); ShadowBuild.setManufacturer("Google"); ShadowBuild.setModel("Pixel 6")
        ShadowSystemProperties.override("ro.build.type", "user")
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val configs = configuration {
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
        // A new process: no sign-in state left over from a program started before in this JVM.
        PublicAuthStateManager.resetInstance()
        PrivateAuthStateManager.resetInstance()
        val result = CoreInit.with(modules.flatMap { it.moduleList }, configs, context)
        assertEquals(CoreInitializationResult.Success, result)
        koin = GlobalContext.get()
        val settings = call {
            koin.get<GlobalizationUseCase>()(GlobalizationInput(CultureSettingsListServiceInput(), CurrencySettingsListServiceInput()))
        }
        check(settings is UseCaseResult.Success) { settings.toString() }
    }

    /** Signs [username] in with [password]; the result of the password step. */
    fun login(username: String, password: String) = call {
        val flow = koin.get<AuthorizeUseCase>()(AuthorizeInput(username))
        check(flow is UseCaseResult.Success && flow.data.nextStep == AuthenticationStep.UsernameAndPassword) { flow.toString() }
        koin.get<ValidateUseCase>()(ValidateInput(AuthenticationStep.UsernameAndPassword, password))
    }

    /**
     * A customer signed in as the program has them past the splash and the sign-in: [username] with [password] (with a
     * [pin], through the start wizard and the PIN keypad as on a phone; else the user info, interaction and default
     * contract the app loads after the credentials), and what the splash keeps: the culture's date patterns, which the
     * pages' dates use, and the product types' settings.
     */
    fun signIn(username: String = "demo", password: String = "Demo1234", pin: String? = null) {
        if (pin != null) signInWithPin(username, password, pin) else {
            assertTrue(login(username, password) is UseCaseResult.Success)
            val contract = call { koin.get<LoginUseCase>()(ServiceInput()) }
            assertTrue(contract.toString(), contract is UseCaseResult.Success)
        }
        call { DatePatternsUtils(koin.get<CoreModuleDataStore>()).savePatternsOnStore() }
        val products = call { koin.get<LoadLocalProductsSettingsUseCase>()(ServiceInput()) }
        assertTrue(products.toString(), products is UseCaseResult.Success)
    }

    fun close() {
        // A new process next: FileProvider keeps the roots it resolved for its authority in a static cache, which
        // would still point at this program's data folder.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        endProgram(server)
    }

    /** Runs [block] on another thread while the main looper delivers AppAuth's callbacks. */
    fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { job.await() }
    }

    /** Runs the main looper until [done] holds for the live data's value (by default: a value that is not Loading), at most 30 s. */
    fun <T> await(live: LiveData<T>, done: (T?) -> Boolean = { it != null && it !== ViewModelOutputUIModel.Loading }): T {
        live.observeForever { }
        val deadline = System.currentTimeMillis() + 30_000
        while (!done(live.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(live.value.toString(), done(live.value))
        return live.value!!
    }
}

/**
 * Ends the program as its process ends on a phone: its screens go (their view models' work is cancelled), the sign-in
 * tasks already under way end, and only then [server] stops and Koin and the process-wide sign-in state are
 * forgotten; else those tasks reach that state after the next program in this JVM has started.
 */
fun endProgram(server: DigitalBankServer) {
    try {
        val screens = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().filter { it != Stage.PRE_ON_CREATE && it != Stage.DESTROYED }.flatMap { screens.getActivitiesInStage(it) }.forEach {
            it.finish()
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it)
        }
    } finally {
        val tasks = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while ((tasks.activeCount > 0 || tasks.queue.isNotEmpty()) && System.currentTimeMillis() < deadline)
        server.stop()
        stopKoin()
        PublicAuthStateManager.resetInstance()
        PrivateAuthStateManager.resetInstance()
    }
}
