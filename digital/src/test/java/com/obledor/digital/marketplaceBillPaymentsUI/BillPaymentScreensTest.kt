package com.obledor.digital.marketplaceBillPaymentsUI

import android.app.Application
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbaseui.PrivatePages
import com.obledor.digital.marketplaceBillPaymentsUI.components.globalState.GeneralGlobalStateFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.form.FormBillPaymentComponent
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeDetails.fragment.PayeeDetailsFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment.PayeesListFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.fragment.ScheduledBillPaymentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillPaymentScreensTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** L5: the payees page (5030) lists the customer's payees with their nicknames. */
    @Test
    fun payeesPageListsThePayees() {
        screens.open(R.navigation.marketplace_bill_payments_nav, R.id.payeesListFragment)
        screens.runUntil { screens.step<PayeesListFragment>() != null && screens.texts().contains("City Hydro") }
        assertTrue(screens.texts().toString(), screens.texts().contains("Home electricity"))
    }

    /** L5, L3: the payees page (5030) lists a payee; tapped, the payee's details page (5034) shows its category. */
    @Test
    fun tappedPayeeShowsItsDetails() {
        screens.open(R.navigation.marketplace_bill_payments_nav, R.id.payeesListFragment)
        screens.runUntil { screens.step<PayeesListFragment>() != null && screens.texts().contains("City Hydro") }
        screens.click("City Hydro")
        screens.runUntil { screens.step<PayeeDetailsFragment>() != null && screens.texts().contains("Utilities") }
        assertTrue(screens.texts().toString(), screens.texts().contains("778899001"))
    }

    /** L1: the pay-bills page (5037) opens on the payment form. */
    @Test
    fun payBillsPageShowsThePaymentForm() {
        screens.open(R.navigation.marketplace_bill_payments_nav, R.id.billPaymentsFragment)
        screens.runUntil { screens.step<BillPaymentFragment>() != null && screens.step<FormBillPaymentComponent>() != null }
    }

    /** L8: a bill payment scheduled for a later day is listed on the scheduled bill payments page (5038). */
    @Test
    fun scheduledBillPaymentIsListed() {
        val later = LocalDate.now().plusDays(10).toString()
        val payment = """{"sourceAccount":"ACC-1001-01","payments":[{"customerPayee":{"id":"CP-1"},"amount":{"value":42.5},
            |"scheduling":{"startDate":"$later","scheduleType":1}}]}""".trimMargin()
        assertEquals(OrchestratorResponseStatusCode.Completed, screens.orchestrate("5037", payment, null).status)
        screens.open(R.navigation.marketplace_bill_payments_nav, R.id.scheduledBillPaymentsFragment)
        screens.runUntil { screens.step<ScheduledBillPaymentFragment>() != null && screens.texts().contains("City Hydro") }
    }

    /** L9: without payees the bill payments empty-state page (5033) offers to add one. */
    @Test
    fun noPayeesPageOffersToAddOne() {
        screens.open(R.navigation.marketplace_bill_payments_nav, R.id.billPaymentsNoPayeesFragment)
        screens.runUntil { screens.step<GeneralGlobalStateFragment>() != null && screens.texts().contains("Add a payee") }
    }
}
