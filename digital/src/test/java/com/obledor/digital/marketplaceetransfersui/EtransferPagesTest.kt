/*
 * Drives e-transfer pages through the UI inside the e-transfers navigation graph. openPage hosts
 * the graph at a chosen destination and assigns host; after that, page() finds fragments by type
 * anywhere in the activity's fragment tree, while press, type, tapText and dialogText act on the
 * views. step and waitUntil poll until the expected texts are shown. Some tests first put data in
 * place with StartUseCase/ExecuteUseCase inside session.call, then open the page that lists or
 * edits it. The PhoneBook provider supplies the device contacts for the two import tests.
 */
package com.obledor.digital.marketplaceetransfersui

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import com.obledor.digital.app.obledorAppModule
import com.obledor.digital.app.views
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbaseui.PrivateHostActivity
import com.obledor.digital.ebankitbaseui.idleMain
import com.obledor.digital.ebankitbaseui.loadProgramPages
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitbaseui.openPage
import com.obledor.digital.ebankitbaseui.rows
import com.obledor.digital.ebankitbaseui.tap
import com.obledor.digital.ebankitbaseui.tapText
import com.obledor.digital.ebankitbaseui.texts
import com.obledor.digital.ebankitbaseui.waitUntil
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import com.obledor.digital.marketplacebaseui.module.marketplaceBaseUIModule
import com.obledor.digital.marketplacecoreui.marketplaceCoreUIModule
import com.obledor.digital.marketplaceetransferscore.features.marketplaceEtransfersCoreModule
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.marketplaceetransfersui.components.addContact.AddContactComponentFormFragment
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentFragment
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsOptionsFragment
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.documents.RemittanceDocumentsCreateFragment
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.documents.RemittanceDocumentsListFragment
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.OrchestratorSendMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment.SendMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment.SendMoneyAddContactFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactData.ImportContactDetailsSelectionFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactsList.ImportContactsListFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactsList.ImportContactsNoContactsAccessFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListFragment
import com.obledor.digital.marketplaceetransfersui.features.marketplaceEtransfersUIModule
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.editContact.OrchestratorEditContactFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContactsFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.OrchestratorAddContactFragment
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.OrchestratorCreateInteracProfileFragment
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment.CreateInteracProfileInputFormFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.features.menus.ServicesMenuFragment
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.OrchestratorRequestMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.editRequestMoney.orchestrator.EditRequestPaymentId
import com.obledor.digital.marketplaceetransfersui.features.editRequestMoney.orchestrator.OrchestratorEditRequestMoneyFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.OrchestratorFulfillMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment.FulfillMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.fragment.DetailsPendingFragment
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.OrchestratorCancelSendFragment
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending.CancelPendingFragment
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.PendingEtransfersListFragment
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.OrchestratorAddAutodepositFragment
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment.AddAutodepositInputFormFragment
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment.AutodepositsListFragment
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.editAutodeposit.OrchestratorEditAutodepositFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment.RequestMoneyInputFormFragment
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.outputs.MenuInfoOutput
import com.obledor.digital.ebankitcore.navigation.usecases.GetAuthorizedApplicationPagesUseCase
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** E-transfer pages under page 1000 (the move-money tab's "E-transfers") hosted in the e-transfers graph against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EtransferPagesTest {

    /**
     * Sign-in and page loading run while the session is built, so every test starts signed in with
     * the program's pages loaded.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, obledorBaseModuleUI, obledorAppModule, obledorPublishingModule,
        marketplaceBaseUIModule, marketplaceCoreUIModule, marketplaceEtransfersCoreModule, marketplaceEtransfersUIModule).apply { signIn(); loadProgramPages() }
    /**
     * Each test sets this through openPage (directly or in a helper); every helper that reads the
     * screen goes through it and throws if it has not been set yet.
     */
    private lateinit var host: NavHostFragment

    @After
    fun tearDown() = session.close()

    /** The phone's address book (ContactsContract): contacts, and their data rows (contact id, kind, value, type); Eli Moss has none. */
    class PhoneBook : ContentProvider() {
        // Returning true lets Robolectric register the provider.
        override fun onCreate() = true
        // Dispatch is on the URI's last segment: "contacts" lists people, and any other segment
        // (such as "emails" or "phones") returns the data rows of that kind.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
            when (uri.lastPathSegment) {
                "contacts" -> MatrixCursor(arrayOf("_id", "display_name", "has_phone_number")).apply {
                    // has_phone_number is worked out from rows: contact "1" has a "phones" row and
                    // gets 1, while contact "2" has none and gets 0.
                    people.forEach { (id, name) -> addRow(arrayOf(id, name, if (rows.any { it[0] == id && it[1] == "phones" }) 1 else 0)) }
                }
                else -> MatrixCursor(arrayOf("contact_id", "data1", "data2", "data7", "data8", "data9", "data10")).apply {
                    // Only rows whose contact id equals the single selection argument match. Null
                    // args match nothing, and more than one arg makes single() throw. For example,
                    // an "emails" query with arg "1" yields one row whose data1 is the address and
                    // data2 is type 1; the remaining columns are null.
                    rows.filter { it[0] == args?.single() && it[1] == uri.lastPathSegment }.forEach { addRow(arrayOf(it[0], it[2], it[3], null, null, null, null)) }
                }
            }
        // The provider is read-only: no type, inserts return null, and deletes and updates touch 0
        // rows.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Ids are strings so they compare equal to the first element of each row; contact "2"
             * has no data rows at all.
             */
            val people = listOf("1" to "Dana Cruz", "2" to "Eli Moss")
            /**
             * Each row holds the contact id, the kind (matched against the URI's last segment),
             * the value, and a type code.
             */
            val rows = listOf(arrayOf<Any>("1", "emails", "dana.cruz@example.com", 1), arrayOf<Any>("1", "phones", "+1 (416) 555-0199", 2))
        }
    }

    /**
     * The first fragment of type T in a depth-first walk (each parent before its children) of the
     * activity's fragments, or null if there is none.
     */
    private inline fun <reified T : Fragment> page(): T? = allFragments(host.requireActivity().supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()
    /**
     * Walks down into every childFragmentManager, so fragments nested inside the NavHostFragment
     * and inside other pages are found too.
     */
    private fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }
    /**
     * The activity window's decor view; dialogs and popup windows have windows of their own and
     * are not part of it.
     */
    private fun screen() = host.requireActivity().window.decorView
    /**
     * Only the texts of views currently shown, so pages lower on the back stack do not match.
     */
    private fun shown() = texts(screen(), shownOnly = true)
    /** Taps the component [id] where it listens (its inner panel or button). */
    private fun press(id: Int) = tap(views(screen().findViewById(id)).first { it.hasOnClickListeners() })

    /** The contacts list page (5006) with the phone's address book, its "Import contact" action tapped. */
    private fun openImport() {
        // Registered under the contacts authority before the page opens, so the import pages'
        // queries reach PhoneBook.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        host = openPage(R.navigation.marketplace_etransfers_nav) { R.id.contactsListFragment }
        waitUntil("the contacts") { page<ContactsListFragment>() != null && "Sam Taylor" in shown() }
        // The floating menu opens a popup window, so the action's text is looked for in
        // Robolectric's latest popup rather than on the screen.
        tap(screen().findViewById(com.obledor.digital.ebankitcomponentsui.R.id.floatingMenuActionButton))
        tapText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "Import contact")
    }

    /** The phone's contacts are listed (1003); one picked (1004), its chosen e-mail fills the add-contact form (5004). */
    @Test
    fun importedContactFillsTheAddContactForm() {
        // Granted before the page opens, so the import flow sees access right away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        openImport()
        // Only contacts with an e-mail, phone or address are offered, under their initial.
        waitUntil("the phone's contacts") { page<ImportContactsListFragment>() != null && "Dana Cruz" in shown() }
        // The page title is filtered out, leaving the initial header "D" and the one contact;
        // contact "2" has no data and is not offered.
        assertEquals(listOf("D", "Dana Cruz"), shown().filter { it != "Import a contact" })
        tapText(screen(), "Dana Cruz")
        waitUntil("the contact's details") { page<ImportContactDetailsSelectionFragment>() != null && "Dana Cruz" in shown() }
        press(R.id.contact_email_picker)
        // The picker dialog is the last DialogFragment in the activity's own fragment manager.
        val picker = host.requireActivity().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        tapText(picker.dialog!!.window!!.decorView, "dana.cruz@example.com")
        press(R.id.import_contact_continue_button)
        // The add-contact page (5004) sets its fields up from the picked name and e-mail.
        waitUntil("the add-contact form") { page<AddContactComponentFormFragment>()?.screenInitialData != null }
        val form = page<AddContactComponentFormFragment>()!!.screenInitialData!!
        assertEquals(listOf("Dana Cruz", "dana.cruz@example.com"), listOf(form.contactName, form.email))
        // The import pages are gone from the back stack: the entry under the add-contact page is
        // the contacts list.
        assertTrue(host.navController.previousBackStackEntry!!.destination.id == R.id.contactsListFragment)
        // Saved with the page's own Continue (notified by the picked e-mail), the contact is listed.
        press(R.id.notification_method_picker)
        // The notification method is picked from its dialog before Continue is pressed.
        dialogText("E-mail")
        continueOn(page<OrchestratorAddContactFragment>()!!)
        // The first Continue sends the form; the second dismisses the result page and returns to
        // the list.
        step("the bank's answer") { shown().any { "Dana Cruz was added to your contacts." in it } }
        continueOn(page<OrchestratorAddContactFragment>()!!)
        step("the contacts again") { page<ContactsListFragment>()?.view?.isShown == true && "Dana Cruz" in shown() }
    }

    /** Without contacts access (asked before and refused) the page that explains it opens; once access is given there, the contacts do. */
    @Test
    fun withoutContactsAccessTheNoAccessPageOpens() {
        // The rationale flag is true while the permission has not been granted: the
        // asked-before-and-refused state.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
        openImport()
        waitUntil("the no-access page") { page<ImportContactsNoContactsAccessFragment>() != null && "No access to your contacts" in shown() }
        // Access is granted while the no-access page is showing, and it is only picked up once the
        // activity resumes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Back from the settings: the page is resumed.
        host.requireActivity().let {
            // performPause and performResume are called by reflection; the resume call takes a
            // boolean and a reason string, given here as false and "settings".
            ReflectionHelpers.callInstanceMethod<Unit>(it, "performPause")
            ReflectionHelpers.callInstanceMethod<Unit>(it, "performResume", ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "settings"))
        }
        waitUntil("the phone's contacts") { page<ImportContactsListFragment>() != null && "Dana Cruz" in shown() }
    }

    /**
     * Sets the text of the first EditText under the view with that id directly, without simulating
     * key presses.
     */
    private fun type(id: Int, text: String) = views(screen().findViewById(id)).filterIsInstance<EditText>().first().setText(text)
    /**
     * Looks only in the activity's own fragment manager and taps the label inside the last dialog
     * added there.
     */
    private fun dialogText(label: String) = tapText(host.requireActivity().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView, label)
    /**
     * Only an IllegalStateException from waitUntil is rethrown, as an AssertionError listing the
     * class names of the live fragments and the shown texts; any other exception propagates
     * unchanged.
     */
    private fun step(what: String, done: () -> Boolean) = try { waitUntil(what, done) } catch (e: IllegalStateException) {
        throw AssertionError("$what: ${allFragments(host.requireActivity().supportFragmentManager.fragments).map { it.javaClass.simpleName }} ${shown()}", e)
    }

    /** From the send page (1008) through the remittance options and documents list (1009) to the new-document page (1010): invoice INV-7 of 120, listed. */
    private fun addAnInvoiceOnTheRemittancePages() {
        // The page data is a JSON string of query parameters that opens the send page for contact
        // "C-1".
        host = openPage(R.navigation.marketplace_etransfers_nav, bundleOf("pageData" to "{\"isQueryParameters\":true,\"params\":{\"contactId\":\"C-1\"}}")) { R.id.sendMoneyFragment }
        step("the send form") { page<RemittanceDetailsComponentFragment>()?.view?.isShown == true }
        press(R.id.remittanceDetailsPicker)
        step("the remittance options") { page<RemittanceDetailsOptionsFragment>()?.view?.isShown == true }
        press(R.id.documents_picker)
        // Checks for a non-null view rather than isShown, together with the "Add document" text.
        step("the documents list") { page<RemittanceDocumentsListFragment>()?.view != null && "Add document" in shown() }
        tapText(screen(), "Add document")
        step("the new-document page") { page<RemittanceDocumentsCreateFragment>()?.view?.isShown == true }
        press(R.id.documentsTypePicker)
        dialogText("Invoice")
        type(R.id.numberTextField, "INV-7")
        type(R.id.amountTextField, "120")
        // The issue date is set one day (86,400,000 ms) before now.
        screen().findViewById<EbkDateSelectorView>(R.id.issueDatePicker).setSelectedDateTimestamp(System.currentTimeMillis() - 86_400_000)
        press(R.id.createBtn)
        // Back on the list, the new document has to be shown under its type.
        step("the documents listed") { page<RemittanceDocumentsListFragment>()?.view?.isShown == true && "Invoice" in shown() }
    }

    /** A document added on the send page's remittance pages (1008, 1009, 1010) goes to the bank with the e-transfer. */
    @Test
    fun remittanceDocumentGoesWithTheTransfer() {
        addAnInvoiceOnTheRemittancePages()
        host.navController.navigateUp()   // the toolbar's back arrow
        // Idling lets the navigation finish before the next page is looked up.
        idleMain()
        step("the remittance options again") { page<RemittanceDetailsOptionsFragment>()?.view?.isShown == true }
        // Leaving the options through this button carries the documents back to the send form.
        press(R.id.add_details_button)
        step("the send form again") { page<SendMoneyFragment>()?.view?.isShown == true }
        // An amount is typed so the send can go ahead.
        type(R.id.amountEbkTxtField, "40")
        continueOn(page<OrchestratorSendMoneyFragment>()!!)
        // The bank's answer names the document number, showing that the document travelled with
        // the transfer.
        step("the bank's answer") { shown().any { "Remittance documents: INV-7." in it } }
    }

    /** A document added on the remittance pages and deleted there (swiped, confirmed) is not among the send page's details when the pages are left unsaved. */
    @Test
    fun remittanceDocumentDeletedStaysOut() {
        addAnInvoiceOnTheRemittancePages()
        idleMain()
        // The row is found by its "Invoice" text, and the swipe is run as the accessibility action
        // whose id belongs to the direction.
        rows(screen().findViewById(R.id.recyclerView)).first { "Invoice" in texts(it) }
            .findViewById<android.view.View>(R.id.ebkSwipeDragNDropListItemPanel).performAccessibilityAction(SwipeDirection.Right.id, null)
        idleMain()
        // page<DialogFragment> returns the first dialog fragment in the tree, which is the delete
        // question here.
        step("the delete question") { page<DialogFragment>()?.dialog?.isShowing == true }
        tapText(page<DialogFragment>()!!.dialog!!.window!!.decorView, "Yes, delete")
        // The list's view is present and no longer shows "Invoice".
        step("no documents") { page<RemittanceDocumentsListFragment>()?.view != null && "Invoice" !in shown() }
        host.navController.navigateUp()   // the toolbar's back arrow, to the options
        idleMain()
        // The second step up leaves the options without pressing their save button.
        host.navController.navigateUp()   // and from there to the send form, unsaved
        idleMain()
        step("the send form again") { page<SendMoneyFragment>()?.view?.isShown == true && page<RemittanceDetailsComponentFragment>()?.view?.isShown == true }
        // The shown texts form the failure message, so a failing run lists what was on screen.
        assertTrue(shown().toString(), "Documents" !in shown() && "Details added" !in shown())
    }

    /** The request page (5016) for a contact, filled and sent with its own Continue button, leaves the request with the bank. */
    @Test
    fun requestIsSentWithThePagesContinueButton() {
        // The request page is opened straight on contact "C-1" through the same page-data format.
        host = openPage(R.navigation.marketplace_etransfers_nav, bundleOf("pageData" to "{\"isQueryParameters\":true,\"params\":{\"contactId\":\"C-1\"}}")) { R.id.etransfersRequestMoneyFragment }
        step("the request form") { page<RequestMoneyInputFormFragment>()?.view?.isShown == true }
        type(R.id.requestAmountField, "12")
        // The acknowledgement is ticked by tapping the first CheckBox under that id.
        tap(views(screen().findViewById(R.id.acknowledgeCheckBox)).filterIsInstance<android.widget.CheckBox>().first())
        continueOn(page<OrchestratorRequestMoneyFragment>()!!)
        // The bank's answer repeats the amount, formatted to two decimals: 12 becomes "12.00 EUR".
        step("the bank's answer") { shown().any { "Request for 12.00 EUR sent to Sam Taylor." in it } }
    }

    /** A pending request opened on the edit page (5025), as its details page's Edit leaves it, gets a new amount with the page's own Continue button. */
    @Test
    fun requestIsChangedWithTheEditPagesContinueButton() {
        // A request of 12 is created through the use cases first, and its operationId is kept for
        // the edit page.
        val request = session.call {
            val form = (session.koin.get<StartUseCase>()(StartServiceInput("5016")) as UseCaseResult.Success).data as OrchestratorOutput
            (session.koin.get<ExecuteUseCase>()(ExecuteServiceInput(form.instanceId!!, ActionVariation(1),
                "{\"contactId\":\"C-1\",\"accountId\":\"ACC-1001-01\",\"amount\":12,\"description\":\"Taxi\"}", form.syncToken!!)) as UseCaseResult.Success).data
        }.operationId!!
        // The page under it holds the request, as the details page's Edit leaves it (DetailsPendingFragment.goToEditPage).
        host = openPage(R.navigation.marketplace_etransfers_nav) { R.id.contactsListFragment }
        step("the page under it") { page<ContactsListFragment>()?.view?.isShown == true }
        // The request id is put on the current back-stack entry's saved state under the enum's key
        // before navigating, so the edit page can find it beneath itself.
        host.navController.currentBackStackEntry!!.savedStateHandle[MarketplaceFragmentDataEnum.SELECTED_REQUEST_ETRANSFER.field] = EditRequestPaymentId(request)
        host.navController.navigate(Uri.parse("obledor://editMoneyRequest"))   // goToPage("5025")
        step("the edit form") { page<RequestMoneyInputFormFragment>()?.view?.isShown == true }
        // The amount field starts out holding the stored request's amount; only the leading "12"
        // is checked, so any decimal format passes.
        texts(screen().findViewById(R.id.requestAmountField)).let { assertTrue("the request's amount: $it", it.first().startsWith("12")) }
        type(R.id.requestAmountField, "18.50")
        tap(views(screen().findViewById(R.id.acknowledgeCheckBox)).filterIsInstance<android.widget.CheckBox>().first())
        continueOn(page<OrchestratorEditRequestMoneyFragment>()!!)
        step("the bank's answer") { shown().any { "The request to Sam Taylor is now 18.50 EUR." in it } }
    }

    /** The request a contact sent (Robin Lee's, pending), opened on the fulfil page (5017) by its link, is paid with the page's own Continue button. */
    @Test
    fun requestReceivedIsPaidWithThePagesContinueButton() {
        // Pending transfers are read from the body of the 5018 start output, which is parsed as
        // JSON.
        val pending = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("5018")) as UseCaseResult.Success).data as OrchestratorOutput }
        val request = com.google.gson.JsonParser.parseString(pending.body).asJsonObject["pendingTransfers"].asJsonArray.map { it.asJsonObject }
            .single { it["contactName"].asString == "Robin Lee" }["paymentId"].asString
        // single() throws unless exactly one pending entry comes from that contact; its paymentId
        // opens the fulfil page.
        host = openPage(R.navigation.marketplace_etransfers_nav, bundleOf("pageData" to "{\"isQueryParameters\":true,\"params\":{\"paymentId\":\"$request\"}}")) { R.id.etransfersFulfillMoneyRequestFragment }
        step("the request") { page<FulfillMoneyFragment>()?.view?.isShown == true }
        tap(views(screen().findViewById(R.id.acknowledgeCheckBox)).filterIsInstance<android.widget.CheckBox>().first())
        continueOn(page<OrchestratorFulfillMoneyFragment>()!!)
        // The amount paid comes from the request itself; this test types none.
        step("the bank's answer") { shown().any { "You paid 25.00 EUR to Robin Lee." in it } }
    }

    /** Taps the Continue button a multi-step page [host] shows under its step. */
    private fun continueOn(host: OrchestratorBaseFragment<*>) = tap(views(host.binding!!.multiStepPageButtonsContainerLayout).first { it.hasOnClickListeners() })

    /** The profile page (5001), filled from the customer, is saved with its own Continue button. */
    @Test
    fun profileIsCreatedWithThePagesContinueButton() {
        host = openPage(R.navigation.marketplace_etransfers_nav) { R.id.etransfersCreateInteracProfileFragment }
        // The profile form is pre-filled, so Continue is pressed without typing anything.
        step("the profile form") { page<CreateInteracProfileInputFormFragment>()?.view?.isShown == true }
        continueOn(page<OrchestratorCreateInteracProfileFragment>()!!)
        step("the bank's answer") { shown().any { "Your e-transfer profile was created." in it } }
    }

    /** A contact opened from the list (5005) and edited (5007) is saved with the edit page's own Continue button. */
    @Test
    fun editedContactIsSavedWithThePagesContinueButton() {
        host = openPage(R.navigation.marketplace_etransfers_nav) { R.id.contactsListFragment }
        step("the contacts") { page<ContactsListFragment>()?.view?.isShown == true && "Sam Taylor" in shown() }
        tapText(screen(), "Sam Taylor")
        step("the contact's details") { page<DetailsContactsFragment>()?.view?.isShown == true }
        tap(screen().findViewById(com.obledor.digital.ebankitcomponentsui.R.id.floatingMenuActionButton))
        // The popup entry is found by its "Contact" text.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "Contact")   // the first action: edit
        step("the edit form") { page<OrchestratorEditContactFragment>() != null && page<AddContactComponentFormFragment>()?.view?.isShown == true }
        // Only the name is changed; the bank's answer has to repeat the new name.
        type(R.id.nameTextField, "Sam Taylor-Reed")
        continueOn(page<OrchestratorEditContactFragment>()!!)
        step("the bank's answer") { shown().any { "Sam Taylor-Reed was updated." in it } }
    }

    /** An e-transfer sent, listed on the pending page (5018), opened on its details (5019) and cancelled there (5023): the money goes back. */
    @Test
    fun pendingTransferIsCancelledFromItsDetails() {
        // A transfer of 30 to contact "C-2" is sent beforehand, so the pending list has an entry
        // to open.
        session.call {
            val form = (session.koin.get<StartUseCase>()(StartServiceInput("5012")) as UseCaseResult.Success).data as OrchestratorOutput
            session.koin.get<ExecuteUseCase>()(ExecuteServiceInput(form.instanceId!!, ActionVariation(1), "{\"contactId\":\"C-2\",\"sourceAccount\":\"ACC-1001-01\"," +
                "\"amount\":30,\"securityQuestion\":\"Colour?\",\"securityAnswer\":\"Blue\"}", form.syncToken!!)) as UseCaseResult.Success
        }
        host = openPage(R.navigation.marketplace_etransfers_nav) { R.id.etransfersPendingEtransfersFragment }
        step("the pending e-transfers") { page<PendingEtransfersListFragment>()?.view?.isShown == true && "Robin Lee" in shown() }
        tapText(screen(), "Robin Lee")
        // The details page has to show the sent amount as "30.00 EUR".
        step("its details") { page<DetailsPendingFragment>()?.view?.isShown == true && "30.00 EUR" in shown() }
        tap(screen().findViewById(com.obledor.digital.ebankitcomponentsui.R.id.floatingMenuActionButton))
        tapText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "Cancel")
        step("the cancel page") { page<CancelPendingFragment>()?.view?.isShown == true }
        continueOn(page<OrchestratorCancelSendFragment>()!!)
        step("the bank's answer") { shown().any { "The e-transfer was cancelled and the money returned." in it } }
    }

    /** Waits until the autodeposits list (5009) shows rows (each its texts) that are [done]. */
    private fun autodeposits(what: String, done: (List<List<String>>) -> Boolean) =
        step(what) { page<AutodepositsListFragment>()?.view?.isShown == true && done(rows(screen().findViewById(R.id.recyclerView)).map { texts(it) }) }

    /** The autodeposit form (5010 or 5011) under [orchestrator]: [fill] it, pick the account [account], tick the terms and save with its own Continue. */
    private fun saveAutodeposit(orchestrator: () -> OrchestratorBaseFragment<*>?, account: String, fill: () -> Unit) {
        // The orchestrator is looked up through a function each time it is used, not once and
        // kept.
        step("the autodeposit form") { orchestrator() != null && page<AddAutodepositInputFormFragment>()?.view?.isShown == true }
        fill()
        press(R.id.accountNumberPicker)
        dialogText(account)
        tap(views(screen().findViewById(R.id.acknowledgeCheckBox)).filterIsInstance<android.widget.CheckBox>().first())
        // The first Continue saves; the bank's answer has to name the chosen account.
        continueOn(orchestrator()!!)
        step("the bank's answer") { shown().any { "now goes straight into $account." in it } }
        // The second Continue leaves the result page and goes back to the list.
        continueOn(orchestrator()!!)
    }

    /** Swipes the autodeposit row that shows [handle] towards [direction], through its swipe actions (as offered to the accessibility services). */
    private fun swipe(handle: String, direction: SwipeDirection) {
        // The row is found before idling; the swipe then runs on its operations panel through the
        // accessibility action for the direction.
        val row = rows(screen().findViewById(R.id.recyclerView)).first { handle in texts(it) }
        idleMain()
        row.findViewById<android.view.View>(R.id.operationsItemPanel).performAccessibilityAction(direction.id, null)
        idleMain()
    }

    /** Autodeposits added on their page (5010) by e-mail and by phone, one moved to another account (5011) and one removed (5028), each with the pages' own buttons, as the list (5009) shows. */
    @Test
    fun autodepositsAreAddedChangedAndRemovedOnTheirPages() {
        // The list is opened from the services page (1000), as its menu entry does (goToPage("5009")).
        host = openPage(R.navigation.marketplace_etransfers_nav) { R.id.serviceFragment }
        // Only a non-null view is required, not a shown one.
        step("the services page") { page<ServicesMenuFragment>()?.view != null }
        // A deep link opens the autodeposits list, as the menu entry does.
        host.navController.navigate(Uri.parse("obledor://autodeposits"))
        step("no autodeposits yet") { page<AutodepositsListFragment>()?.view?.isShown == true && "Add autodeposit" in shown() }
        tapText(screen(), "Add autodeposit")
        // The first autodeposit uses an e-mail address and goes to the savings account.
        saveAutodeposit({ page<OrchestratorAddAutodepositFragment>() }, "Savings Account") { type(R.id.emailTextField, "alex.morgan@example.com") }
        autodeposits("the e-mail's autodeposit") { it.single().containsAll(listOf("alex.morgan@example.com", "Savings Account")) }
        // Further autodeposits are added from the list's floating button.
        tap(screen().findViewById(R.id.addAutodepositFloating))
        saveAutodeposit({ page<OrchestratorAddAutodepositFragment>() }, "Everyday Account") {
            press(R.id.notificationMethodPicker)
            dialogText("Phone")
            type(R.id.phoneTextField, "4165550123")
        }
        // The typed number "4165550123" is listed as "+14165550123", and there are now two rows.
        autodeposits("the phone's autodeposit") { it.size == 2 && it.any { row -> row.containsAll(listOf("+14165550123", "Everyday Account")) } }
        swipe("alex.morgan@example.com", SwipeDirection.Left)   // edit
        // The edit form keeps the e-mail; only the account is changed, so fill does nothing.
        saveAutodeposit({ page<OrchestratorEditAutodepositFragment>() }, "Travel Account") { }
        autodeposits("the e-mail's new account") { it.any { row -> row.containsAll(listOf("alex.morgan@example.com", "Travel Account")) } }
        swipe("+14165550123", SwipeDirection.Right)   // delete, confirmed in its dialog
        step("the delete question") { page<DialogFragment>()?.dialog?.isShowing == true }
        tapText(page<DialogFragment>()!!.dialog!!.window!!.decorView, "Yes, delete")
        // Only texts containing "@" or starting with "+" are kept from each row; exactly one row,
        // holding just the e-mail, has to remain.
        autodeposits("the phone's autodeposit removed") { it.map { row -> row.filter { t -> "@" in t || t.startsWith("+") } } == listOf(listOf("alex.morgan@example.com")) }
    }

    /** A recipient typed on the send page's add-contact page (1013), kept among the contacts, is sent money with the send page's own Continue, after its security question (no autodeposit). */
    @Test
    fun moneyIsSentToARecipientTypedOnThePage() {
        host = openPage(R.navigation.marketplace_etransfers_nav) { R.id.sendMoneyFragment }
        step("the send form") { page<SendMoneyFragment>()?.view?.isShown == true }
        tap(screen().findViewById(R.id.addContactButton))
        // The add-contact button opens a choice dialog first, before the add-contact page.
        step("the add-contact choice") { page<DialogFragment>()?.dialog?.isShowing == true }
        tapText(page<DialogFragment>()!!.dialog!!.window!!.decorView, "Add contact")
        step("the add-contact page") { page<SendMoneyAddContactFragment>() != null && page<AddContactComponentFormFragment>()?.view?.isShown == true }
        type(R.id.nameTextField, "Jordan Park")
        press(R.id.notification_method_picker)
        dialogText("E-mail")
        type(R.id.add_contact_email_field, "jordan.park@example.com")
        // Waits for the save button to be shown before pressing it.
        step("its button") { screen().findViewById<android.view.View>(R.id.save_button).isShown }
        press(R.id.save_button)
        // Saving returns to the send form with the new recipient shown.
        step("the send form with the recipient") { page<SendMoneyFragment>()?.view?.isShown == true && "Jordan Park" in shown() }
        type(R.id.amountEbkTxtField, "40")
        type(R.id.question_field, "Where did we meet?")
        type(R.id.answer_field, "Lisbon")
        // The answer is typed twice and has to match in both fields.
        type(R.id.reenter_answer_field, "Lisbon")
        continueOn(page<OrchestratorSendMoneyFragment>()!!)
        step("the bank's answer") { shown().any { "40.00 EUR sent to Jordan Park." in it } }
        // Starting the contacts page (5006) afterwards shows that the typed recipient was kept:
        // its e-mail appears in that page's body.
        val contacts = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("5006")) as UseCaseResult.Success).data as OrchestratorOutput }
        assertTrue(contacts.body!!.contains("jordan.park@example.com"))
    }
}
