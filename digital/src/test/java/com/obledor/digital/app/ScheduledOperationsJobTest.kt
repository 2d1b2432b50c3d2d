/*
 * Drives the activity tab's scheduled operations page under Robolectric, after creating scheduled
 * transfers through the program's own orchestrator use cases fetched from Koin.
 * scheduleMonthlyTransfer starts flow "4", fills the JSON body it returns and executes two steps.
 * Each use case runs through call, which keeps the main looper turning while the call works. The
 * tests then open the page and either cancel a row through its end icon and two dialogs, or filter
 * by a minimum amount. They wait on screen texts with runUntil. tapInDialog searches dialog
 * windows, whose views are not under the activity's decor view.
 */
package com.obledor.digital.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.obledor.digital.R
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The scheduled operations page of the signed-in customer, from the activity tab. */
@RunWith(RobolectricTestRunner::class)
class ScheduledOperationsJobTest : SignedInAsDemo() {

    /** A scheduled transfer is listed on page 3061; cancelled from its actions, it is gone from the list the page shows next. */
    @Test
    fun cancelledScheduledOperationLeavesTheList() {
        // The transfer must exist on the bank before the page opens, since the page lists what the
        // bank returns.
        scheduleMonthlyTransfer(40.0)
        program.tapTab("Activity")
        program.tap("Scheduled operations")
        program.runUntil { it.currentDestinationName() == "OrchestratorScheduledOperationsFragment" && "40.00 EUR" in it.screenTexts() }
        // rowEndButton yields the first row's end icon; with one scheduled operation that is the
        // 40 EUR row.
        program.rowEndButton()!!.performClick()
        // The taps go in order: the delete item on the row's action sheet, then the confirmation's
        // yes button; tapInDialog waits for each one to show.
        tapInDialog(program.current.getString(R.string.activity_scheduleDelete))
        tapInDialog(program.current.getString(R.string.activity_scheduleDeletePopupYesButton))
        // The page restarts its flow and lists what the bank still has scheduled: nothing.
        program.runUntil { it.current.getString(R.string.activity_scheduleListEmptyStateTitle) in it.screenTexts() }
        // The message carries the screen texts, so a failure shows what was still listed.
        assertFalse(program.screenTexts().toString(), "40.00 EUR" in program.screenTexts())
    }

    /** A minimum amount applied on the list's filter page (523, the list's filter item) leaves only the scheduled operations above it. */
    @Test
    fun scheduledFilterLeavesTheMatchingOperations() {
        scheduleMonthlyTransfer(40.0)
        scheduleMonthlyTransfer(300.0)
        program.tapTab("Activity")
        program.tap("Scheduled operations")
        program.runUntil { "40.00 EUR" in it.screenTexts() && "300.00 EUR" in it.screenTexts() }
        // The filter is a toolbar menu item, so the shadow's clickMenuItem dispatches it as a tap
        // would.
        org.robolectric.Shadows.shadowOf(program.current).clickMenuItem(R.id.action_filter)
        program.runUntil { it.currentDestinationName() == "ScheduleOperationsListFiltersFragment" && it.field(R.id.fragmentScheduledOperationsFiltersMinimumAmountTf) != null }
        // 100 lies between 40 and 300, so only the 300.00 EUR transfer should remain.
        program.field(R.id.fragmentScheduledOperationsFiltersMinimumAmountTf)!!.setText("100")
        program.tap(R.id.fragmentScheduledOperationsFiltersDoneButton)
        // Back on the list, which asks the bank again with the filter.
        program.runUntil { it.currentDestinationName() == "OrchestratorScheduledOperationsFragment" &&
            "300.00 EUR" in it.screenTexts() && "40.00 EUR" !in it.screenTexts() }
    }

    /**
     * findViewById returns the first matching descendant, so only the first row is reached; either
     * takeIf gives null while its view is hidden.
     */
    private fun StartedProgram.rowEndButton(): View? =
        current.findViewById<View>(R.id.scheduledOperationsRecyclerView)?.takeIf { it.isShown }
            ?.findViewById<View>(R.id.ebkSwipeDragNDropListItemEndIconLl)?.takeIf { it.isShown }

    /** A monthly transfer to the savings account, scheduled through the program's own orchestrator calls (flow 4). */
    private fun scheduleMonthlyTransfer(amount: Double) {
        val koin = GlobalContext.get()
        // Each step is sent with its instanceId and syncToken and ActionVariation(1); the !! and
        // casts fail the test when a token is absent or the result is not a Success.
        fun execute(step: OrchestratorOutput, data: String?) = call {
            (koin.get<ExecuteUseCase>()(ExecuteServiceInput(step.instanceId!!, ActionVariation(1), data, step.syncToken!!)) as UseCaseResult.Success).data as OrchestratorOutput
        }
        // The returned output's body is the flow's form as JSON, which the lines below fill in.
        val input = call { (koin.get<StartUseCase>()(StartServiceInput("4")) as UseCaseResult.Success).data as OrchestratorOutput }
        val body = JsonParser.parseString(input.body).asJsonObject.apply {
            addProperty("accountNumber", "ACC-1001-01")
            addProperty("destinationAccountNumber", "ACC-1001-02")
            addProperty("amount", amount)
            addProperty("currency", "EUR")
            addProperty("scheduleRecurrenceTypeId", 2)
            // The start date is three days ahead, written as the ISO date followed by T00:00:00.
            addProperty("scheduleStartDate", LocalDate.now().plusDays(3).toString() + "T00:00:00")
            addProperty("scheduleFrequency", "3")
        }
        // The inner call submits the filled body; the step it returns is then executed with no
        // data.
        execute(execute(input, body.toString()), null)
    }

    private fun <T> call(block: suspend () -> T): T {
        // A fresh scope on the IO dispatcher lets the suspend call run off the main thread.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        // runUntil idles the main looper until the job ends and throws after 30 seconds.
        program.runUntil(30_000) { job.isCompleted }
        // The job has already completed, so await returns at once and rethrows the call's failure,
        // if any.
        return runBlocking { job.await() }
    }

    /** Taps the shown view with [text] in the dialogs (sheets, popups) the pages show, as a finger does. */
    private fun tapInDialog(text: String) {
        // The search recurses through child fragment managers, so dialogs shown by nested
        // fragments are found too.
        fun dialogs(f: List<Fragment>): List<DialogFragment> =
            f.filterIsInstance<DialogFragment>() + f.flatMap { dialogs(it.childFragmentManager.fragments) }
        fun labels(v: View): List<TextView> = when {
            v is TextView && v.isShown && v.text.toString() == text -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { labels(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The search is repeated on every poll, since the dialog may not have appeared yet.
        fun found() = dialogs((program.current as FragmentActivity).supportFragmentManager.fragments)
            .mapNotNull { it.dialog?.window?.decorView }.flatMap { labels(it) }
        program.runUntil { found().isNotEmpty() }
        var target: View = found().first()
        // The loop climbs to the nearest clickable ancestor, where the tap handler sits; it stops
        // at the root.
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }
}
