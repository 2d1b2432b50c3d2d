package com.obledor.digital.app

import android.view.View
import com.obledor.digital.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The history's filter, the operations awaiting approval and a scheduled transfer, from the private shell. */
@RunWith(RobolectricTestRunner::class)
class PendingAndScheduleJobsTest : SignedInAsDemo() {

    /** C29: a minimum amount applied on the history's filter page (535) leaves only the operations above it. */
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

    /** Taps the view [view] finds once the page has been shown a while, as a person does (the buttons ignore a second tap within a second). */
    private fun tapAfterAWhile(view: (android.app.Activity) -> View) {
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > 1_500 }
        val found = view(program.current)
        (found.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton) ?: found).performClick()
    }
}
