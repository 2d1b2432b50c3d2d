package com.obledor.digital.marketplaceBillPaymentsUI

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.fragment.AddPayeeFragment
import com.obledor.digital.ebankitbaseui.PrivatePages
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddPayeeScreenTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** L4: on the add-payee page (5031) a biller of a category is chosen, the form confirmed, and the bank adds the payee. */
    @Test
    fun payeeChosenOnThePageIsAdded() {
        screens.open(R.navigation.marketplace_bill_payments_nav, R.id.addPayeeFragment)
        screens.runUntil { screens.step<AddPayeeFragment>()?.view?.findViewById<View>(R.id.categoryPicker)?.isEnabled == true }
        pick(R.id.categoryPicker, "Telecom")
        pick(R.id.payeePicker, "North Telecom")
        type(R.id.accountNumberTextField, "NT-7788")
        type(R.id.nicknameTextField, "My phone")
        screens.click("Continue")
        screens.runUntil { screens.step<AddPayeeFragment>() == null && "NT-7788" in screens.texts() }
        screens.click("Continue")
        screens.runUntil { "North Telecom was added to your payees." in screens.texts() }
    }

    /** Opens the picker [id] of the page and taps [option] in its list, as a finger does. */
    private fun pick(id: Int, option: String) {
        // The picker opens once its options have come from the bank (a payee picker after its category's payees), and the
        // field takes no second tap within a second of the last: tapped again while no list shows.
        screens.runUntil {
            if (screens.activity.supportFragmentManager.fragments.none { it is DialogFragment && it.dialog?.isShowing == true }) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                screens.activity.findViewById<View>(id).findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkPickerEditText).performClick()
            }
            optionView(option) != null
        }
        var target: View = optionView(option)!!
        // The nearest view that takes the tap: the text, an ancestor, or the item's panel in the same row.
        while (!target.isClickable && target.parent is android.view.ViewGroup) {
            val row = target.parent as android.view.ViewGroup
            target = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it.isClickable && it.isShown } ?: row
        }
        target.performClick()
        screens.runUntil { screens.activity.findViewById<View>(id).findViewById<EditText>(com.obledor.digital.ebankitcomponentsui.R.id.ebkPickerEditText).text.toString() == option }
    }

    private fun optionView(text: String): TextView? =
        screens.activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
            .flatMap { root -> screens.allViews(root) }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    private fun type(id: Int, text: String) {
        screens.activity.findViewById<View>(id).let { field -> screens.allViews(field).filterIsInstance<EditText>().first().setText(text) }
    }

    private fun PrivatePages.allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
