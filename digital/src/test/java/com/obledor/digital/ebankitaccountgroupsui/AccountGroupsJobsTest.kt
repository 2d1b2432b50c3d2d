/*
 * Drives the corporate account-group steps from start to finish. Each test starts an orchestrator
 * functionality through StartUseCase and checks which page comes back. It then builds that step's
 * view model by hand from the session's Koin, feeds it the page's additional information parsed
 * with Gson, and waits on its orchestratorStepOutput for content. The Before hook signs in and
 * selects contract 1002, so every start runs under that contract until a test switches profile.
 * The After hook closes the session, which stops the server and Koin before the next test builds a
 * new one.
 */
package com.obledor.digital.ebankitaccountgroupsui

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obledor.digital.ebankitaccountgroups.obledorAccountGroupsModule
import com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.corporateProductList.step.CorporateProductListViewModel
import com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.corporateProductList.step.TRX03079InputPageAdditionalInfo
import com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.customiseCorporateProducts.step.CustomiseCorporateProductsListViewModel
import com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.customiseCorporateProducts.step.TRX03080EndPageAdditionalInfo
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.SelectProfileServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.SelectProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The corporate account groups, through the program's view models against the stand-in
 * bank, signed in to the business contract (1002: an "Operations" group with its current account
 * and a "Reserves" group with its savings). The dashboard's groups widget and the transfer form's
 * account picker of a group run from the start in app/LoginAndApplicationsJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountGroupsJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own session: its constructor
     * starts a server on a free port and initialises the core with these modules.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, obledorAccountGroupsModule)

    @Before
    fun signIn() {
        session.signIn()
        // The contract must be selected before any start call, since the group assertions expect
        // the groups of contract 1002.
        val business = session.call { session.koin.get<SelectProfileUseCase>()(SelectProfileServiceInput(1002)) }
        assertTrue(business.toString(), business is UseCaseResult.Success)
    }

    @After
    fun tearDown() = session.close()

    /**
     * T is inferred from the constructor parameter each call fills, so the view models below get
     * every argument from Koin by its declared type.
     */
    private inline fun <reified T : Any> dep(): T = session.koin.get<T>()

    /**
     * call runs the use case on another thread while it idles the main looper. Anything but
     * Success fails the test, and the first orchestrator page is returned; its clientId tells
     * which page was chosen.
     */
    private fun start(functionality: String): OrchestratorOutput = session.call {
        val result = session.koin.get<StartUseCase>()(StartServiceInput(functionality))
        assertTrue(result.toString(), result is UseCaseResult.Success)
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    /**
     * Flattens the grouped product lists and keeps only String tags, which are the product
     * identifiers the assertions look for. A null map gives an empty list, so a missing selection
     * fails the contains check instead of throwing.
     */
    private fun ids(products: Collection<List<EbkProductItem>>?) = products.orEmpty().flatten().mapNotNull { it.mTag as? String }

    /** The corporate product list offers both groups and lists the chosen group's products; a contract without groups gets the no-groups page. */
    @Test
    fun productListShowsTheGroupsAndTheirProducts() {
        val page = start("3079")
        assertEquals("TRX03079InputPage", page.clientId)
        val viewModel = CorporateProductListViewModel(dep(), dep(), dep(), dep())
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        // Both settings are made before getInitialData. The static id is shared by every instance
        // of this view model, and the component entry uses the same id and names availableProducts
        // as the property to read.
        CorporateProductListViewModel.corporateProductsListViewId = "corporateProductListContainer"
        viewModel.setProductComponentIdList(listOf(ProductComponentId<BaseOutput, BaseBody, TRX03079InputPageAdditionalInfo, List<ProductDTO>?>(
            viewId = "corporateProductListContainer", additionalInfoPropertyName = listOf(TRX03079InputPageAdditionalInfo::availableProducts))))
        // No saved state is passed. The cast fails the test if the page's additional information
        // is not a JSON object.
        viewModel.getInitialData(null, Gson().fromJson(page.additionalInformation as JsonObject, TRX03079InputPageAdditionalInfo::class.java))
        // await idles the main looper until the output is neither null nor Loading, for at most 30
        // s. An Error output then fails the cast to Content.
        val data = (session.await(viewModel.orchestratorStepOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as CorporateProductListViewModel.CorporateProductListData
        assertEquals(listOf("Operations", "Reserves"), data.availableGroups.map { it.label1 })
        assertTrue(ids(data.selectedGroupProducts?.values).contains("ACC-1002-01"))

        // Switching to contract 1001 changes what the next start of 3079 answers. The switch's
        // result is not checked; the page assertion that follows covers it.
        session.call { session.koin.get<SelectProfileUseCase>()(SelectProfileServiceInput(1001)) }
        assertEquals("NoAvailableGroupsPage", start("3079").clientId)
    }

    /** The customise page of the group lists the group's products to show, hide or edit. */
    @Test
    fun customisePageListsTheGroupsProducts() {
        val page = start("3080")
        assertEquals("TRX03080EndPage", page.clientId)
        // Three dependencies here, resolved the same way. Unlike the product list, no component id
        // list is set before loading.
        val viewModel = CustomiseCorporateProductsListViewModel(dep(), dep(), dep())
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        viewModel.getInitialData(null, Gson().fromJson(page.additionalInformation as JsonObject, TRX03080EndPageAdditionalInfo::class.java))
        val data = (session.await(viewModel.orchestratorStepOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as CustomiseCorporateProductsListViewModel.CustomiseCorporateProductsListData
        // Both groups of contract 1002 are offered on this page too.
        assertEquals(2, data.availableGroups.size)
        assertTrue(ids(data.selectedGroupProducts?.values).contains("ACC-1002-01"))
    }
}
