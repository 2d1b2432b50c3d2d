/*
 * Runs LoadDashboardConfigurationUseCase directly, with a
 * ReadDashboardConfigurationJsonServiceImpl over the Robolectric application and a configuration
 * built in configs(). It checks the widget names in their order and the first widget's
 * maxAccountsToShow. The test uses no Koin graph, no session and no sign-in.
 */
package com.obledor.digital.ebankitbaseui

import android.app.Application
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.outputs.LoadDashboardConfigurationOutput
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.services.ReadDashboardConfigurationJsonServiceImpl
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.useCases.LoadDashboardConfigurationUseCase
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.configurations.core.ResponseTypeValue
import com.obledor.digital.ebankitcore.configurations.core.ServerTrustPolicy
import com.obledor.digital.ebankitcore.configurations.core.configuration
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardConfigurationTest {

    /** Bootstrap: the splash loads the dashboard's widgets from the settings file, in the file's order. */
    @Test
    fun splashLoadsTheDashboardWidgetsFromTheSettingsFile() {
        // Both dependencies are built by hand here instead of being taken from Koin.
        val useCase = LoadDashboardConfigurationUseCase(ReadDashboardConfigurationJsonServiceImpl(RuntimeEnvironment.getApplication()), configs())
        // Runs on the test thread with runBlocking, with no main looper idling.
        val result = runBlocking { useCase(ServiceInput()) }
        val widgets = ((result as UseCaseResult.Success).data as LoadDashboardConfigurationOutput).localDashboardConfiguration.dashboardWidgets
        // List equality makes both order and count matter, so a missing, extra or reordered widget
        // fails.
        assertEquals(listOf("AccountOverviewWidget", "MyProductsWidget", "CreditCardsWidget", "FavouritesListWidget",
            "LastOperationsWidget", "PendingOperationsWidget", "ScheduledOperationsWidget"), widgets.map { it.name })
        // If the first widget has no settings, the value is null and the check fails.
        assertEquals(5, widgets.first().settings?.maxAccountsToShow)
    }

    private fun configs(): CoreConfigurations = configuration {
        application {
            name { "Sample Banking" }
            // Names the application pages file the configuration lists.
            ebkApplicationPageFileNameList { arrayListOf("coreApplicationPages.json") }
        }
        restApi {
            connectionTimeout { 30_000 }
            readTimeout { 30_000 }
            trustPolicy { ServerTrustPolicy.getPolicyOf("SSLPinningPublicKey") }
            // This test starts no server on this address.
            serviceRootEndpoint { "http://127.0.0.1:9/" }
            expiredSessionTimeout { 600_000 }
            deviceApplication { "ANDROIDBANKING" }
        }
        encryption { encryptionKey { "test-encryption-key" } }
        // All four tampering checks are turned on here, not only the passcode check.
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
}
