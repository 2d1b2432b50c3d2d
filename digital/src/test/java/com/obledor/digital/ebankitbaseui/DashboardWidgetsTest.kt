package com.obledor.digital.ebankitbaseui

import android.app.Application
import com.google.gson.JsonParser
import androidx.fragment.app.Fragment
import com.obledor.digital.app.obledorAppModule
import com.obledor.digital.ebankitsecuremessages.obledorSecureMessagesModule
import org.robolectric.Robolectric
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation.LastOperationsFilter
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation.LastOperationsWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.creditCards.CreditCardsWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.myProducts.MyProductsWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview.ProductsOverviewWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.scheduledOperations.ScheduledOperationsWidget
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dashboard's widgets (the campaign: EmbeddedComponentsJobsTest), each hosted as the dashboard hosts it, showing the signed-in customer's data from the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardWidgetsTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, obledorBaseModuleUI,
        obledorSecureMessagesModule, obledorAppModule)

    @Before
    fun signIn() = session.signIn()

    @After
    fun tearDown() = session.close()

    /** The overview shows the main current account with its balance, and the chart of its daily balances over the last month. */
    @Test
    fun productsOverviewShowsTheMainAccountAndItsBalanceChart() {
        val screen = onScreen(ProductsOverviewWidget(0).fragment, "Everyday Account")
        assertTrue(screen.toString(), screen.contains("2,450.75"))
        val month = Regex("\\d+ \\w+ \\d{4} - \\d+ \\w+ \\d{4}")
        assertTrue(screen.toString(), screen.any { month.matches(it) })
    }

    /** "my products" shows the customer's products as cards with their balances. */
    @Test
    fun myProductsShowsTheProducts() {
        val screen = onScreen(MyProductsWidget(0).fragment, "Everyday Account")
        assertTrue(screen.toString(), screen.contains("2,450.75"))
    }

    /** The credit cards widget shows the card with what is used of its limit. */
    @Test
    fun creditCardsShowsTheCardWithItsUsedAmount() {
        val screen = onScreen(CreditCardsWidget(0).fragment, "Gold Credit Card")
        assertTrue(screen.toString(), screen.contains("1,234.56 of 5,000.00"))
    }

    /** A transfer just made is the first of the last operations, with its amount. */
    @Test
    fun lastOperationsShowTheTransferJustMade() {
        transfer(19.9, "Cinema tickets", null)
        val store = session.koin.get<CoreModuleDataStore>()
        // As the dashboard builds the widget: every transaction but those excluded from the history.
        val widget = LastOperationsWidget(0, LastOperationsFilter(transactionIds = store.transactionsSettingsStorage
            .getTransactionsToExcludeFromOperationsHistory().orEmpty().mapNotNull { it?.contactTransactionId }, transactionInclusionMode = false))
        val screen = onScreen(widget.fragment, "Cinema tickets")
        assertTrue(screen.toString(), screen.any { it.contains("19.90") })
    }

    /** A transfer scheduled for next week is listed by the scheduled operations widget, with its amount. */
    @Test
    fun scheduledOperationsShowTheScheduledTransfer() {
        transfer(30.0, "Gym membership", LocalDate.now().plusDays(7))
        onScreen(ScheduledOperationsWidget(0).fragment, "30.00")
    }

    /** The widget brought back with its screen (the phone turned) lists the scheduled transfer again. */
    @Test
    fun scheduledOperationsAreListedAgainWhenTheScreenIsRecreated() {
        transfer(30.0, "Gym membership", LocalDate.now().plusDays(7))
        val host = Robolectric.buildActivity(PrivateHostActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, ScheduledOperationsWidget(0).fragment).commitNow()
        waitUntil("the transfer") { "30.00" in texts(host.get().window.decorView, shownOnly = true) }
        host.recreate()
        waitUntil("the transfer again") { "30.00" in texts(host.get().window.decorView, shownOnly = true) }
    }

    private fun transfer(amount: Double, description: String, on: LocalDate?) {
        val input = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("4")) as UseCaseResult.Success).data as OrchestratorOutput }
        val body = JsonParser.parseString(input.body).asJsonObject.apply {
            addProperty("accountNumber", "ACC-1001-01")
            addProperty("destinationAccountNumber", "ACC-1001-02")
            addProperty("amount", amount)
            addProperty("currency", "EUR")
            addProperty("description", description)
            if (on != null) {
                addProperty("scheduleRecurrenceTypeId", 1)
                addProperty("scheduleStartDate", "${on}T00:00:00")
            }
        }
        assertEquals("GenericEndPage", execute(execute(input, body.toString()), null).clientId)
    }

    private fun execute(step: OrchestratorOutput, inputData: String?): OrchestratorOutput = session.call {
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        (session.koin.get<ExecuteUseCase>()(input) as UseCaseResult.Success).data as OrchestratorOutput
    }

    /** Hosts [fragment] as the dashboard does and runs the main looper until [text] is shown; the texts shown. */
    private fun onScreen(fragment: Fragment, text: String): List<String> {
        val activity = Robolectric.buildActivity(PrivateHostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val screen = { texts(activity.window.decorView, shownOnly = true) }
        check(runCatching { waitUntil(text) { text in screen() } }.isSuccess) { screen().toString() }
        return screen()
    }
}
