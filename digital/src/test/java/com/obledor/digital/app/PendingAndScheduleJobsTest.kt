package com.obledor.digital.app

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obledor.digital.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The history's filter, the operations awaiting approval and a scheduled transfer, from the private shell. */
@RunWith(RobolectricTestRunner::class)
class PendingAndScheduleJobsTest : SignedInAsDemo() {

    /** A minimum amount applied on the history's filter page (535) leaves only the operations above it. */
    @Test
    fun historyFilterLeavesTheMatchingOperations() {
        program.tapTab("Activity")
        program.tap("Operations history")
        program.runUntil { "Supplier payment" in it.screenTexts() && "Office rent" in it.screenTexts() }
        shadowOf(program.current).clickMenuItem(R.id.action_filter_operation_history)
        program.runUntil { it.currentDestinationName() == "OperationsHistoryFiltersFragment" && it.field(R.id.ebkMinAmountEditText) != null }
        program.field(R.id.ebkMinAmountEditText)!!.setText("500")
        tapAfterAWhile { it.findViewById(R.id.fragmentOperationsHistoryFiltersDoneButton) }
        // Back on the history, which asks the bank again with the filter.
        program.runUntil { it.currentDestinationName() == "OrchestratorOperationsHistoryFragment" &&
            "Office rent" in it.screenTexts() && "Supplier payment" !in it.screenTexts() }
    }

    /** An operation awaiting approval, selected (long press) and authorised from the selection's actions, then confirmed: the bank carries it out (end page, details 514, balance). */
    @Test
    fun authorisedOperationIsCarriedOut() {
        openPendingOperations()
        waitAWhile()
        pendingRow("Supplier payment")!!.findViewById<View>(R.id.ebkSwipeDragNDropListItemPanel).performLongClick()
        program.runUntil { it.current.window.decorView.findViewById<View>(R.id.actionModeBulkAccept)?.isShown == true }
        tapAfterAWhile { it.window.decorView.findViewById(R.id.actionModeBulkAccept) }
        // The confirmation page shows the operation's details from the bank; confirming carries it out.
        program.runUntil { it.screenTexts().containsAll(listOf("Supplier payment", "Sam Carter")) &&
            it.current.getString(R.string.trx_default_action_1) in it.screenTexts() }
        tapAfterAWhile { it.findViewById<ViewGroup>(R.id.multiStepPageButtonsContainerLayout).getChildAt(0) }
        program.runUntil { it.current.getString(R.string.conclusionStep_defaultTitle) in it.screenTexts() }
        tapAfterAWhile { it.findViewById(R.id.viewDetailsButton) }
        program.runUntil { popupTexts().containsAll(listOf("Supplier payment", "250.00 EUR", "Sam Carter")) }
        dialogs().single().dialog!!.onBackPressed()
        program.runUntil { popups().isEmpty() }
        // Done: the list as the bank now has it, and the dashboard with the everyday account's new balance.
        tapAfterAWhile { it.findViewById(R.id.doneButton) }
        program.runUntil { pendingRow("Office rent") != null && pendingRow("Supplier payment") == null }
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.runUntil { it.currentDestinationName() == "DashboardFragment" && "2,200.75 EUR" in it.screenTexts() }
    }

    /** An operation awaiting approval, declined by its row's other swipe with a reason (page 515): the bank lists and counts it no more. */
    @Test
    fun declinedOperationLeavesTheList() {
        openPendingOperations()
        swipe("Office rent", SwipeDirection.Right)
        program.runUntil { dialogView(R.id.declinePendingReason) != null }
        views(dialogView(R.id.declinePendingReason)!!).filterIsInstance<EditText>().first().setText("Not agreed")
        tapAfterAWhile { dialogView(R.id.declinePendingButton)!! }
        program.runUntil { popupTexts().isEmpty() && pendingRow("Supplier payment") != null && pendingRow("Office rent") == null }
        // The dashboard's widget counts one operation awaiting approval now.
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.runUntil { it.currentDestinationName() == "DashboardFragment" && it.current.findViewById<View>(R.id.pendingOperationsLink)?.isShown == true &&
            StartedProgram.texts(it.current.findViewById(R.id.pendingOperationsOverviewTotal)) == listOf("1") }
    }

    /** A minimum amount applied on the pending operations' filter page (529, the list's filter item) leaves only the operations above it. */
    @Test
    fun pendingFilterLeavesTheMatchingOperations() {
        openPendingOperations()
        shadowOf(program.current).clickMenuItem(R.id.action_filter_pending)
        program.runUntil { it.currentDestinationName() == "PendingOperationsFiltersFragment" && it.field(R.id.fragmentPendingOperationsFiltersMinimumAmountTf) != null }
        program.field(R.id.fragmentPendingOperationsFiltersMinimumAmountTf)!!.setText("500")
        tapAfterAWhile { it.findViewById(R.id.fragmentPendingOperationsFiltersDoneButton) }
        // Back on the list, which asks the bank again with the filter.
        program.runUntil { it.currentDestinationName() == "OrchestratorPendingOperationsFragment" &&
            pendingRow("Office rent") != null && pendingRow("Supplier payment") == null }
    }

    /** The pending-operations page (742) from the dashboard's widget, switched on in the dashboard's settings. */
    private fun openPendingOperations() {
        val pending = program.current.getString(R.string.myProfile_widgetPendingOperationsTitle)
        program.runUntil { "Everyday Account" in it.screenTexts() }
        shadowOf(program.current).clickMenuItem(R.id.action_customize)
        program.runUntil { pending in it.screenTexts() }
        tapAfterAWhile { it.findViewById(R.id.customiseDashboardWidgetsSaveFab) }
        program.runUntil { rowOf(R.id.customiseDashboardNotVisibleWidgetsRv, pending)?.isShown == true }
        tapAfterAWhile { rowOf(R.id.customiseDashboardNotVisibleWidgetsRv, pending)!!.findViewById(R.id.customiseItemEndIconLl) }
        program.runUntil { rowOf(R.id.customiseDashboardVisibleWidgetsListRv, pending) != null }
        tapAfterAWhile { it.findViewById(R.id.customiseDashboardWidgetsSaveFab) }
        program.runUntil { it.current.getString(R.string.myProfile_customiseDashboardManageLabel) in it.screenTexts() }
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.runUntil { it.currentDestinationName() == "DashboardFragment" && it.current.findViewById<View>(R.id.pendingOperationsLink)?.isShown == true }
        tapAfterAWhile { it.findViewById(R.id.pendingOperationsLink) }
        program.runUntil { pendingRow("Supplier payment") != null && pendingRow("Office rent") != null }
    }

    /** Swipes the pending operation [text]'s row towards [direction], through the row's swipe actions (as offered to the accessibility services). */
    private fun swipe(text: String, direction: SwipeDirection) {
        waitAWhile()
        pendingRow(text)!!.findViewById<View>(R.id.ebkSwipeDragNDropListItemPanel).performAccessibilityAction(direction.id, null)
    }

    /** The row of the pending operations' list that shows [text]. */
    private fun pendingRow(text: String): View? = program.current.findViewById<ViewGroup>(R.id.pendingRecyclerView)?.takeIf { it.isShown }
        ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in StartedProgram.texts(it) } }

    /** The row of the list [listId] that shows [text]: the nearest view around that text holding the row's end button. */
    private fun rowOf(listId: Int, text: String): View? {
        val list = program.current.findViewById<View>(listId) ?: return null
        var row: View = views(list).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } ?: return null
        while (row.findViewById<View>(R.id.customiseItemEndIconLl) == null && row.parent is View && row !== list) row = row.parent as View
        return row.takeIf { it !== list }
    }

    /** The popups the current page shows. */
    private fun dialogs(): List<DialogFragment> {
        fun dialogs(f: List<Fragment>): List<DialogFragment> =
            f.filterIsInstance<DialogFragment>() + f.flatMap { dialogs(it.childFragmentManager.fragments) }
        return dialogs((program.current as FragmentActivity).supportFragmentManager.fragments).filter { it.dialog?.isShowing == true }
    }

    private fun popups(): List<View> = dialogs().mapNotNull { it.dialog?.window?.decorView }

    private fun popupTexts(): List<String> = popups().flatMap { StartedProgram.texts(it) }

    /** The view [id] in the popups the current page shows. */
    private fun dialogView(id: Int): View? = popups().firstNotNullOfOrNull { it.findViewById<View>(id) }


    /** Taps the view [view] finds once the page has been shown a while, as a person does (the buttons ignore a second tap within a second). */
    private fun tapAfterAWhile(view: (android.app.Activity) -> View) {
        waitAWhile()
        val found = view(program.current)
        (found.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton) ?: found).performClick()
    }

    /** Lets the page be shown a while, as a person looks before acting (the buttons ignore a second tap within a second). */
    private fun waitAWhile() {
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > 1_500 }
    }
}
