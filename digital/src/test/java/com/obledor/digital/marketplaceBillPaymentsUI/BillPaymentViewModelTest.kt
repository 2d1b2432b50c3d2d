/*
 * Drives BillPaymentViewModel through a basket of two bills in the 5037 flow. Gson parses the
 * start step's body and additional information into the page types, which are given to
 * getInitialData. Bills are added with addPayment, and the view model totals and lists them.
 * getFinalResult turns screen data built from the basket into form text, which ExecuteUseCase
 * submits; the confirmation step is then executed with no input. Balances read through
 * ProductsListUseCase before and after must differ by exactly the basket total.
 */
package com.obledor.digital.marketplaceBillPaymentsUI

import android.app.Application
import com.google.gson.Gson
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
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.AddBillPaymentAdditionalInfo
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.AddBillPaymentPageBody
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentViewModel
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.CustomerPayee
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.Payment
import com.obledor.digital.marketplacebaseui.utils.Amount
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
class BillPaymentViewModelTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI)

    @After
    fun tearDown() = session.close()

    private fun execute(step: OrchestratorOutput, inputData: String?) = session.call {
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        (session.koin.get<ExecuteUseCase>()(input) as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun balance(id: String): Double = session.call {
        val result = session.koin.get<ProductsListUseCase>()(ProductsListServiceInput())
        ((result as UseCaseResult.Success).data as ProductsListOutput).contents.orEmpty()
            .single { it.internalId == id }.balances!!.single { it.type == 1 }.amount
    }

    /**
     * Fills the id, the EUR amount and the payee of a Payment by position. The other arguments are
     * nulls, empty strings and false.
     */
    private fun payment(id: String, payee: CustomerPayee, amount: Double) =
        Payment(null, Amount("EUR", amount), null, "", payee, null, "", null, id, null, false)

    /** Two bills put in the payment basket are totalled, listed, and paid from the chosen account. */
    @Test
    fun paysTheBillsOfTheBasket() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        val page = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("5037")) as UseCaseResult.Success).data as OrchestratorOutput }
        val info = Gson().fromJson(page.additionalInformation as JsonObject, AddBillPaymentAdditionalInfo::class.java)
        val viewModel = BillPaymentViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get())
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        viewModel.getInitialData(Gson().fromJson(page.body, AddBillPaymentPageBody::class.java), info)

        // single requires the start step's data to hold exactly one customer payee, and that payee
        // is used for both bills.
        val payee = info.customerPayees!!.single()
        viewModel.addPayment(payment("1", payee, 80.0))
        viewModel.addPayment(payment("2", payee, 19.99))
        // 80.0 + 19.99 = 99.99, compared within 0.001 to absorb floating-point error.
        assertEquals(99.99, viewModel.totalAmount(), 0.001)
        // Each basket row's middle label shows the payee name, so both rows show the same name, in
        // the order the bills were added.
        assertEquals(listOf("City Hydro", "City Hydro"), viewModel.getPaymentsList().map { it.itemContentData.middleLabel.value })

        val before = balance("ACC-1001-01")
        // The basket and the total come from the view model itself, so the form carries exactly
        // what was added. The account id must be the one whose balance is checked.
        val form = viewModel.getFinalResult(BillPaymentViewModel.AddBillPaymentScreenData(viewModel.paymentsList, 5,
            "ACC-1001-01", null, null, null, viewModel.totalAmount(), 2, "EUR", null))
        val confirm = execute(page, form)
        // Submitting the form leads to a confirmation step instead of completing at once.
        assertEquals("TransactionConfirmationPage", confirm.clientId)
        assertEquals(OrchestratorResponseStatusCode.Completed, execute(confirm, null).status)
        // For example, a balance of 1000.00 before must read 900.01 after.
        assertEquals(before - 99.99, balance("ACC-1001-01"), 0.001)
    }
}
