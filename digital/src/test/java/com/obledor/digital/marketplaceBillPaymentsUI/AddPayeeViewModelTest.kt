/*
 * Drives the add-payee page's view model against a started 5031 flow. Gson parses the start step's
 * body and additional information into the page's own types, which are handed to getInitialData.
 * The billers of a category are then fetched through the view model's payeesOutput LiveData. The
 * form text built by getFinalResult is submitted through ExecuteUseCase, with each step chained
 * through the instanceId and syncToken of the output before it. Finally the 5030 payees page is
 * read back to find the new nickname.
 */
package com.obledor.digital.marketplaceBillPaymentsUI

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.marketplaceBillPaymentsCore.domain.outputs.payees.Payees
import com.obledor.digital.marketplaceBillPaymentsCore.marketplaceBillPaymentsCoreModule
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.fragment.AddPayeePageAdditionalInfo
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.fragment.AddPayeePageBody
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.fragment.AddPayeeViewModel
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
class AddPayeeViewModelTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, marketplaceBillPaymentsCoreModule)

    @After
    fun tearDown() = session.close()

    private fun start(functionality: String) = session.call {
        (session.koin.get<StartUseCase>()(StartServiceInput(functionality)) as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun execute(step: OrchestratorOutput, inputData: String?) = session.call {
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        (session.koin.get<ExecuteUseCase>()(input) as UseCaseResult.Success).data as OrchestratorOutput
    }

    /** The add-payee step offers the billers of a category, and the payee chosen there is added to the customer's list. */
    @Test
    fun addsAPayeeChosenFromACategory() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        val page = start("5031")
        // Koin resolves each of the four constructor arguments from the session's container by its
        // parameter type.
        val viewModel = AddPayeeViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get())
        // viewContext is set to the Robolectric application before any data is loaded.
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        viewModel.getInitialData(Gson().fromJson(page.body, AddPayeePageBody::class.java),
            Gson().fromJson(page.additionalInformation as JsonObject, AddPayeePageAdditionalInfo::class.java))

        var billers: List<Payees>? = null
        // Only Content emissions are kept, and other states of payeesOutput are ignored.
        viewModel.payeesOutput.observeForever { if (it is ViewModelOutputUIModel.Content<*>) @Suppress("UNCHECKED_CAST") run { billers = it.contentData as List<Payees> } }
        viewModel.getPayees("2")
        val deadline = System.currentTimeMillis() + 20_000
        // The biller list arrives asynchronously, so the main looper is drained every 10 ms until
        // billers is set or 20 seconds pass. On timeout billers stays null and billers!! below
        // throws.
        while (billers == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Order matters: the first biller in this list is the one added below.
        assertEquals(listOf("North Telecom", "FastNet Internet"), billers!!.map { it.name })

        val biller = billers!!.first()
        // Category 2 matches the category fetched above, and the first biller's id and name go
        // into the screen data. getFinalResult returns the form text that is sent as the step's
        // input.
        val form = viewModel.getFinalResult(AddPayeeViewModel.AddPayeeScreenData(2, "Telecom", biller.id, biller.name,
            "NT-7788", "My phone", null, null, null, null))
        // The form is submitted, then the following step is executed with no input, and the flow
        // must complete.
        val end = execute(execute(page, form), null)
        assertEquals(OrchestratorResponseStatusCode.Completed, end.status)
        // A JSON-null nickname becomes null through takeIf, so payees without a nickname do not
        // throw.
        val listed = JsonParser.parseString(start("5030").body).asJsonObject.getAsJsonArray("payees")
            .map { it.asJsonObject["nickname"]?.takeIf { n -> !n.isJsonNull }?.asString }
        // Only presence is checked, so other payees may also be listed.
        assertTrue("My phone" in listed)
    }
}
