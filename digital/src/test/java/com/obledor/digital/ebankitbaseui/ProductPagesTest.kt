/*
 * Drives the product list, current account, loan and movement view models with the pages
 * StandInSession returns, and checks the data they emit. Each test builds its session from four
 * modules, signs in before it and closes the session after it. start runs StartUseCase for a
 * functionality. The page's body and additional information are parsed with Gson into the step's
 * interfaces and passed to the view model through getInitialData. Results are read from the view
 * models' LiveData through session.await and cast to ViewModelOutputUIModel.Content before their
 * data is used.
 */
package com.obledor.digital.ebankitbaseui

import android.app.Application
import com.google.gson.Gson
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.CurrentAccountDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.IAccountDetailAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.IAccountDetailBody
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.transactions.CurrentAccountTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.ILoanAccountDetailAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.ILoanAccountDetailBody
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.LoanAccountDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.transactions.LoanAccountTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productList.step.IProductList
import com.obledor.digital.ebankitbaseui.features.orchestrator.productList.step.ProductListViewModel
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The product pages (the list of page 58, the details and movements of page 516), against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductPagesTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, obledorBaseModuleUI)

    /**
     * Calls session.signIn with no arguments, so each test starts from a signed-in session.
     */
    @Before
    fun signIn() = session.signIn()

    @After
    fun tearDown() = session.close()

    /**
     * Resolves T from koin and sets its viewContext to the Robolectric application before the test
     * uses it.
     */
    private inline fun <reified T : EbkBaseViewModel> viewModel(): T =
        session.koin.get<T>().apply { viewContext = RuntimeEnvironment.getApplication() }

    /**
     * The assertion's message is the result's toString, so a failed start shows what came back
     * instead of Success.
     */
    private fun start(functionality: String, query: Map<String, String> = emptyMap()): OrchestratorOutput = session.call {
        val result = session.koin.get<StartUseCase>()(StartServiceInput(functionality, queryParameters = query))
        assertTrue(result.toString(), result is UseCaseResult.Success)
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    /**
     * Reads any value as T by parsing its toString() with Gson, so page.body and
     * page.additionalInformation must print as JSON text.
     */
    private inline fun <reified T> Gson.read(json: Any?): T = fromJson(json.toString(), T::class.java)

    /** Page 58 lists the visible products by type; a current account opens its details functionality. */
    @Test
    fun productListGroupsTheProductsByType() {
        val page = start("58")
        assertEquals("TRX00058ProductListPage", page.clientId)
        val list = viewModel<ProductListViewModel>()
        // Set to the same id as the ProductComponentId below, which takes its products from the
        // body's IProductList::products property.
        ProductListViewModel.productsListViewId = "productsListRv"
        list.setProductComponentIdList(mutableListOf(ProductComponentId<BaseOutput, IProductList, BaseAdditionalInfo, List<ProductDTO>?>(
            "productsListRv", bodyPropertyName = listOf(IProductList::products))))
        // The list page is given only the parsed body; its additional information is null.
        list.getInitialData(Gson().read<IProductList>(page.body), null)
        val data = (session.await(list.orchestratorStepOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as ProductListViewModel.ProductListData
        // Flattens the type groups, drops entries flagged isToOpenAccount and keeps each product's
        // mTag; seven ids remain, among them the four checked next.
        val ids = data.products!!.values.flatten().filter { !it.isToOpenAccount }.map { it.ebkProductItem.mTag }
        assertEquals(7, ids.size)
        assertTrue(ids.containsAll(listOf("ACC-1001-01", "ACC-1001-02", "CRD-1001-01", "LON-1001-01")))
        // The account's product type maps back to functionality 408, the one currentAccountPage
        // starts.
        assertEquals("408", list.getFunctionalityId(list.getProductTypeId("ACC-1001-01")!!))
    }

    /**
     * InternalId in the query names the account that functionality 408 opens.
     */
    private fun currentAccountPage() = start("408", mapOf("InternalId" to "ACC-1001-01"))

    /** The current account's page shows its details, and its movements grouped by day. */
    @Test
    fun currentAccountShowsItsDetailsAndMovements() {
        val page = currentAccountPage()
        assertEquals("CurrentAccountDetailsPage", page.clientId)
        // Wired like the list: a static view id, a ProductComponentId with the same id, the
        // initial data, then the awaited output.
        val main = viewModel<CurrentAccountDetailsMainViewModel>()
        CurrentAccountDetailsMainViewModel.currentAccountDetailsViewId = "productDetailProductsRv"
        // Here the product list comes from the additional information's availableProducts, not
        // from the body.
        main.setProductComponentIdList(mutableListOf(ProductComponentId<BaseOutput, IAccountDetailBody, IAccountDetailAdditionalInfo, List<ProductDTO>?>(
            "productDetailProductsRv", listOf(IAccountDetailAdditionalInfo::availableProducts))))
        main.getInitialData(Gson().read<IAccountDetailBody>(page.body), Gson().read<IAccountDetailAdditionalInfo>(page.additionalInformation))
        // Selects ACC-1001-01, the same account named by the InternalId in the start query.
        main.updateProductSelectedData(ProductSelectedData("ACC-1001-01", null, "516", "408"))
        val data = (session.await(main.orchestratorStepOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as CurrentAccountDetailsMainViewModel.CurrentAccountDetailMainData
        assertEquals("Everyday Account", data.accountDetail!!.accountName)
        assertTrue(data.accountDetail!!.iban.isNotBlank())
        // Each entry of accounts is a pair whose first value is a product id; the list must hold
        // exactly these two ids, in this order.
        assertEquals(listOf("ACC-1001-01", "ACC-1001-03"), data.accounts.map { it.first })

        // Passes when any day group holds at least one movement.
        assertTrue(movements().values.sumOf { it.size } > 0)
    }

    /**
     * Requests the movements of ACC-1001-01 and returns the emitted groups, each a list of
     * transactions.
     */
    private fun movements(): Map<*, List<ProductTransactionsViewModel.ProductTransactionData>> {
        val transactions = viewModel<CurrentAccountTransactionsViewModel>()
        transactions.getInitialTransactionsList("ACC-1001-01")
        val list = (session.await(transactions.accountTransactionsOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as ProductTransactionsViewModel.ProductTransactionsListData<*, *>
        // ProductTransactionsListData is read with star projections, so its groups need an
        // unchecked cast to a typed map.
        @Suppress("UNCHECKED_CAST")
        return list.transactionGroups as Map<*, List<ProductTransactionsViewModel.ProductTransactionData>>
    }

    /** The loan's page shows what was lent, what is owed and the next repayment; its movements are the repayments. */
    @Test
    fun loanShowsItsTermsAndRepayments() {
        val page = start("444", mapOf("InternalId" to "LON-1001-01"))
        assertEquals("LoanAccountDetailsPage", page.clientId)
        val main = viewModel<LoanAccountDetailsMainViewModel>()
        LoanAccountDetailsMainViewModel.loanAccountDetailsViewId = "productDetailProductsRv"
        // Uses named arguments: the loan's products come from additionalInfoPropertyName,
        // ILoanAccountDetailAdditionalInfo::products, and no body property is given.
        main.setProductComponentIdList(mutableListOf(ProductComponentId<BaseOutput, ILoanAccountDetailBody, ILoanAccountDetailAdditionalInfo, List<ProductDTO>?>(
            viewId = "productDetailProductsRv", additionalInfoPropertyName = listOf(ILoanAccountDetailAdditionalInfo::products))))
        main.getInitialData(Gson().read<ILoanAccountDetailBody>(page.body), Gson().read<ILoanAccountDetailAdditionalInfo>(page.additionalInformation))
        main.updateProductSelectedData(ProductSelectedData("LON-1001-01", null, "516", "444"))
        val detail = ((session.await(main.orchestratorStepOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as LoanAccountDetailsMainViewModel.LoanAccountDetailMainData).loanAccountDetail!!
        // currentBalance is formatted text, checked for 150,000.00 with grouping and two decimals;
        // the message shows the actual text.
        assertTrue(detail.currentBalance, detail.currentBalance.contains("150,000.00"))
        // Only checks that the next repayment contains a digit, not its value.
        assertTrue(detail.nextPaymentValue, detail.nextPaymentValue.any { it.isDigit() })

        val transactions = viewModel<LoanAccountTransactionsViewModel>()
        transactions.getInitialTransactionsList("LON-1001-01")
        val list = (session.await(transactions.accountTransactionsOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as ProductTransactionsViewModel.ProductTransactionsListData<*, *>
        // orEmpty turns null groups into an empty map, so a missing list fails the assertion
        // instead of throwing.
        assertTrue(list.transactionGroups.orEmpty().values.flatten().isNotEmpty())
    }

    /** A movement picked from the account's list opens with its description and amount. */
    @Test
    fun movementOpensWithItsDetail() {
        val transactions = viewModel<CurrentAccountTransactionsViewModel>()
        transactions.getInitialTransactionsList("ACC-1001-01")
        val list = (session.await(transactions.accountTransactionsOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as ProductTransactionsViewModel.ProductTransactionsListData<*, *>
        // Takes the first movement of the first group, in the map's iteration order.
        val movement = list.transactionGroups!!.values.first().first() as ProductTransactionsViewModel.ProductTransactionData
        transactions.getTransactionDetail(movement.transactionItemId)
        // The predicate skips any Content without data, so the value returned is the detail loaded
        // for the chosen item id.
        val detail = (session.await(transactions.accountTransactionsDetailsOutput) { it is ViewModelOutputUIModel.Content<*> && it.contentData != null }
            as ViewModelOutputUIModel.Content<*>).contentData as ProductTransactionsViewModel.ProductTransactionDetailData
        // The detail must carry the same description the list row showed, and an amount containing
        // at least one digit.
        assertEquals(movement.transactionDescription, detail.transactionDescription)
        assertTrue(detail.effectiveAmountFormatted, detail.effectiveAmountFormatted.any { it.isDigit() })
    }
}
