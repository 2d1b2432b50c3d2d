package com.obledor.digital.marketplaceBillPaymentsUI

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.products.ProductsListUseCase
import com.obledor.digital.ebankitbaseui.PrivatePages
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.form.FormBillPaymentComponent
import com.obledor.digital.marketplacebaseui.schedule.CLScheduleOptionsOneOffFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** The payee and pay-bills forms filled on their pages and continued to the confirmation and the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayeeAndBillFormsTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** The pay-bills page shows the bank's bill-payment disclaimers above and below its form (the ids disclaimers.json names for 5037). */
    @Test
    fun payBillsPageShowsItsDisclaimers() {
        screens.open(R.navigation.marketplace_bill_payments_nav, R.id.billPaymentsFragment)
        screens.runUntil { "Bills paid after 8 p.m. reach the payee on the next business day." in screens.texts()
            && "Check the account number you hold with the payee before you pay." in screens.texts() }
    }

    /** From the bill payment: a later day chosen on the schedule page (1034) makes the bill a scheduled payment: listed for that day, nothing paid now. */
    @Test
    fun billScheduledOnTheScheduleOptionsPageIsPaidLater() {
        val before = balance("ACC-1001-01")
        val day = LocalDate.now().plusDays(9)
        // The private tabs' graph, which holds the marketplace pages and the shared schedule page, opened on pay bills as goToPage does.
        screens.open(R.navigation.dashboard_nav, R.id.marketplace_bill_payments_nav)
        screens.navController.navigate(Uri.parse("obledor://payBills"))
        screens.runUntil { screens.step<FormBillPaymentComponent>()?.view?.findViewById<View>(R.id.payeePicker)?.isEnabled == true }
        pick(R.id.payeePicker, "City Hydro")
        field(screens.activity.findViewById(R.id.amountEbkTxtField)).setText("30.00")
        screens.click("Pay now")
        screens.runUntil { screens.step<CLScheduleOptionsOneOffFragment>()?.view?.isShown == true && "Schedule" in screens.texts() }
        // The day as the one-off tab's calendar hands it back.
        screens.step<CLScheduleOptionsOneOffFragment>()!!.requireView().findViewById<EbkDateSelectorView>(R.id.oneOffDatePicker)
            .setSelectedDateTimestamp(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        screens.click("Schedule")
        screens.runUntil { screens.step<FormBillPaymentComponent>()?.view?.findViewById<View>(R.id.payeePicker)?.isEnabled == true && "Continue" in screens.texts() }
        screens.click("Continue")
        screens.runUntil { screens.step<BillPaymentFragment>() == null && "Starts on" in screens.texts() }
        assertTrue(screens.texts().toString(), day.toString() in screens.texts())
        screens.click("Continue")
        screens.runUntil { screens.texts().any { it.startsWith("0.00 EUR paid from") } }
        assertEquals(before, balance("ACC-1001-01"), 0.001)
        assertTrue(screens.orchestrate("5038").body!!.contains(day.toString()))
    }

    private fun balance(id: String): Double = screens.session.call {
        ((screens.session.koin.get<ProductsListUseCase>()(ProductsListServiceInput()) as UseCaseResult.Success).data as ProductsListOutput)
            .contents.orEmpty().single { it.internalId == id }.balances!!.single { it.type == 1 }.amount
    }

    private fun field(input: View): EditText = views(input).filterIsInstance<EditText>().first()

    /** Opens the picker [id] of the page and taps [option] in its list, as a finger does. */
    private fun pick(id: Int, option: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screens.activity.findViewById<View>(id).findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkPickerEditText).performClick()
        screens.runUntil { optionView(option) != null }
        nearestClickable(optionView(option)!!).performClick()
        screens.runUntil { screens.activity.findViewById<View>(id).findViewById<EditText>(com.obledor.digital.ebankitcomponentsui.R.id.ebkPickerEditText).text.toString() == option }
    }

    private fun optionView(text: String): TextView? =
        screens.activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
            .flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** The nearest view that takes the tap: the view, an ancestor, or a panel beside it in its row. */
    private fun nearestClickable(view: View): View {
        var target = view
        while (!target.isClickable && target.parent is ViewGroup) {
            val row = target.parent as ViewGroup
            target = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it.isClickable && it.isShown } ?: row
        }
        return target
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
