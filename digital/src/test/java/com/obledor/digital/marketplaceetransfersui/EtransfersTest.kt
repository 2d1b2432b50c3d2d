package com.obledor.digital.marketplaceetransfersui

import android.app.Application
import androidx.lifecycle.LiveData
import com.google.gson.Gson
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
import com.obledor.digital.marketplaceetransferscore.features.marketplaceEtransfersCoreModule
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment.EtransfersHistoryAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment.EtransfersHistoryList
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment.EtransfersHistoryListViewModel
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment.FulfillMoneyPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment.FulfillMoneyPageBody
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment.FulfillMoneyViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment.AddAutodepositInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment.AddAutodepositInputPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment.AddAutodepositInputPageBody
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment.AutodepositsList
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment.AutodepositsListViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending.CancelPendingId
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending.CancelPendingViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending.PendingCancelPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.PendingEtransfersListViewModel
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.PendingList
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.PendingPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment.RequestMoneyInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment.RequestMoneyInputPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment.RequestMoneyInputPageBody
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputPageAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputPageBody
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsList
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListViewModel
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** E-transfer jobs (N4, N5, N6, N8, N9, N11, N14, N15, N17, N19) through the module's orchestrator and step view models against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EtransfersTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, marketplaceEtransfersCoreModule)
    private val gson = Gson()

    @Before
    fun signIn() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
    }

    @After
    fun tearDown() = session.close()

    /** One orchestrator flow driven by the module's orchestrator view model, as its fragments do. */
    private inner class Flow(functionalityId: String, query: Map<String, String> = emptyMap()) {
        val viewModel = OrchestratorMarketplaceBaseViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get())
        var page: OrchestratorOutput = run {
            viewModel.start(functionalityId, queryParameters = query)
            output()
        }

        fun output(): OrchestratorOutput {
            val out = session.await(viewModel.stepOutput) { it is ViewModelOutputUIModel.Content<*> }
            return ((out as ViewModelOutputUIModel.Content<*>).contentData as OrchestratorStepOutput).output
        }

        fun next(inputData: String?): OrchestratorOutput {
            viewModel.stepOutput.value = null
            viewModel.execute(ActionVariation(1), inputData)
            page = output()
            return page
        }

        fun <T> body(type: Class<T>): T = gson.fromJson(page.body, type)
        fun <T> info(type: Class<T>): T = gson.fromJson(page.additionalInformation, type)
    }

    private fun <T> content(live: LiveData<*>): T {
        @Suppress("UNCHECKED_CAST")
        return ((session.await(live) { it is ViewModelOutputUIModel.Content<*> }) as ViewModelOutputUIModel.Content<*>).contentData as T
    }

    private fun balance(id: String): Double = session.call {
        val result = session.koin.get<ProductsListUseCase>()(ProductsListServiceInput())
        ((result as UseCaseResult.Success).data as ProductsListOutput).contents.orEmpty()
    }.single { it.internalId == id }.balances!!.single { it.type == 1 }.amount

    private fun contactNames(): List<String?> {
        val list = Flow("5006")
        val viewModel = ContactsListViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        viewModel.getInitialData(list.body(ContactsList::class.java), null)
        return content<ContactsListViewModel.ContactDetailInputFormData>(viewModel.orchestratorStepOutput).contactsListInitial.map { it.registrationName }
    }

    private fun addContact(name: String, email: String): OrchestratorOutput {
        val flow = Flow("5004")
        val form = AddContactInputFormViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        form.getInitialData(flow.body(AddContactInputPageBody::class.java), flow.info(AddContactInputPageAdditionalInfo::class.java))
        return flow.next(form.getFinalResult(AddContactInputFormViewModel.AddContactScreenData(
            contactName = name, notificationMethodId = "1", notificationMethodDescription = "E-mail", email = email)))
    }

    /** N4/N5: a contact added through the add-contact form is listed on the contacts page. */
    @Test
    fun addedContactIsListed() {
        assertEquals(listOf("Sam Taylor", "Robin Lee"), contactNames())
        val end = addContact("Jordan Park", "jordan.park@example.com")
        assertEquals(OrchestratorResponseStatusCode.Completed, end.status)
        assertTrue(contactNames().contains("Jordan Park"))
    }

    /** N6: a contact removed on its confirmation page is no longer listed. */
    @Test
    fun removedContactIsNoLongerListed() {
        val flow = Flow("5008", mapOf("contactId" to "C-2"))
        assertEquals(OrchestratorResponseStatusCode.Completed, flow.next(flow.page.body).status)
        assertEquals(listOf("Sam Taylor"), contactNames())
    }

    /** N5: an e-mail that is no address is refused on its field and no contact is added. */
    @Test
    fun refusesAContactWithABadEmail() {
        val page = addContact("Jordan Park", "not-an-address")
        assertEquals(listOf("email"), page.validations?.map { it.name })
        assertEquals(listOf("Sam Taylor", "Robin Lee"), contactNames())
    }

    /** N9/N19: money sent to a contact leaves the account and the transfer is listed in the e-transfer history. */
    @Test
    fun sentMoneyLeavesTheAccountAndIsInTheHistory() {
        val before = balance("ACC-1001-01")
        val flow = Flow("5012")
        val form = SendMoneyViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get())
        form.getInitialData(flow.body(SendMoneyInputPageBody::class.java), flow.info(SendMoneyInputPageAdditionalInfo::class.java))
        val body = form.getParsedBody()!!.apply {
            contactId = "C-2"; sourceAccount = "ACC-1001-01"; amount = 40.5; message = "Dinner"
            securityQuestion = "Where did we eat?"; securityAnswer = "Lisbon"; reAnswer = "Lisbon"
        }
        val end = flow.next(form.parseBodyToJson(body))
        assertEquals(OrchestratorResponseStatusCode.Completed, end.status)
        assertEquals(before - 40.5, balance("ACC-1001-01"), 0.001)

        val history = Flow("5026")
        val list = EtransfersHistoryListViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        list.getInitialData(history.body(EtransfersHistoryList::class.java), history.info(EtransfersHistoryAdditionalInfo::class.java))
        val shown = content<EtransfersHistoryListViewModel.EtansfersHistoryInputFormData>(list.orchestratorStepOutput)
        assertTrue(gson.toJson(shown).contains("Robin Lee") && gson.toJson(shown).contains("40.5"))
    }

    private fun pending(): List<PendingTransfersView> {
        val flow = Flow("5018")
        val list = PendingEtransfersListViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        list.getInitialData(flow.body(PendingList::class.java), flow.info(PendingPageAdditionalInfo::class.java))
        return content<PendingEtransfersListViewModel.PendingDetailsInputFormData>(list.orchestratorStepOutput)
            .dataToFillScreen.pendingList.orEmpty().map { PendingTransfersView(it.paymentId, it.contactName, it.statusDescription, it.amount) }
    }

    data class PendingTransfersView(val id: String, val contact: String?, val status: String?, val amount: Double)

    /** N11/N15/N17: a money request is listed among the pending e-transfers until it is cancelled. */
    @Test
    fun requestIsPendingUntilCancelled() {
        val flow = Flow("5016")
        val form = RequestMoneyInputFormViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get())
        form.getInitialData(flow.body(RequestMoneyInputPageBody::class.java), flow.info(RequestMoneyInputPageAdditionalInfo::class.java))
        val body = form.getParsedBody()!!.apply { contactId = "C-1"; accountId = "ACC-1001-01"; amount = 12.0; description = "Taxi" }
        assertEquals(OrchestratorResponseStatusCode.Completed, flow.next(form.parseBodyToJson(body)).status)
        val request = pending().single { it.contact == "Sam Taylor" }
        assertEquals(12.0, request.amount, 0.001)

        val cancel = Flow("5024", mapOf("paymentId" to request.id))
        val confirm = CancelPendingViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        confirm.getInitialData(cancel.body(CancelPendingId::class.java), cancel.info(PendingCancelPageAdditionalInfo::class.java))
        assertEquals(OrchestratorResponseStatusCode.Completed, cancel.next(confirm.getFinalResult(CancelPendingViewModel.CancelInputData(request.id, "Paid in cash"))).status)
        assertTrue(pending().none { it.id == request.id })
    }

    /** N14: a request received is paid from the chosen account and is no longer pending. */
    @Test
    fun fulfilledRequestIsPaidFromTheAccount() {
        val before = balance("ACC-1001-01")
        val received = pending().single { it.contact == "Robin Lee" }
        val flow = Flow("5017", mapOf("paymentId" to received.id))
        val form = FulfillMoneyViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        form.getInitialData(flow.body(FulfillMoneyPageBody::class.java), flow.info(FulfillMoneyPageAdditionalInfo::class.java))
        val body = form.getParsedBody()!!.apply { sourceAccount = "ACC-1001-01" }
        assertEquals(OrchestratorResponseStatusCode.Completed, flow.next(form.parseBodyToJson(body)).status)
        assertEquals(before - 25.0, balance("ACC-1001-01"), 0.001)
        assertTrue(pending().none { it.id == received.id })
    }

    /** N8: an e-mail registered for autodeposit is listed with the account it deposits into. */
    @Test
    fun registeredAutodepositIsListed() {
        val flow = Flow("5010")
        val form = AddAutodepositInputFormViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        form.getInitialData(flow.body(AddAutodepositInputPageBody::class.java), flow.info(AddAutodepositInputPageAdditionalInfo::class.java))
        val end = flow.next(form.getFinalResult(AddAutodepositInputFormViewModel.AddAutodepositInputPageScreenData(
            notificationMethodId = "1", email = "alex.morgan@example.com", accountId = "ACC-1001-02", consent = true)))
        assertEquals(OrchestratorResponseStatusCode.Completed, end.status)

        val list = Flow("5009")
        val viewModel = AutodepositsListViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        viewModel.getInitialData(list.body(AutodepositsList::class.java), null)
        val shown = content<AutodepositsListViewModel.AutodepositsDetailsInputFormData>(viewModel.orchestratorStepOutput).autodepositsListInitial
        assertEquals(listOf("alex.morgan@example.com" to "ACC-1001-02"), shown.map { it.notificationMethodHandle to it.accountId })
    }
}
