package com.obledor.digital.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.marketplaceChequesUI.features.components.depositChequeImageView.DepositChequeImageView
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import java.io.File
import java.time.Duration
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.R
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.marketplaceChequesUI.features.components.previewComponent.PreviewComponentFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The marketplace pages the program reaches from its own links and from the move-money tab's items, and the activity tab's ongoing applications. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceJobsTest : SignedInAsDemo() {

    /** A deposited cheque's movement (the account's movements, then its cheque images page 5048) opens the front photo, from the bank, full screen (1040). */
    @Test
    fun depositedChequeMovementShowsThePhotoOfItsFront() {
        program.openProductList("Everyday Account")
        program.tap("Everyday Account")
        program.runUntil { it.currentDestinationName() == "OrchestratorProductDetailsFragment" && "250.00 EUR" in it.screenTexts() }
        pause()
        program.tap("250.00 EUR")
        program.runUntil { it.screenTexts().containsAll(listOf("Deposit a cheque", "front", "back")) }
        program.tap("front")
        program.runUntil { preview()?.view?.findViewById<ImageView>(R.id.previewCheckIv)?.drawable != null }
        assertEquals("Front of the cheque", preview()!!.view!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        // The stand-in's picture of the cheque's front.
        assertEquals(320, (preview()!!.view!!.findViewById<ImageView>(R.id.previewCheckIv).drawable as BitmapDrawable).bitmap.width)
    }

    /** A bill paid to a payee from the move-money tab's "Pay a bill", confirmed, leaves the account: the dashboard shows the new balance. */
    @Test
    fun billPaidFromMoveMoneyLeavesTheAccount() {
        typeABillToCityHydro()
        next { "Total" in it.screenTexts() }
        next { it.screenTexts().any { t -> t.startsWith("42.50 EUR paid from") } }
        program.tapTab("Home")
        program.runUntil { "Everyday Account" in it.screenTexts() && "2,408.25 EUR" in it.screenTexts() }
    }

    /** A bill put in the payments list with "Add another bill", removed there by its delete swipe, confirmed, is reported removed. */
    @Test
    fun billRemovedFromThePaymentsListIsReportedRemoved() {
        typeABillToCityHydro()
        pause()
        program.tap("Add another bill")
        program.runUntil { "1 payment" in it.screenTexts() }
        tapRow("1 payment")
        program.runUntil { it.currentDestinationName() == "PaymentsListFragment" && "City Hydro" in it.screenTexts() }
        pause()
        swipeRow("City Hydro", SwipeDirection.Right)
        program.tapInPopup("Remove")
        program.runUntil { "Payment removed" in it.dialogTexts() }
    }

    /** The move-money tab's "Payees" lists the payees; one added there (a biller of a category, the account held with it) is listed. */
    @Test
    fun payeeAddedFromThePayeesList() {
        fromMoveMoney("Payees")
        program.runUntil { it.currentDestinationName() == "OrchestratorPayeesListFragment" && "City Hydro" in it.screenTexts() }
        pause()
        program.current.findViewById<View>(R.id.addPayeeFloatingButtonMenu).performClick()
        program.runUntil { it.current.findViewById<View>(R.id.categoryPicker)?.isEnabled == true }
        pick(R.id.categoryPicker, "Telecom")
        pick(R.id.payeePicker, "North Telecom")
        program.field(R.id.accountNumberTextField)!!.setText("NT-7788")
        program.field(R.id.nicknameTextField)!!.setText("My phone")
        next { "NT-7788" in it.screenTexts() }
        next { "North Telecom was added to your payees." in it.screenTexts() }
        pause()
        program.tap("Done")
        program.runUntil { it.currentDestinationName() == "OrchestratorPayeesListFragment" && "My phone" in it.screenTexts() }
    }

    /** A payee opened from the payees list shows its details; its nickname is changed there, then it is removed. */
    @Test
    fun payeeEditedAndRemovedFromItsDetails() {
        fromMoveMoney("Payees")
        openPayee()
        manage("Edit nickname")
        program.runUntil { it.field(R.id.nicknameTextField)?.text?.toString() == "Home electricity" }
        program.field(R.id.nicknameTextField)!!.setText("Flat power")
        pause()
        program.tap("Save")
        next { it.currentDestinationName() == "OrchestratorPayeesListFragment" && "Flat power" in it.screenTexts() }
        openPayee()
        manage("Remove payee")
        pause()
        program.tapInPopup("Remove")
        // The bank removes it (5035) and the list shows what is left.
        program.runUntil { it.currentDestinationName() == "OrchestratorPayeesListFragment" && "No payees yet" in it.screenTexts() }
    }

    /** A payee found with the payees list's search and swiped to edit opens that payee's nickname. */
    @Test
    fun payeeFoundBySearchSwipedToEdit() {
        orchestrate("5031", """{"categoryId":"1","payeeId":"WATER","accountNumber":"WT-7788","nickname":"My water"}""", null)
        fromMoveMoney("Payees")
        program.runUntil { it.currentDestinationName() == "OrchestratorPayeesListFragment" && "My water" in it.screenTexts() }
        search("Water")
        program.runUntil { "Home electricity" !in it.screenTexts() && "My water" in it.screenTexts() }
        swipeRow("My water", SwipeDirection.Left)
        program.runUntil { it.field(R.id.nicknameTextField)?.text?.toString() == "My water" }
    }

    /** A bill payment scheduled for a later day is listed on the move-money tab's "Scheduled bill payments", opened and cancelled. */
    @Test
    fun scheduledBillPaymentListedAndCancelled() {
        orchestrate("5037", """{"sourceAccount":"ACC-1001-01","payments":[{"customerPayee":{"id":"CP-1"},"amount":{"value":42.5},
            "scheduling":{"startDate":"${LocalDate.now().plusDays(10)}","scheduleType":1}}]}""", null)
        fromMoveMoney("Scheduled bill payments")
        program.runUntil { "City Hydro" in it.screenTexts() }
        tapRow("City Hydro")
        program.runUntil { "Next payment" in it.screenTexts() }
        pause()
        program.tap("Cancel payment")
        program.tapInPopup("Cancel payment")
        // The bank cancels it (5040) and the list shows what is left.
        program.runUntil { "No scheduled bill payments" in it.screenTexts() }
    }

    /** A cheque deposited from the move-money tab's "Deposit a cheque", with photos of both sides, is credited: the dashboard shows the new balance. */
    @Test
    fun chequeDepositedWithItsPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        fromMoveMoney("Deposit a cheque")
        program.runUntil { "Everyday Account - ***8901" in it.screenTexts() }
        for (side in listOf(R.id.rdcFrontCheque, R.id.rdcBackCheque)) {
            pause()
            program.current.findViewById<View>(side).performClick()
            tapInDialog("Choose a photo")
            // The photo the picker hands back.
            val picked = startedActivity().also { assertEquals(ImagePickerActivity::class.java.name, it.component?.className) }
            shadowOf(program.current).receiveResult(picked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo())))
            program.runUntil { it.current.findViewById<DepositChequeImageView>(side).hasImageAttached }
        }
        program.field(R.id.amountEbkTxtField)!!.setText("123.45")
        next { "Deposit to" in it.screenTexts() }
        next { it.screenTexts().any { t -> t.startsWith("123.45 EUR was deposited to") } }
        program.tapTab("Home")
        program.runUntil { "Everyday Account" in it.screenTexts() && "2,574.20 EUR" in it.screenTexts() }
    }

    /** A stop placed on a cheque from the move-money tab's "Stop cheques" is listed; opened, the stop is removed. */
    @Test
    fun stopPlacedListedAndRemoved() {
        fromMoveMoney("Stop cheques")
        program.runUntil { it.currentDestinationName() == "OrchestratorStopChequesFragment" && "Stop a cheque" in it.screenTexts() }
        pause()
        program.tap("Stop a cheque")
        program.runUntil { it.current.findViewById<View>(R.id.reasonPicker)?.isEnabled == true && "Continue" in it.screenTexts() }
        program.field(R.id.chequeNumber)!!.setText("4321")
        pick(R.id.reasonPicker, "Stolen")
        // The date on the cheque, as the date selector's calendar hands it back: yesterday.
        program.current.findViewById<EbkDateSelectorView>(R.id.chequeDate).setSelectedDateTimestamp(System.currentTimeMillis() - 86_400_000)
        next { it.field(R.id.chequeNumber) == null && "Stolen" in it.screenTexts() }
        next { "A stop was placed on cheque 4321." in it.screenTexts() }
        pause()
        program.tap("Done")
        program.runUntil { it.currentDestinationName() == "OrchestratorStopChequesFragment" && it.screenTexts().any { t -> "4321" in t } }
        tapRow(program.screenTexts().first { "4321" in it })
        program.runUntil { "Stolen" in it.screenTexts() && "Remove the stop" in it.screenTexts() }
        pause()
        program.tap("Remove the stop")
        program.tapInPopup("Remove")
        program.runUntil { "The stop on 4321 was removed." in it.screenTexts() }
    }

    /** The move-money tab's "Void cheque" shows the account's numbers; its PDF is handed to the share sheet, then e-mailed. */
    @Test
    fun voidChequeSharedAndEmailed() {
        fromMoveMoney("Void cheque")
        program.runUntil { "00012" in it.screenTexts() && "001" in it.screenTexts() }
        moreOption("Export PDF")
        val share = startedActivity()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        moreOption("Send by e-mail")
        program.runUntil { dialogView(R.id.fragmentSendDocumentTf) != null }
        views(dialogView(R.id.fragmentSendDocumentTf)!!).filterIsInstance<EditText>().first().setText("alex.morgan@example.com")
        pause()
        dialogView(R.id.fragmentSendDocumentButton)!!.let { (it.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton) ?: it).performClick() }
        program.runUntil { dialogView(R.id.fragmentSendDocumentTf) == null && "00012" in it.screenTexts() }
    }

    /** The void cheque page's carousel shows the chequing accounts; the next one swiped to there shows its own numbers. */
    @Test
    fun voidChequeOfAnotherAccountChosenOnTheCarousel() {
        fromMoveMoney("Void cheque")
        program.runUntil { "ACC-1001-01" in it.screenTexts() && "Everyday Account" in it.screenTexts() }
        pause()
        program.current.findViewById<RecyclerView>(R.id.sourceAccountsRv).smoothScrollToPosition(1)
        program.runUntil { "ACC-1001-03" in it.screenTexts() && "Travel Account" in it.screenTexts() }
    }

    /** The move-money tab's "E-transfers" lists the e-transfer services; money sent there to a contact with a security question is listed as pending. */
    @Test
    fun etransferSentIsListedAsPending() {
        openEtransfers()
        assertEquals(listOf("Send money", "Request money", "Pending e-transfers", "E-transfer history", "Contacts", "Autodeposit", "E-transfer profile"),
            program.screenTexts().dropWhile { it != "Send money" }.take(7))
        pause()
        program.tap("Send money")
        program.runUntil { it.current.findViewById<View>(R.id.contacts_picker)?.isEnabled == true && it.field(R.id.amountEbkTxtField) != null }
        pick(R.id.contacts_picker, "Robin Lee")
        program.field(R.id.amountEbkTxtField)!!.setText("30")
        program.runUntil { it.field(R.id.question_field) != null }
        program.field(R.id.question_field)!!.setText("Colour?")
        program.field(R.id.answer_field)!!.setText("Blue")
        program.field(R.id.reenter_answer_field)?.setText("Blue")
        next { "30.00 EUR sent to Robin Lee." in it.screenTexts() }
        // Its done button leads back to the services.
        pause()
        program.tap("Done")
        program.runUntil { it.currentDestinationName() == "ServicesMenuFragment" && "Pending e-transfers" in it.screenTexts() }
        pause()
        program.tap("Pending e-transfers")
        program.runUntil { it.currentDestinationName() == "OrchestratorPendingEtransfersListFragment" && "Robin Lee" in it.screenTexts() && it.screenTexts().any { t -> "30.00" in t } }
    }

    /** A contact found with the contacts list's search (5006), swiped to delete and confirmed, is the one the bank removes (5008). */
    @Test
    fun contactFoundBySearchIsTheOneRemoved() {
        openEtransfers()
        pause()
        program.tap("Contacts")
        program.runUntil { it.currentDestinationName() == "OrchestratorContactsListFragment" && "Robin Lee" in it.screenTexts() }
        search("Robin")
        program.runUntil { "Sam Taylor" !in it.screenTexts() && "Robin Lee" in it.screenTexts() }
        pause()
        swipeRow("Robin Lee", SwipeDirection.Right)
        tapInDialog("Yes, delete")
        program.runUntil { it.currentDestinationName() == "OrchestratorContactsListFragment" && "Robin Lee" !in it.screenTexts() && "Sam Taylor" in it.screenTexts() }
        val contacts = orchestrate("5006").body!!
        assertTrue(contacts, "Robin Lee" !in contacts && "Sam Taylor" in contacts)
    }

    /** The activity tab's "Ongoing applications" (page 3029) lists the application saved for later; swiped to cancel and confirmed, the bank drops it and the list is empty. */
    @Test
    fun ongoingApplicationCancelledBySwipingItsRow() {
        program.tapTab("Activity")
        program.runUntil { "Ongoing applications" in it.screenTexts() }
        pause()
        program.tap("Ongoing applications")
        program.runUntil { it.currentDestinationName() == "OrchestratorOngoingApplicationsFragment" && "Savings Account application" in it.screenTexts() }
        pause()
        swipeRow("Savings Account application", SwipeDirection.Right)
        tapInDialog("Yes")
        program.runUntil { it.current.findViewById<View>(R.id.noResultsLl)?.isShown == true }
        assertTrue(program.screenTexts().toString(), "Savings Account application" !in program.screenTexts())
    }

    /** Opens the page's "more options" in the toolbar and picks [title]. */
    private fun moreOption(title: String) {
        program.runUntil { it.current.findViewById<View>(R.id.action_more_options)?.isShown == true }
        pause()
        program.current.findViewById<View>(R.id.action_more_options).performClick()
        val more = views(program.current.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first { it.menu.findItem(R.id.action_more_options) != null }
            .menu.findItem(R.id.action_more_options).subMenu!!
        (more as MenuBuilder).performItemAction((0 until more.size()).map { more.getItem(it) }.first { it.title.toString() == title }, 0)
    }

    /** The next activity the program starts (a picker, the share sheet), as the program runs until it does. */
    private fun startedActivity(): Intent {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 20_000
        while (started.peekNextStartedActivity() == null) {
            check(System.currentTimeMillis() < deadline) { "nothing started: ${program.screenTexts()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return started.nextStartedActivity
    }

    private fun dialogView(id: Int): View? = fragments().filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView?.findViewById<View>(id) }.firstOrNull { it.isShown }

    private fun photo(): File = File.createTempFile("cheque", ".png").apply {
        outputStream().use { Bitmap.createBitmap(320, 140, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Types [query] into the toolbar's search, after the list has settled. */
    private fun search(query: String) {
        pause()
        val search = views(program.current.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first { it.menu.findItem(R.id.action_search) != null }.menu.findItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as androidx.appcompat.widget.SearchView).setQuery(query, false)
    }

    /** Swipes the swipe-list row that shows [label] towards [direction]. */
    private fun swipeRow(label: String, direction: SwipeDirection) {
        var row: View = views(program.current.window.decorView).first { it is TextView && it.isShown && it.text.toString() == label }
        while (row.findViewById<View>(R.id.ebkSwipeDragNDropListItemPanel) == null) row = row.parent as View
        row.findViewById<View>(R.id.ebkSwipeDragNDropListItemPanel).performAccessibilityAction(direction.id, null)
    }

    private fun tapInDialog(text: String) {
        program.runUntil { dialogLabel(text) != null }
        tapNearest(dialogLabel(text)!!)
    }

    /** The e-transfer services page (1000), from the move-money tab's "E-transfers". */
    private fun openEtransfers() {
        fromMoveMoney("E-transfers")
        program.runUntil { it.currentDestinationName() == "ServicesMenuFragment" && "Pending e-transfers" in it.screenTexts() }
    }

    private fun openPayee() {
        program.runUntil { it.currentDestinationName() == "OrchestratorPayeesListFragment" && "City Hydro" in it.screenTexts() }
        tapRow("City Hydro")
        program.runUntil { "Utilities" in it.screenTexts() }
    }

    /** Taps [action] in the details page's Manage menu. */
    private fun manage(action: String) {
        pause()
        program.tap("Manage")
        program.runUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        tapNearest(views(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<TextView>().first { it.text.toString() == action })
    }

    /** Opens the move-money tab's item [label]. */
    private fun fromMoveMoney(label: String) {
        program.tapTab("Move money")
        program.runUntil { it.currentDestinationName() == "MoveMoneyFragment" && label in it.screenTexts() }
        pause()
        program.tap(label)
    }

    /** Taps the page's Continue (a while after the last tap, as the button asks) and waits until [done]. */
    private fun next(done: (StartedProgram) -> Boolean) {
        pause()
        program.tap("Continue")
        program.runUntil(30_000, done)
    }

    /** From the move-money tab's "Pay a bill": the payee City Hydro picked and 42.50 typed as the amount. */
    private fun typeABillToCityHydro() {
        fromMoveMoney("Pay a bill")
        program.runUntil { it.current.findViewById<View>(R.id.payeePicker)?.isEnabled == true }
        pick(R.id.payeePicker, "City Hydro")
        program.field(R.id.amountEbkTxtField)!!.setText("42.50")
    }

    private fun pause(ms: Long = 1_500) {
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > ms }
    }

    /** Opens the picker [id] (again while no list shows: it opens once its options came from the bank) and taps [option] in its list. */
    private fun pick(id: Int, option: String) {
        var tapped = 0L
        program.runUntil {
            if (dialogLabel(option) == null && System.currentTimeMillis() - tapped > 1_500) {
                it.current.findViewById<View>(id).findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkPickerEditText).performClick()
                tapped = System.currentTimeMillis()
            }
            dialogLabel(option) != null
        }
        tapNearest(dialogLabel(option)!!)
        program.runUntil { it.field(id)?.text?.contains(option) == true }
    }

    /** Taps the row of the page's list that shows [label], where the row listens. */
    private fun tapRow(label: String) {
        pause()
        tapNearest(views(program.current.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == label })
    }

    private fun dialogLabel(text: String): TextView? = fragments().filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        .flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** Taps the nearest view that takes the tap: the view, an ancestor, or a panel beside it in its row. */
    private fun tapNearest(view: View) {
        var target = view
        while (!target.isClickable && target.parent is ViewGroup) {
            val row = target.parent as ViewGroup
            target = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it.isClickable && it.isShown } ?: row
        }
        target.performClick()
    }

    /** Runs functionality [functionality] with the bank through the program's own orchestrator calls, sending [forms] one step after another. */
    private fun orchestrate(functionality: String, vararg forms: String?): OrchestratorOutput {
        val koin = GlobalContext.get()
        fun <T> call(block: suspend () -> T): T {
            val job = CoroutineScope(Dispatchers.IO).async { block() }
            program.runUntil(30_000) { job.isCompleted }
            return runBlocking { job.await() }
        }
        var page = call { (koin.get<StartUseCase>()(StartServiceInput(functionality)) as UseCaseResult.Success).data as OrchestratorOutput }
        for (form in forms) page = call {
            (koin.get<ExecuteUseCase>()(ExecuteServiceInput(page.instanceId!!, ActionVariation(1), form, page.syncToken!!)) as UseCaseResult.Success).data as OrchestratorOutput
        }
        return page
    }

    private fun fragments(): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all((program.current as FragmentActivity).supportFragmentManager.fragments)
    }

    private fun preview(): PreviewComponentFragment? = fragments().filterIsInstance<PreviewComponentFragment>().firstOrNull()
}
