/*
 * Opens the bill payments navigation graph directly on its no-payees destination. The test then
 * waits until the general global state fragment is a step and the text "Add a payee" is shown.
 * There is no separate assertion, so the runUntil wait is the check. PrivatePages is closed after
 * the test.
 */
package com.obledor.digital.marketplaceBillPaymentsUI

import android.app.Application
import com.obledor.digital.ebankitbaseui.PrivatePages
import com.obledor.digital.marketplaceBillPaymentsUI.components.globalState.GeneralGlobalStateFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillPaymentScreensTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** Without payees the bill payments empty-state page (5033) offers to add one. */
    @Test
    fun noPayeesPageOffersToAddOne() {
        screens.open(R.navigation.marketplace_bill_payments_nav, R.id.billPaymentsNoPayeesFragment)
        screens.runUntil { screens.step<GeneralGlobalStateFragment>() != null && screens.texts().contains("Add a payee") }
    }
}
