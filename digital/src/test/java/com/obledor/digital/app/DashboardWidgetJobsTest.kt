package com.obledor.digital.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obledor.digital.R
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboard's widgets of the signed-in customer, from the launcher: each one's data from the stand-in bank and where it leads. */
@RunWith(RobolectricTestRunner::class)
class DashboardWidgetJobsTest : SignedInAsDemo() {

    /** The favourites widget shows the customer's favourite; tapped, it opens its transfer filled in as saved. */
    @Test
    fun favouriteOpensItsTransferFilledIn() {
        program.runUntil { "Monthly savings" in it.screenTexts() }
        program.tap("Monthly savings")
        program.runUntil { it.field(R.id.amountEbkTextField)?.text?.isNotBlank() == true }
        assertEquals("Monthly savings", program.field(R.id.descriptionEbkTextField)!!.text.toString())
        assertTrue(program.field(R.id.amountEbkTextField)!!.text.toString().startsWith("100"))
    }

    /** The pending-operations widget switched on in the dashboard's settings shows the operations awaiting approval and leads to them. */
    @Test
    fun pendingOperationsWidgetSwitchedOnLeadsToThePendingOperations() {
        val pending = program.current.getString(R.string.myProfile_widgetPendingOperationsTitle)
        program.runUntil { "Everyday Account" in it.screenTexts() }
        shadowOf(program.current).clickMenuItem(R.id.action_customize)
        program.runUntil { pending in it.screenTexts() }
        // Manage, show the pending operations widget, save: as a person taps, a while apart.
        tapAfterAWhile { it.findViewById(R.id.customiseDashboardWidgetsSaveFab) }
        program.runUntil { it.current.findViewById<View>(R.id.customiseDashboardNotVisibleWidgetsRv).rowOf(pending)?.isShown == true }
        tapAfterAWhile { it.findViewById<View>(R.id.customiseDashboardNotVisibleWidgetsRv).rowOf(pending)!!.findViewById(R.id.customiseItemEndIconLl) }
        program.runUntil { it.current.findViewById<View>(R.id.customiseDashboardVisibleWidgetsListRv).rowOf(pending) != null }
        tapAfterAWhile { it.findViewById(R.id.customiseDashboardWidgetsSaveFab) }
        program.runUntil { it.current.getString(R.string.myProfile_customiseDashboardManageLabel) in it.screenTexts() }
        (program.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // The dashboard now shows the widget with the bank's count of operations awaiting approval; it leads to them.
        program.runUntil { it.currentDestinationName() == "DashboardFragment" && it.current.findViewById<View>(R.id.pendingOperationsLink)?.isShown == true }
        assertEquals("2", program.current.findViewById<View>(R.id.pendingOperationsOverviewTotal).let { StartedProgram.texts(it) }.firstOrNull())
        tapAfterAWhile { it.findViewById(R.id.pendingOperationsLink) }
        program.runUntil { it.currentDestinationName() == "OrchestratorPendingOperationsFragment" &&
            it.screenTexts().containsAll(listOf("Supplier payment", "250.00 EUR", "Office rent", "900.00 EUR")) }
    }

    private fun tapAfterAWhile(view: (android.app.Activity) -> View) {
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > 1_500 }
        view(program.current).performClick()
    }

    /** The row of the list [this] that shows [text]: the nearest view around that text holding the row's end button. */
    private fun View.rowOf(text: String): View? {
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var row = find(this) ?: return null
        while (row.findViewById<View>(R.id.customiseItemEndIconLl) == null && row.parent is View && row !== this) row = row.parent as View
        return row.takeIf { it !== this }
    }
}
