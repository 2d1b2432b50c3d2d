/*
 * Drives the e-transfer module's orchestrator flows end to end under Robolectric, signing in to a
 * StandInSession before each test and closing it after. The inner Flow class starts a flow by
 * functionality id, waits for each page's content on the orchestrator view model's step output and
 * posts the next input. Helper methods feed a page's body and additional information into the
 * matching step view model and read back what that model would show. Balances are read through the
 * products list use case from the session's Koin container, so tests compare them before and after
 * a flow. Within one test every flow and helper uses the one session, so a change made by one flow
 * is seen by the next.
 */
package com.obledor.digital.marketplaceetransfersui

import android.app.Application
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.products.ProductsListUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.LabelGroupList
import com.obledor.digital.marketplaceetransferscore.features.marketplaceEtransfersCoreModule
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment.EtransfersHistoryAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment.EtransfersHistoryList
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment.EtransfersHistoryListViewModel
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details.fragment.DetailsHistoryViewModel
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment.ConsultInteracProfileViewModel
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment.CreateInteracProfileCustomerInputPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment.CreateInteracProfileCustomerInputPageBody
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment.CreateInteracProfileInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputPageBody
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContactsViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsList
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.fragment.DetailsPendingViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending.CancelPendingId
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending.CancelPendingViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending.PendingCancelPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.PendingEtransfersListViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.PendingList
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.PendingPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.fragment.AcceptDeclineMoneyAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.fragment.AcceptDeclineMoneyPageBody
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.fragment.AcceptDeclineMoneyViewModel
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment.SendMoneyInputPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment.SendMoneyInputPageBody
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment.SendMoneyViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** E-transfer jobs whose pages no test opens (the profile's edit, a contact's details and removal, money received, notifications sent again, the history) and the rules and branches the pages' tests (EtransferPagesTest) leave out, through the module's orchestrator and step view models against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EtransfersTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own session built
     * from these four Koin modules.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, marketplaceEtransfersCoreModule)
    /**
     * Shared by Flow and the helpers to parse page JSON into step models and to turn shown data
     * back into JSON for substring checks.
     */
    private val gson = Gson()

    @Before
    fun signIn() {
        // Each test starts signed in. A failed login fails here, before any flow runs, rather than
        // later as a confusing flow error.
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
    }

    /**
     * Closes the session after each test, pass or fail.
     */
    @After
    fun tearDown() = session.close()

    /** One orchestrator flow driven by the module's orchestrator view model, as its fragments do. */
    private inner class Flow(functionalityId: String, query: Map<String, String> = emptyMap()) {
        // Its five dependencies are resolved from the session's Koin container by the
        // constructor's parameter types.
        val viewModel = OrchestratorMarketplaceBaseViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get())
        // The initializer starts the flow and blocks until the first page arrives, so a new Flow
        // already holds its opening page.
        var page: OrchestratorOutput = run {
            viewModel.start(functionalityId, queryParameters = query)
            output()
        }

        fun output(): OrchestratorOutput {
            // Waits only for a Content value; any other state on the step output is skipped until
            // Content appears.
            val out = session.await(viewModel.stepOutput) { it is ViewModelOutputUIModel.Content<*> }
            // Throws ClassCastException if the content is not an OrchestratorStepOutput, which
            // fails the test at the step that produced it.
            return ((out as ViewModelOutputUIModel.Content<*>).contentData as OrchestratorStepOutput).output
        }

        // Sends the first action variation with the given input and returns the page that follows.
        // Validation failures come back as a page with validations rather than as an exception.
        fun next(inputData: String?): OrchestratorOutput {
            // Clearing the live data first is needed because the previous page's Content is still
            // held. Without it, output() would return the old page at once instead of waiting for
            // the new one.
            viewModel.stepOutput.value = null
            viewModel.execute(ActionVariation(1), inputData)
            // Stored so body() and info() read the page just reached.
            page = output()
            return page
        }

        // Parses the current page's body JSON into the given class. A null body makes Gson return
        // null, which fails later where the value is used.
        fun <T> body(type: Class<T>): T = gson.fromJson(page.body, type)
        fun <T> info(type: Class<T>): T = gson.fromJson(page.additionalInformation, type)
    }

    /**
     * The cast to T is unchecked, so a wrong T is not caught here but where the caller first uses
     * the value.
     */
    private fun <T> content(live: LiveData<*>): T {
        @Suppress("UNCHECKED_CAST")
        return ((session.await(live) { it is ViewModelOutputUIModel.Content<*> }) as ViewModelOutputUIModel.Content<*>).contentData as T
    }

    /**
     * Runs the use case inside session.call and returns the amount of the single balance of type 1
     * for the given account.
     */
    private fun balance(id: String): Double = session.call {
        // A non-Success result throws ClassCastException, so a failing products call fails the
        // test here.
        val result = session.koin.get<ProductsListUseCase>()(ProductsListServiceInput())
        ((result as UseCaseResult.Success).data as ProductsListOutput).contents.orEmpty()
    }.single { it.internalId == id }.balances!!.single { it.type == 1 }.amount

    /**
     * Opens a fresh contact list flow and runs its page body through the list's step view model.
     * Names come back in the order that model lists them, and the tests compare them in that
     * order.
     */
    private fun contactNames(): List<String?> {
        val list = Flow("5006")
        val viewModel = ContactsListViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        // The list page is given no additional information.
        viewModel.getInitialData(list.body(ContactsList::class.java), null)
        return content<ContactsListViewModel.ContactDetailInputFormData>(viewModel.orchestratorStepOutput).contactsListInitial.map { it.registrationName }
    }

    /**
     * Fills the add-contact form through its step view model and submits it. The returned page is
     * either the end of the flow or the same page with field validations.
     */
    private fun addContact(name: String, email: String): OrchestratorOutput {
        val flow = Flow("5004")
        val form = AddContactInputFormViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        form.getInitialData(flow.body(AddContactInputPageBody::class.java), flow.info(AddContactInputPageAdditionalInfo::class.java))
        // Notification method id "1" is passed with the description the form expects beside it.
        // Only the name and e-mail vary between callers.
        return flow.next(form.getFinalResult(AddContactInputFormViewModel.AddContactScreenData(
            contactName = name, notificationMethodId = "1", notificationMethodDescription = "E-mail", email = email)))
    }

    /** A contact removed on its confirmation page is no longer listed. */
    @Test
    fun removedContactIsNoLongerListed() {
        // The contact to remove is chosen by query parameter when the flow starts.
        val flow = Flow("5008", mapOf("contactId" to "C-2"))
        // Posts the confirmation page's own body back as its input, confirming exactly what the
        // page showed.
        assertEquals(OrchestratorResponseStatusCode.Completed, flow.next(flow.page.body).status)
        // Starting from the two contacts that refusesAContactWithABadEmail expects, removing C-2
        // leaves one name.
        assertEquals(listOf("Sam Taylor"), contactNames())
    }

    /** An e-mail that is no address is refused on its field and no contact is added. */
    @Test
    fun refusesAContactWithABadEmail() {
        // The address has no '@', so the add-contact step rejects it.
        val page = addContact("Jordan Park", "not-an-address")
        // Exactly one validation, on the email field. A second failing field would make this list
        // longer and fail the check.
        assertEquals(listOf("email"), page.validations?.map { it.name })
        // The list is unchanged, which shows the refused submission added nothing.
        assertEquals(listOf("Sam Taylor", "Robin Lee"), contactNames())
    }

    /** Money sent to a contact leaves the account and the transfer is listed in the e-transfer history. */
    @Test
    fun sentMoneyLeavesTheAccountAndIsInTheHistory() {
        // Read before the flow so the debit can be checked as a difference rather than as an
        // absolute balance.
        val before = balance("ACC-1001-01")
        val flow = Flow("5012")
        val form = SendMoneyViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get())
        // The form's view model needs both the body and the additional information, or
        // getParsedBody has nothing to parse.
        form.getInitialData(flow.body(SendMoneyInputPageBody::class.java), flow.info(SendMoneyInputPageAdditionalInfo::class.java))
        // The form's parsed body is edited in place and then serialized back by the same view
        // model, so the JSON has the shape the step expects.
        val body = form.getParsedBody()!!.apply {
            contactId = "C-2"; sourceAccount = "ACC-1001-01"; amount = 40.5; message = "Dinner"
            // The answer and its repeat match; a mismatch would be refused as a validation, not
            // completed.
            securityQuestion = "Where did we eat?"; securityAnswer = "Lisbon"; reAnswer = "Lisbon"
        }
        val end = flow.next(form.parseBodyToJson(body))
        assertEquals(OrchestratorResponseStatusCode.Completed, end.status)
        // For example, a balance of 100.0 must read 59.5 afterwards. The 0.001 tolerance absorbs
        // floating-point rounding.
        assertEquals(before - 40.5, balance("ACC-1001-01"), 0.001)

        val history = Flow("5026")
        val list = EtransfersHistoryListViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        list.getInitialData(history.body(EtransfersHistoryList::class.java), history.info(EtransfersHistoryAdditionalInfo::class.java))
        // The history view model's data is read as JSON text, so the check does not depend on that
        // model's field names.
        val shown = content<EtransfersHistoryListViewModel.EtansfersHistoryInputFormData>(list.orchestratorStepOutput)
        // Both the contact's name and the amount must appear somewhere in the shown history.
        assertTrue(gson.toJson(shown).contains("Robin Lee") && gson.toJson(shown).contains("40.5"))
    }

    /**
     * Opens the pending list flow and maps each pending entry to the four fields the tests
     * compare. A missing list gives an empty result, not an exception.
     */
    private fun pending(): List<PendingTransfersView> {
        val flow = Flow("5018")
        val list = PendingEtransfersListViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        list.getInitialData(flow.body(PendingList::class.java), flow.info(PendingPageAdditionalInfo::class.java))
        return content<PendingEtransfersListViewModel.PendingDetailsInputFormData>(list.orchestratorStepOutput)
            .dataToFillScreen.pendingList.orEmpty().map { PendingTransfersView(it.paymentId, it.contactName, it.statusDescription, it.amount) }
    }

    /**
     * A small value type for pending entries. Being a data class, it prints all four fields when
     * an assertion on it fails.
     */
    data class PendingTransfersView(val id: String, val contact: String?, val status: String?, val amount: Double)

    /** A money request (sent as its page sends it) is listed among the pending e-transfers until it is cancelled (5024). */
    @Test
    fun requestIsPendingUntilCancelled() {
        /**
         * This request is sent as raw JSON straight to the flow, with no form view model.
         */
        val flow = Flow("5016")
        assertEquals(OrchestratorResponseStatusCode.Completed, flow.next("""{"contactId":"C-1","accountId":"ACC-1001-01","amount":12,"description":"Taxi"}""").status)
        /**
         * single fails if the contact has no pending entry or more than one.
         */
        val request = pending().single { it.contact == "Sam Taylor" }
        assertEquals(12.0, request.amount, 0.001)

        /**
         * The cancel flow is opened on the request's own payment id, taken from the pending list.
         */
        val cancel = Flow("5024", mapOf("paymentId" to request.id))
        val confirm = CancelPendingViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        confirm.getInitialData(cancel.body(CancelPendingId::class.java), cancel.info(PendingCancelPageAdditionalInfo::class.java))
        /**
         * The form's final result carries the payment id and the cancellation reason.
         */
        assertEquals(OrchestratorResponseStatusCode.Completed, cancel.next(confirm.getFinalResult(CancelPendingViewModel.CancelInputData(request.id, "Paid in cash"))).status)
        /**
         * Passes only if no pending entry still has that id.
         */
        assertTrue(pending().none { it.id == request.id })
    }

    /** A details page (contact, pending or past e-transfer) as its step view model shows it, in JSON. */
    private fun details(flow: Flow, viewModel: GenericDetailsViewModel): String {
        // The details pages are given no additional information; only their label groups are
        // parsed.
        viewModel.getInitialData(flow.body(LabelGroupList::class.java), null)
        // Returns the shown details as JSON so callers can check them by substring.
        return gson.toJson(content<GenericDetailsViewModel.DetailData>(viewModel.orchestratorStepOutput).dataToFillScreen.details)
    }

    private fun profile(): String {
        val flow = Flow("5003")
        val consult = ConsultInteracProfileViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        // Fully qualified because another class named LabelGroupList is imported from
        // genericTransactionDetails.
        consult.getInitialData(flow.body(com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment.LabelGroupList::class.java), null)
        return gson.toJson(content<ConsultInteracProfileViewModel.InteracProfileDetailInputFormData>(consult.orchestratorStepOutput).dataToFillScreen.details)
    }

    /**
     * Opens the given profile flow, takes the form data its view model shows and submits a copy
     * with the notification method and e-mail replaced.
     */
    private fun saveProfile(functionalityId: String, email: String): OrchestratorOutput {
        val flow = Flow(functionalityId)
        val form = CreateInteracProfileInputFormViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        form.getInitialData(flow.body(CreateInteracProfileCustomerInputPageBody::class.java), flow.info(CreateInteracProfileCustomerInputPageAdditionalInfo::class.java))
        // The other fields are kept exactly as the page filled them.
        val shown = content<CreateInteracProfileInputFormViewModel.InteracProfileInputFormData>(form.orchestratorStepOutput).dataToFillScreen
        // The copy() call leaves the view model's shown data untouched.
        return flow.next(form.getFinalResult(shown.copy(notificationMethodId = "EM", email = email)))
    }

    /** Every e-transfer page of the page file is opened, by its deep link, by a destination of the private tabs' graph. */
    @Test
    fun everyEtransferPageHasItsDestination() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The graph holds nested graphs, fragments and dialogs, so a navigator for each kind must
        // be registered before inflating.
        val navigators = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(context, activity.supportFragmentManager, 1))
            addNavigator(DialogFragmentNavigator(context, activity.supportFragmentManager))
        }
        // Inflates the private tabs' graph the app uses, so the deep links are matched against
        // real destinations.
        val graph = NavInflater(context, navigators).inflate(R.navigation.dashboard_nav)
        // Reads the page file from the app's assets and takes the DeepLink string of each entry in
        // its Pages array.
        val pages = JsonParser.parseString(context.assets.open("marketplaceEtransfersApplicationPages.json").reader().readText())
            .asJsonObject["Pages"].asJsonArray.map { it.asJsonObject["DeepLink"].asString }
        // Comparing the unmatched links with an empty list makes a failure print every deep link
        // that no destination opens.
        assertEquals(emptyList<String>(), pages.filter { graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(it)).build()) == null })
    }

    /** An edited profile shows its new e-mail; a bad one is refused on its field. */
    @Test
    fun editedProfileShowsTheNewEmail() {
        // Creates the profile first, so the two edits below have one to change. This result is not
        // checked.
        saveProfile("5001", "alex@example.com")
        // An address with no '@' is refused on the email field alone.
        assertEquals(listOf("email"), saveProfile("5002", "no-address").validations?.map { it.name })
        assertEquals(OrchestratorResponseStatusCode.Completed, saveProfile("5002", "alex.new@example.com").status)
        // Reads the profile back through a fresh consult flow, so the new address must have been
        // saved, not merely accepted.
        assertTrue(profile().contains("alex.new@example.com"))
    }

    /** A contact's details page shows its e-mail. */
    @Test
    fun contactDetailsShowTheContact() {
        // The contact is chosen by query parameter. The details view model turns the page body
        // into labelled values.
        val shown = details(Flow("5005", mapOf("contactId" to "C-1")), DetailsContactsViewModel(session.koin.get(), session.koin.get(), session.koin.get()))
        assertTrue(shown.contains("sam.taylor@example.com"))
    }

    /**
     * Opens an accept or decline flow for one payment and lets the caller edit the shown screen
     * data before it is submitted.
     */
    private fun receive(functionalityId: String, paymentId: String, edit: (AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailScreenData) -> Unit): OrchestratorOutput {
        val flow = Flow(functionalityId, mapOf("PaymentId" to paymentId))
        val form = AcceptDeclineMoneyViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        form.getInitialData(flow.body(AcceptDeclineMoneyPageBody::class.java), flow.info(AcceptDeclineMoneyAdditionalInfo::class.java))
        // also() runs the caller's edit on the very object then passed to getFinalResult, so the
        // edit reaches the submitted input.
        val screen = content<AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailData>(form.orchestratorStepOutput).dataToFillScreen.also(edit)
        return flow.next(form.getFinalResult(screen))
    }

    /** Money received is deposited only with the right security answer, and is then no longer pending. */
    @Test
    fun receivedMoneyIsDepositedWithTheRightAnswer() {
        // The balance is taken before either attempt so both can be compared with it.
        val before = balance("ACC-1001-01")
        // Finds the incoming payment by its sender in the pending list.
        val id = pending().single { it.contact == "Jamie Rivera" }.id
        // A wrong answer comes back as one validation on securityAnswer.
        assertEquals(listOf("securityAnswer"), receive("5015", id) { it.accountId = "ACC-1001-01"; it.securityAnswer = "Oak" }.validations?.map { it.name })
        // The refused attempt deposited nothing.
        assertEquals(before, balance("ACC-1001-01"), 0.001)
        assertEquals(OrchestratorResponseStatusCode.Completed, receive("5015", id) { it.accountId = "ACC-1001-01"; it.securityAnswer = "elm" }.status)
        // For example, 100.0 before must read 160.0 now.
        assertEquals(before + 60.0, balance("ACC-1001-01"), 0.001)
        // Once deposited, the payment leaves the pending list.
        assertTrue(pending().none { it.id == id })
    }

    /** Money declined leaves the balance as it was and is no longer pending. */
    @Test
    fun declinedMoneyIsNoLongerPending() {
        val before = balance("ACC-1001-01")
        val id = pending().single { it.contact == "Jamie Rivera" }.id
        // Declining needs only a reason; no account or answer is set.
        assertEquals(OrchestratorResponseStatusCode.Completed, receive("5014", id) { it.declineReason = "Not expected" }.status)
        // The balance is unchanged because declined money is not deposited.
        assertEquals(before, balance("ACC-1001-01"), 0.001)
        assertTrue(pending().none { it.id == id })
    }

    /** A sent e-transfer's notification is sent again (its details count it) and it is in the history details. */
    @Test
    fun renotifiedTransferCountsTheNotification() {
        // The transfer is sent through the same form path as in
        // sentMoneyLeavesTheAccountAndIsInTheHistory, here with no message.
        val send = Flow("5012")
        val form = SendMoneyViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get())
        form.getInitialData(send.body(SendMoneyInputPageBody::class.java), send.info(SendMoneyInputPageAdditionalInfo::class.java))
        val body = form.getParsedBody()!!.apply {
            contactId = "C-2"; sourceAccount = "ACC-1001-01"; amount = 15.0
            securityQuestion = "Where did we eat?"; securityAnswer = "Lisbon"; reAnswer = "Lisbon"
        }
        assertEquals(OrchestratorResponseStatusCode.Completed, send.next(form.parseBodyToJson(body)).status)
        // Takes the last pending id for that contact, relying on the list putting the new transfer
        // after any earlier one to the same contact.
        val sentId = pending().filter { it.contact == "Robin Lee" }.map { it.id }.last()

        // The payment id and the operation view are passed to the resend flow as query parameters.
        val renotify = Flow("5029", mapOf("PaymentId" to sentId, "OperationView" to "sendmoney"))
        // As with the removal, the page's own body is sent back as confirmation.
        assertEquals(OrchestratorResponseStatusCode.Completed, renotify.next(renotify.page.body).status)
        val pendingDetails = details(Flow("5019", mapOf("PaymentId" to sentId)), DetailsPendingViewModel(session.koin.get(), session.koin.get(), session.koin.get()))
        // The pending details must show the value "2": the first notification plus the one just
        // sent again. The JSON is the failure message, so a failing run shows what the details
        // held.
        assertTrue(pendingDetails, pendingDetails.contains("\"value\":\"2\""))
        val historyDetails = details(Flow("5027", mapOf("PaymentId" to sentId)), DetailsHistoryViewModel(session.koin.get(), session.koin.get(), session.koin.get()))
        // The history details show the amount formatted with two decimals and its currency.
        assertTrue(historyDetails.contains("15.00 EUR"))
    }

    /** Money sent to a contact whose e-mail has an autodeposit (Sam Taylor's, at this bank) goes into his account with no security question; one to a contact without (Robin Lee) is asked it. */
    @Test
    fun onlyARecipientWithoutAutodepositIsAskedTheSecurityQuestion() {
        // A JSON prefix that lacks the contact id; each call below appends an id and the closing
        // brace.
        val send = """{"sourceAccount":"ACC-1001-01","amount":20,"contactId":"""
        // With no autodeposit on the recipient, both security fields are reported missing, in this
        // order, and nothing is sent.
        assertEquals(listOf("securityQuestion", "securityAnswer"), Flow("5012").next(send + "\"C-2\"}").validations?.map { it.name })
        // With autodeposit the same input completes with no security fields at all.
        assertEquals(OrchestratorResponseStatusCode.Completed, Flow("5012").next(send + "\"C-1\"}").status)
        // Deposited at once, the transfer never shows as pending.
        assertTrue(pending().none { it.contact == "Sam Taylor" })
        // Signs in as the recipient in the same session to read the recipient's own account.
        assertTrue(session.login("staylor", "Taylor#2026") is UseCaseResult.Success)
        // The recipient's account balance is expected to be exactly this amount after the deposit.
        assertEquals(1000.0, balance("ACC-4001-01"), 0.001)
    }
}
