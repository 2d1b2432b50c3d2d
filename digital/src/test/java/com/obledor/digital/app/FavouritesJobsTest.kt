package com.obledor.digital.app

import com.obledor.digital.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The customer's favourites, from the dashboard's favourites widget: the list, managing them and editing one. */
@RunWith(RobolectricTestRunner::class)
class FavouritesJobsTest : SignedInAsDemo() {

    /** C24 + C25 + C26: "view all" lists the favourite; on the manage page it opens for editing, and renamed, the bank lists it by its new name. */
    @Test
    fun favouriteIsRenamedFromItsManagePage() {
        program.runUntil { "Monthly savings" in it.screenTexts() }
        program.tap(program.current.getString(R.string.general_viewAllMale))
        program.runUntil { it.currentDestinationName() == "FavouritesListFragment" && "Monthly savings" in it.screenTexts() }
        tapAfterAWhile(program.current.getString(R.string.favouritesList_manageButton))
        program.runUntil { it.currentDestinationName() == "OrchestratorFavouritesListFragment" && "Monthly savings" in it.screenTexts() }
        tapAfterAWhile("Monthly savings")
        program.runUntil { it.field(R.id.editSingleFavouriteNameTextField)?.text.toString() == "Monthly savings" }
        program.field(R.id.editSingleFavouriteNameTextField)!!.setText("Savings for Sam")
        tapAfterAWhile(R.id.editSingleFavouriteSaveButton)
        // Back on the manage page, which lists the favourites as the bank now holds them.
        program.runUntil { it.currentDestinationName() == "OrchestratorFavouritesListFragment" && "Savings for Sam" in it.screenTexts() }
        assertFalse("Monthly savings" in program.screenTexts())
    }

    /** C27: a transfer made from the favourite is saved from its end page as a new favourite; the favourites page lists it from the bank. */
    @Test
    fun transferIsSavedAsAFavouriteFromItsEndPage() {
        program.runUntil { "Monthly savings" in it.screenTexts() }
        program.tap("Monthly savings")
        program.runUntil { it.field(R.id.amountEbkTextField)?.text?.isNotBlank() == true }
        program.field(R.id.amountEbkTextField)!!.setText("25")
        // The form, the confirmation, then the end page.
        tapAfterAWhile(program.current.getString(R.string.trx_default_action_1))
        program.runUntil { it.field(R.id.amountEbkTextField) == null && it.current.getString(R.string.trx_default_action_1) in it.screenTexts() }
        tapAfterAWhile(program.current.getString(R.string.trx_default_action_1))
        val add = program.current.getString(R.string.actions_addToFavourites)
        program.runUntil { add in it.screenTexts() }
        tapAfterAWhile(add)
        program.runUntil { it.dialogField(R.id.favouriteNameEbkTextField) != null }
        program.dialogField(R.id.favouriteNameEbkTextField)!!.setText("Top-up 25")
        afterAWhile { program.dialogView(R.id.createFavouriteButton)!!.let { it.findViewById<android.view.View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton) ?: it }.performClick() }
        program.runUntil { it.current.getString(R.string.actions_addedToFavourites) in it.screenTexts() }
        tapAfterAWhile(program.current.getString(R.string.transactionEnd_doneButton))
        // The dashboard's favourites, all of them: the bank lists the new one beside the first.
        program.tapTab("Home")
        program.runUntil { it.currentDestinationName() == "DashboardFragment" && "Monthly savings" in it.screenTexts() }
        tapAfterAWhile(program.current.getString(R.string.general_viewAllMale))
        program.runUntil { it.currentDestinationName() == "FavouritesListFragment" && it.screenTexts().containsAll(listOf("Monthly savings", "Top-up 25")) }
    }

    /** The view [id] of the popup the program shows (a dialog page of its navigation). */
    private fun StartedProgram.dialogView(id: Int): android.view.View? =
        fragments((current as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments)
            .filterIsInstance<androidx.fragment.app.DialogFragment>()
            .firstNotNullOfOrNull { it.dialog?.window?.decorView?.findViewById<android.view.View>(id)?.takeIf { v -> v.isShown } }

    private fun StartedProgram.dialogField(id: Int): android.widget.EditText? =
        dialogView(id)?.let { edits(it).firstOrNull() }

    private fun edits(view: android.view.View): List<android.widget.EditText> = when (view) {
        is android.widget.EditText -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun fragments(list: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun tapAfterAWhile(text: String) = afterAWhile { program.tap(text) }

    private fun tapAfterAWhile(id: Int) = afterAWhile { program.tap(id) }

    /** As a person taps: a while after the page opened (the program ignores taps that follow each other too fast). */
    private fun afterAWhile(tap: () -> Unit) {
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > 1_500 }
        tap()
    }
}
