package com.obledor.digital.marketplaceBillPaymentsUI

import android.app.Application
import com.obledor.digital.marketplaceBillPaymentsUI.components.globalState.GeneralGlobalStateFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment.PayeesListFragment
import com.obledor.digital.ebankitbaseui.PrivatePages
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pages the bank chooses: a redirect to another page and the error page of a request it refuses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerChosenPagesTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** With no payee left, the bank answers the pay-bills page (5037) with a redirect to the no-payees page (5033). */
    @Test
    fun payBillsWithoutPayeesIsRedirected() {
        screens.orchestrate("5035", null, query = hashMapOf("payeeId" to "CP-1"))
        screens.open(R.navigation.marketplace_bill_payments_nav, R.id.billPaymentsFragment)
        screens.runUntil { screens.step<GeneralGlobalStateFragment>() != null && "Add a payee" in screens.texts() }
    }

    /** A payee removed meanwhile (on another device) is refused by the bank (not found): the details page shows the error page. */
    @Test
    fun removedPayeeShowsTheErrorPage() {
        screens.open(R.navigation.marketplace_bill_payments_nav, R.id.payeesListFragment)
        screens.runUntil { screens.step<PayeesListFragment>() != null && "City Hydro" in screens.texts() }
        screens.orchestrate("5035", null, query = hashMapOf("payeeId" to "CP-1"))
        screens.click("City Hydro")
        val message = screens.activity.getString(com.obledor.digital.ebankitbaseui.R.string.general_errorMessage)
        screens.runUntil { message in screens.texts() }
    }
}
