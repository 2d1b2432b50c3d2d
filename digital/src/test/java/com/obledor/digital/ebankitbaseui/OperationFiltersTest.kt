package com.obledor.digital.ebankitbaseui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.ListScheduledOperationsOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.ListScheduledOperationsInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbase.features.useCases.schedule.ListScheduledOperationsUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters.PendingOperationsFiltersFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters.PendingOperationsListFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters.mapFiltersDataToParameters
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.PendingOperationsAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters.ScheduleOperationListFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters.ScheduleOperationsListFiltersFragment
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.io.Serializable
import java.time.Duration
import java.time.LocalDate
import com.obledor.digital.ebankitcomponentsui.R as ComponentsR

/**
 * The filters pages of the pending (529, C33) and scheduled (523, C35) operations: a minimum amount typed on the
 * page and applied goes back to the list screen, and the list the bank hands out with it is narrowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OperationFiltersTest {

    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(resources.getIdentifier("AppTheme", "style", packageName))
            super.onCreate(savedInstanceState)
        }
    }

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )

    @Before
    fun signIn() = assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)

    @After
    fun tearDown() = session.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens page [F] from a list screen that left [filter] under [key], types [minimum] in the page's [minimumField]
     * and applies; the filter the page hands back.
     */
    private inline fun <reified F : Fragment, T : Serializable> applyMinimum(
        key: String, filter: T, minimum: String, minimumField: (F) -> EbkTextField, doneButton: (F) -> EbkButton
    ): T {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
        val nav: NavController = navHost.navController
        nav.graph = nav.createGraph(startDestination = "list") {
            fragment<Fragment>("list")
            fragment<F>("filters")
        }
        idle()
        nav.currentBackStackEntry!!.savedStateHandle[key] = filter
        nav.navigate("filters")
        idle()
        val page = navHost.childFragmentManager.primaryNavigationFragment as F
        minimumField(page).findViewById<EditText>(ComponentsR.id.ebkTextFieldTextInputEditText).setText(minimum)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        doneButton(page).findViewById<View>(ComponentsR.id.ebkButton).performClick()
        idle()
        assertEquals("list", nav.currentDestination?.route)
        return nav.currentBackStackEntry!!.savedStateHandle.get<T>(key)!!
    }

    /** The amounts of the operations awaiting approval, as the list screen starts flow 742 with [parameters]. */
    private fun pendingAmounts(parameters: Map<String, String>) = session.call {
        (session.koin.get<StartUseCase>()(StartServiceInput("742", queryParameters = parameters)) as UseCaseResult.Success).data as OrchestratorOutput
    }.let { Gson().fromJson(it.additionalInformation, PendingOperationsAdditionalInfo::class.java) }
        .pendingOperations.orEmpty().map { it.transactionValue!! }

    @Test
    fun pendingOperationsMinimumAmountNarrowsTheList() {
        val all = pendingAmounts(mapOf("OperationView" to "1"))
        val filter = applyMinimum<PendingOperationsFiltersFragment, PendingOperationsListFilter>("filter_input", PendingOperationsListFilter(), "500",
            { it.bindingManager.fragmentPendingOperationsFiltersMinimumAmountTf!! }, { it.bindingManager.fragmentPendingOperationsFiltersDoneButton!! })

        val narrowed = pendingAmounts(filter.apply { pageKey = 1 }.mapFiltersDataToParameters())
        assertTrue(all.any { it < 500.0 })
        assertEquals(all.filter { it >= 500.0 }, narrowed)
    }

    private fun execute(step: OrchestratorOutput, inputData: String?) = session.call {
        (session.koin.get<ExecuteUseCase>()(ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!))
            as UseCaseResult.Success).data as OrchestratorOutput
    }

    /** A monthly transfer of [amount] to the savings account, scheduled through flow 4. */
    private fun schedule(amount: Double) {
        val input = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("4")) as UseCaseResult.Success).data as OrchestratorOutput }
        val body = JsonParser.parseString(input.body).asJsonObject.apply {
            addProperty("accountNumber", "ACC-1001-01")
            addProperty("destinationAccountNumber", "ACC-1001-02")
            addProperty("amount", amount)
            addProperty("currency", "EUR")
            addProperty("scheduleRecurrenceTypeId", 2)
            addProperty("scheduleStartDate", LocalDate.now().plusDays(3).toString() + "T00:00:00")
            addProperty("scheduleFrequency", "3")
        }
        assertEquals("GenericEndPage", execute(execute(input, body.toString()), null).clientId)
    }

    @Test
    fun scheduledOperationsMinimumAmountNarrowsTheList() {
        schedule(40.0)
        schedule(300.0)
        val filter = applyMinimum<ScheduleOperationsListFiltersFragment, ScheduleOperationListFilter>("input", ScheduleOperationListFilter(), "100",
            { it.bindingManager.fragmentScheduledOperationsFiltersMinimumAmountTf!! }, { it.bindingManager.fragmentScheduledOperationsFiltersDoneButton!! })

        // As the list screen applies it (ScheduledOperationsListViewModel.applyFilter).
        val listed = session.call {
            (session.koin.get<ListScheduledOperationsUseCase>()(ListScheduledOperationsInput(amountFrom = filter.amountFrom, amountTo = filter.amountTo))
                as UseCaseResult.Success).data as ListScheduledOperationsOutput
        }.contents.orEmpty().map { it.amount }
        assertEquals(listOf(300.0), listed)
    }
}
