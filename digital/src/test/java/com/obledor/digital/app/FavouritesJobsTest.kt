package com.obledor.digital.app

import com.obledor.digital.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The customer's favourites, from the dashboard's favourites widget: the list, managing them and editing one. */
@RunWith(RobolectricTestRunner::class)
class FavouritesJobsTest : SignedInAsDemo() {

    /** "view all" lists the favourite; on the manage page it opens for editing, and renamed, the bank lists it by its new name. */
    @Test
    fun favouriteIsRenamedFromItsManagePage() {
        openManagePage()
        tapAfterAWhile("Monthly savings")
        program.runUntil { it.field(R.id.editSingleFavouriteNameTextField)?.text.toString() == "Monthly savings" }
        program.field(R.id.editSingleFavouriteNameTextField)!!.setText("Savings for Sam")
        tapAfterAWhile(R.id.editSingleFavouriteSaveButton)
        // Back on the manage page, which lists the favourites as the bank now holds them.
        program.runUntil { it.currentDestinationName() == "OrchestratorFavouritesListFragment" && "Savings for Sam" in it.screenTexts() }
        assertFalse("Monthly savings" in program.screenTexts())
    }

    /** On the manage page's shared tab, the favourite another user of the contract shares is swiped to copy; the bank lists the copy among the customer's own, and swiped to delete, no longer. */
    @Test
    fun sharedFavouriteIsCopiedThenTheCopyDeleted() {
        openManagePage()
        tapAfterAWhile(program.current.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesTab))
        program.runUntil { favouriteRow("Weekly allowance") != null && favouriteRow("Monthly savings") == null }
        // A shared favourite can be copied, not deleted; the customer's own, the other way round.
        assertEquals(listOf(SwipeDirection.Left.id), swipeActions("Weekly allowance"))
        swipe("Weekly allowance", SwipeDirection.Left)
        program.runUntil { it.current.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesCopySuccess) in it.dialogTexts() }
        tapAfterAWhile(program.current.getString(R.string.myProfile_preferencesCustomiseFavouritesTab))
        program.runUntil { favouriteRow("Monthly savings") != null && favouriteRow("Weekly allowance") != null }
        assertEquals(listOf(SwipeDirection.Right.id), swipeActions("Weekly allowance"))
        swipe("Weekly allowance", SwipeDirection.Right)
        program.tapInPopup(program.current.getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupYesButton))
        // The page starts again with the favourites as the bank now holds them.
        program.runUntil { it.current.getString(R.string.general_savedChangesSuccessMessage) in it.dialogTexts() }
        program.runUntil { favouriteRow("Monthly savings") != null && favouriteRow("Weekly allowance") == null }
    }

    /** A shared favourite opened from the shared tab shows what it pays; "copy to my favourites" makes it one of the customer's own. */
    @Test
    fun sharedFavouriteIsCopiedFromItsDetails() {
        openManagePage()
        tapAfterAWhile(program.current.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesTab))
        program.runUntil { favouriteRow("Weekly allowance") != null }
        tapAfterAWhile("Weekly allowance")
        program.runUntil { it.currentDestinationName() == "OrchestratorSharedFavouritesDetailsFragment" && it.screenTexts().containsAll(listOf("From", "To", "Amount")) }
        tapAfterAWhile(R.id.sharedFavouritesDetailsCopyFab)
        // Back on the manage page; the customer's own favourites, from the bank, hold the copy.
        program.runUntil { it.currentDestinationName() == "OrchestratorFavouritesListFragment" }
        tapAfterAWhile(program.current.getString(R.string.myProfile_preferencesCustomiseFavouritesTab))
        program.runUntil { favouriteRow("Monthly savings") != null && favouriteRow("Weekly allowance") != null }
    }

    /** A transfer made from the favourite is saved from its end page as a new favourite; the favourites page lists it from the bank. */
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

    /** The shared tab's favourites are another user's: the page offers no order of them to save (the save button comes with edit). */
    @Test
    fun sharedTabOffersNoOrderToSave() {
        openManagePage()
        tapAfterAWhile(program.current.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesTab))
        program.runUntil { favouriteRow("Weekly allowance") != null && favouriteRow("Monthly savings") == null }
        assertFalse(program.current.findViewById<android.view.View>(R.id.fabCustomiseFavouritesSave).isShown)
    }

    /** From the dashboard's favourites widget: "view all", then the manage page. */
    private fun openManagePage() {
        program.runUntil { "Monthly savings" in it.screenTexts() }
        program.tap(program.current.getString(R.string.general_viewAllMale))
        program.runUntil { it.currentDestinationName() == "FavouritesListFragment" && "Monthly savings" in it.screenTexts() }
        tapAfterAWhile(program.current.getString(R.string.favouritesList_manageButton))
        program.runUntil { it.currentDestinationName() == "OrchestratorFavouritesListFragment" && "Monthly savings" in it.screenTexts() }
    }

    /** The shown row of the manage page's favourites that names [name]. */
    private fun favouriteRow(name: String): android.view.View? =
        program.current.findViewById<android.view.ViewGroup>(R.id.ebkSwipeDragNDropListVisibleFavourites)?.takeIf { it.isShown }
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in StartedProgram.texts(it) } }

    /** The swipe actions the favourite [name]'s row offers (to the accessibility services). */
    private fun swipeActions(name: String): List<Int> =
        favouriteRow(name)!!.findViewById<android.view.View>(R.id.customiseItemPanel).createAccessibilityNodeInfo().actionList.map { it.id }
            .filter { id -> SwipeDirection.values().any { it.id == id } }

    /** Swipes the favourite [name]'s row towards [direction], through the row's swipe actions (as offered to the accessibility services). */
    private fun swipe(name: String, direction: SwipeDirection) = afterAWhile {
        favouriteRow(name)!!.findViewById<android.view.View>(R.id.customiseItemPanel).performAccessibilityAction(direction.id, null)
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
