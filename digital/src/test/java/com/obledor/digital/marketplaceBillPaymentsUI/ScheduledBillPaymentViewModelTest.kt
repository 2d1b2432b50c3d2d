/*
 * Checks end to end against StandInSession that a bill payment with a start date ten days ahead is
 * created, listed by ScheduledBillPaymentViewModel and then cancelled. start begins a
 * functionality with optional query parameters, and execute submits a step using the instanceId
 * and syncToken that step returned. balance reads one account balance through ProductsListUseCase,
 * and scheduled builds a new view model over a freshly started list step. The test runs them in
 * order: log in, read the balance, fill and submit the form, compare the balance, list the
 * payment, cancel it and list again. Each helper casts its result to Success, so an unexpected
 * answer fails at that call.
 */
package com.obledor.digital.marketplaceBillPaymentsUI

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.products.ProductsListUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.fragment.ScheduledBillPaymentViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.fragment.ScheduledBillPaymentsAdditionalInfo
import com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.fragment.ScheduledBillPaymentsList
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduledBillPaymentViewModelTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI)

    @After
    fun tearDown() = session.close()

    /**
     * Each call starts a new orchestrator instance. Its output carries the instanceId and
     * syncToken that execute needs.
     */
    private fun start(functionality: String, query: Map<String, String> = hashMapOf()) = session.call {
        (session.koin.get<StartUseCase>()(StartServiceInput(functionality, queryParameters = query)) as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun execute(step: OrchestratorOutput, inputData: String?) = session.call {
        // The !! operators throw if the step came back without an instanceId or a syncToken.
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        (session.koin.get<ExecuteUseCase>()(input) as UseCaseResult.Success).data as OrchestratorOutput
    }

    /**
     * Takes the single product whose internalId matches and the single balance of type 1 on that
     * product. single throws if there are zero matches or more than one at either level.
     */
    private fun balance(id: String): Double = session.call {
        val result = session.koin.get<ProductsListUseCase>()(ProductsListServiceInput())
        ((result as UseCaseResult.Success).data as ProductsListOutput).contents.orEmpty()
            .single { it.internalId == id }.balances!!.single { it.type == 1 }.amount
    }

    /** The scheduled bill payments as the list step shows them. */
    private fun scheduled(): ScheduledBillPaymentViewModel {
        // The list page is fetched again on each call, so the result reflects any cancellation
        // made since the last call.
        val page = start("5038")
        return ScheduledBillPaymentViewModel(session.koin.get(), session.koin.get(), session.koin.get()).apply {
            // viewContext is assigned before getInitialData because apply runs its statements in
            // order.
            viewContext = RuntimeEnvironment.getApplication()
            getInitialData(Gson().fromJson(page.body, ScheduledBillPaymentsList::class.java),
                Gson().fromJson(page.additionalInformation as JsonObject, ScheduledBillPaymentsAdditionalInfo::class.java))
        }
    }

    /** A bill payment set for a later day moves no money now, is listed as scheduled, and once cancelled is gone. */
    @Test
    fun listsAndCancelsAScheduledBillPayment() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        // Recorded so the test can later show that a payment scheduled for a later day moves no
        // money now.
        val before = balance("ACC-1001-01")
        val input = start("5037")
        // The form needs an existing payee. Its id is taken from the first entry of CustomerPayees
        // in the start page's additional information.
        val payee = (input.additionalInformation as JsonObject).getAsJsonArray("CustomerPayees")[0].asJsonObject["id"].asString
        // LocalDate.toString gives ISO yyyy-MM-dd, and ten days ahead keeps the payment from being
        // due today.
        val day = LocalDate.now().plusDays(10).toString()
        // The JSON carries the source account and a payments array. Each payment holds the payee
        // id, the amount value with its currency, and the scheduling start date and type.
        val form = JsonObject().apply {
            addProperty("sourceAccount", "ACC-1001-01")
            add("payments", JsonArray().apply {
                add(JsonObject().apply {
                    add("customerPayee", JsonObject().apply { addProperty("id", payee) })
                    add("amount", JsonObject().apply { addProperty("value", 45.0); addProperty("currency", "EUR") })
                    add("scheduling", JsonObject().apply { addProperty("startDate", day); addProperty("scheduleType", 1) })
                })
            })
        }
        // The inner execute submits the form. The outer execute confirms the returned step with no
        // input, and only after it is the flow Completed.
        assertEquals(OrchestratorResponseStatusCode.Completed, execute(execute(input, form.toString()), null).status)
        // The 0.001 delta absorbs floating-point error. A 45.0 debit taken now would fail this
        // check.
        assertEquals(before, balance("ACC-1001-01"), 0.001)

        // The listed item's itemId is the schedule id that the cancel flow below takes.
        val items = scheduled().getScheduledBillPaymentList()!!
        assertEquals(listOf("City Hydro"), items.map { it.itemContentData.middleLabel.value })

        // Functionality 5040 receives the schedule id as the scheduleId query parameter and
        // completes after one execute with no input.
        val cancel = start("5040", hashMapOf("scheduleId" to items.single().itemId))
        assertEquals(OrchestratorResponseStatusCode.Completed, execute(cancel, null).status)
        // A new view model reads the list from the server again, so an empty result shows the
        // payment is gone there, not only on screen.
        assertEquals(0, scheduled().getScheduledBillPaymentList()!!.size)
    }
}
