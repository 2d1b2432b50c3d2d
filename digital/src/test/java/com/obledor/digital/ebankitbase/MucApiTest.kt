/*
 * Checks that the alias availability use case, taken from the Koin graph that CoreInit builds over
 * baseModule, reaches a local DigitalBankServer over HTTP and comes back as UseCaseResult values.
 * Each test instance starts its own server when it is constructed. The configuration points both
 * the REST root and the identity base URL at that server before CoreInit runs. Every use case call
 * goes through runOffMainThread, which keeps the Robolectric main looper draining while the call
 * is pending. tearDown stops Koin, resets both auth state singletons and then stops the server.
 */
package com.obledor.digital.ebankitbase

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.registration.AliasAvailabilityServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.registration.AliasAvailabilityUseCase
import com.obledor.digital.ebankitcore.CoreInit
import com.obledor.digital.ebankitcore.CoreInitializationResult
import com.obledor.digital.ebankitcore.configurations.core.ResponseTypeValue
import com.obledor.digital.ebankitcore.configurations.core.ServerTrustPolicy
import com.obledor.digital.ebankitcore.configurations.core.configuration
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import com.obledor.digital.ebankitcore.oAuth.helpers.PrivateAuthStateManager
import com.obledor.digital.ebankitcore.oAuth.helpers.PublicAuthStateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.digital.DigitalBankServer

/** A MUC use case from baseModule, through MucApi and the program's Retrofit, to the stand-in bank and back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MucApiTest {

    /**
     * Started with port 0, so the test reads the port back through port() instead of fixing one.
     * JUnit builds one instance per test method, so each test gets a fresh server.
     */
    private val server = DigitalBankServer.start(0)
    /**
     * Has no trailing slash, so it can serve as identityBaseUrl as it is and get a "/" added for
     * serviceRootEndpoint.
     */
    private val baseUrl = "http://127.0.0.1:${server.port()}"

    @After
    fun tearDown() {
        // Clears the global Koin context that CoreInit started, so the next test's CoreInit does
        // not find a graph already running.
        stopKoin()
        // A new process for the next test: no sign-in state left over in this JVM.
        PublicAuthStateManager.resetInstance()
        PrivateAuthStateManager.resetInstance()
        server.stop()
    }

    @Test
    fun aliasAvailabilityAnswersFromTheBankAndHttpErrorsBecomeUseCaseErrors() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Set before CoreInit because the configuration turns on checkDevicePasscode, and the
        // shadow KeyguardManager has to report a secure device for that check.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val configs = configuration {
            application { name { "Sample Banking" } }
            restApi {
                connectionTimeout { 30_000 }
                readTimeout { 30_000 }
                trustPolicy { ServerTrustPolicy.getPolicyOf("SSLPinningPublicKey") }
                // Ends in "/", as Retrofit requires of a base URL's path.
                serviceRootEndpoint { "$baseUrl/" }
                expiredSessionTimeout { 600_000 }
                deviceApplication { "ANDROIDBANKING" }
            }
            encryption { encryptionKey { "test-encryption-key" } }
            tamperingPrevention { checkDevicePasscode { true } }
            oAuth {
                clientRedirectUri { "obledor:/idsCallback" }
                clientPostLogoutRedirectUri { "obledor:/idsHome" }
                clientId { "AndroidBanking" }
                clientSecret { "test-secret" }
                responseType { ResponseTypeValue.getResponseTypeOf("code").responseValue }
                identityBaseUrl { baseUrl }
            }
        }
        // The GlobalContext lookup on the next line depends on the graph this call starts, so
        // initialization has to succeed first.
        assertEquals(CoreInitializationResult.Success, CoreInit.with(baseModule.moduleList, configs, context))
        val useCase = GlobalContext.get().get<AliasAvailabilityUseCase>()

        // "demo" signs in at the bank, a new name does not.
        val taken = runOffMainThread { useCase(AliasAvailabilityServiceInput("demo", 20)) }
        val free = runOffMainThread { useCase(AliasAvailabilityServiceInput("new.customer", 20)) }
        // A result that is not Success fails here with a ClassCastException, not an assertion
        // message.
        assertEquals(false, ((taken as UseCaseResult.Success).data as GenericOutput).result)
        assertEquals(true, ((free as UseCaseResult.Success).data as GenericOutput).result)

        // A blank alias is refused with HTTP 400 and an error body.
        val refused = runOffMainThread { useCase(AliasAvailabilityServiceInput(" ", 20)) }
        // The error must arrive wrapped twice, as a RemoteServiceError holding an ApiError, and
        // each cast checks one layer.
        val error = ((refused as UseCaseResult.Error).error as UseCaseError.RemoteServiceError).serviceError
        assertEquals("InvalidAlias", (error as ServiceError.ApiError).errorObj.errorCode)
    }

    /** Runs [block] on another thread while the main looper delivers AppAuth's callbacks. */
    private fun <T> runOffMainThread(block: suspend () -> T): T {
        // Runs on an IO scope that is not tied to the test thread, so the test thread is free to
        // idle the main looper while the block runs.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        // Caps the polling at 30 seconds. When the deadline passes, await below still waits for
        // the job, but the main looper is no longer idled.
        val deadline = System.currentTimeMillis() + 30_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            // Runs whatever is queued on the paused main looper, then sleeps 10 ms before polling
            // again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Returns the block's value, or rethrows the exception the block threw.
        return runBlocking { job.await() }
    }
}
