/*
 * Checks the unfoldable confirmation step in two ways. The first test logs in, starts a service
 * flow through StartUseCase, posts a one-payment form through ExecuteUseCase, turns the returned
 * additionalInformation into UnfoldableConfirmationPageAdditionalInfo with Gson, and reads the
 * summary the view model publishes on its LiveData. The second test skips the bank and the view
 * model: it hands one group with one line to TransactionUnfoldableDetailsViewUtils.setupSections
 * and inspects the views it adds.
 */
package com.obledor.digital.marketplacebaseui

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.marketplacebaseui.module.marketplaceBaseUIModule
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableConfirmationPageAdditionalInfo
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableConfirmationViewModel
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableLabel
import com.obledor.digital.marketplacebaseui.transaction.steps.confirmation.UnfoldableLabelGroup
import com.obledor.digital.marketplacebaseui.transaction.steps.util.TransactionUnfoldableDetailsViewUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnfoldableConfirmationTest {

    /**
     * baseModule is included here, unlike in the filter test, because this test also resolves the
     * orchestrator use cases.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, marketplaceBaseUIModule)

    @After
    fun tearDown() = session.close()

    /** The confirmation step of a bill payment shows the payment's summary lines, from the page the bank hands out. */
    @Test
    fun confirmationShowsTheSummaryOfTheBillPayment() {
        // Login has to succeed before the orchestrator calls; if it does not, the test fails here
        // rather than on a later cast.
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        // session.call runs the block and hands back its last value, so confirm is the output of
        // the execute step.
        val confirm = session.call {
            // Each cast to UseCaseResult.Success throws on any other result, which fails the test
            // at the step that went wrong.
            val input = (session.koin.get<StartUseCase>()(StartServiceInput("5037")) as UseCaseResult.Success).data as OrchestratorOutput
            // The payee id is read from the first CustomerPayees entry of the start output, so the
            // form names a payee the bank itself offered.
            val payee = (input.additionalInformation as JsonObject).getAsJsonArray("CustomerPayees")[0].asJsonObject["id"].asString
            // Form shape: a source account, plus a payments array with one entry holding the payee
            // id and an amount of 42.5.
            val form = JsonObject().apply {
                addProperty("sourceAccount", "ACC-1001-01")
                add("payments", JsonArray().apply {
                    add(JsonObject().apply {
                        add("customerPayee", JsonObject().apply { addProperty("id", payee) })
                        add("amount", JsonObject().apply { addProperty("value", 42.5) })
                    })
                })
            }
            // instanceId and syncToken from the start output tie this execute call to the flow
            // that was just started; the !! throws if the start output lacks either one.
            val step = ExecuteServiceInput(input.instanceId!!, ActionVariation(1), form.toString(), input.syncToken!!)
            (session.koin.get<ExecuteUseCase>()(step) as UseCaseResult.Success).data as OrchestratorOutput
        }
        // Gson maps the confirmation page's JSON object field by field onto the additional-info
        // class.
        val info = Gson().fromJson(confirm.additionalInformation as JsonObject, UnfoldableConfirmationPageAdditionalInfo::class.java)
        val viewModel = session.koin.get<UnfoldableConfirmationViewModel>()
        // Filled in by the observer; it stays null if no Content output ever arrives, and then the
        // !! further down throws.
        var shown: UnfoldableConfirmationViewModel.TransactionUnfoldableConfirmationData? = null
        // observeForever needs no lifecycle owner; any output that is not Content (for example a
        // loading state) is ignored.
        viewModel.orchestratorStepOutput.observeForever {
            if (it is ViewModelOutputUIModel.Content<*>) shown = it.contentData as UnfoldableConfirmationViewModel.TransactionUnfoldableConfirmationData
        }
        // The first argument is passed as null; only the parsed page info drives the content.
        viewModel.getInitialData(null, info)
        // Idling the main looper delivers the LiveData values the view model posted, before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle()

        // All sections are flattened into one label-to-value map; if two lines share a label,
        // associate keeps the last one.
        val lines = shown!!.sections.values.flatten().associate { it.label to it.value }
        // One payment of 42.5 gives "42.50 EUR" on the payee's line, and the same figure again as
        // the total.
        assertEquals("42.50 EUR", lines["City Hydro"])
        assertEquals("42.50 EUR", lines["Total"])
    }

    /** A shown group with a label whose lines are all hidden gets its title row, as a group without a label does. */
    @Test
    fun labelledGroupWithOnlyHiddenLinesShowsItsTitle() {
        val context = RuntimeEnvironment.getApplication()
        val container = LinearLayout(context)
        // A group labelled "Notes" that holds a single line; the test's description treats the
        // group as shown and its line as hidden.
        val group = UnfoldableLabelGroup("Notes", true, 1, false, null, null, false)
        val memo = UnfoldableLabel("Memo", "Rent", false, 1, "text", 1, null, 0)
        // setupSections adds its rows straight into the container, inflating them with the given
        // inflater.
        TransactionUnfoldableDetailsViewUtils.setupSections(mapOf(group to listOf(memo)), LayoutInflater.from(context), container, context)
        // The group's title has to be the container's first child, and a TextView.
        assertEquals("Notes", (container.getChildAt(0) as TextView).text.toString())
    }
}
