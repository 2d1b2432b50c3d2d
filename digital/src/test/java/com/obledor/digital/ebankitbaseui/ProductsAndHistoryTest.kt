/*
 * Runs the base UI's products, favourites, scheduling, dashboard and history features end to end
 * through a StandInSession built from four Koin modules. The session signs in before each test and
 * is closed after it. Each test gets a view model or use case from session.koin and triggers an
 * action. It then waits with session.await until that view model's output matches a predicate, and
 * most tests read the bank's data back through a list use case to check the change. Orchestrator
 * flows go through the private transfer and execute helpers: a functionality is started, its JSON
 * body is filled, and two steps lead to GenericEndPage.
 */
package com.obledor.digital.ebankitbaseui

import android.app.Application
import com.google.gson.JsonParser
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationStatusType
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.favourites.FavouritesWidgetViewModel
import com.obledor.digital.ebankitbaseui.features.favouritesList.FavouritesListViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step.OperationsHistoryAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step.OperationsHistoryViewModel
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.ListScheduledOperationsOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.ListScheduledOperationsInput
import com.obledor.digital.ebankitbase.features.useCases.schedule.ListScheduledOperationsUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduledOperationsListViewModel
import java.time.LocalDate
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.SchedulePeriodicity
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationHistoryListOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operationHistory.ListOperationHistoryServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.operationHistory.ListOperationHistoryUseCase
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.products.ProductsListUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.editProduct.EditSingleProductViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step.CustomiseProductCompose
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step.CustomiseProductsListViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.outputs.LoadDashboardConfigurationOutput
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.useCases.LoadDashboardConfigurationUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets.step.CustomiseDashboardWidgetsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets.step.TRX02097EndAdditionalInfo
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformation
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.IOperationAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The base screens of products, favourites and the operation history against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductsAndHistoryTest {

    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * session built from these four modules.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, obledorBaseModuleUI)

    /**
     * Every test here reads or changes the customer's data, so each one starts signed in.
     */
    @Before
    fun signIn() = session.signIn()

    @After
    fun tearDown() = session.close()

    /** A transfer made through the program is listed first in the operations history, as executed. */
    @Test
    fun transferAppearsInTheHistory() {
        // The transfer is made first so that the history read below already includes it;
        // transfer() itself asserts that the flow ends on GenericEndPage.
        transfer(42.5, "Holiday fund")

        // Every view model in this class gets the Robolectric application as its viewContext
        // before any of its methods is called.
        val history = session.koin.get<OperationsHistoryViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
        // getInitialData gets no first argument and an empty OperationsHistoryAdditionalInfo, and
        // getMoreItems follows it; only then is orchestratorStepOutput awaited.
        history.getInitialData(null, OperationsHistoryAdditionalInfo())
        history.getMoreItems()
        // Waits until the output holds Content, then casts it to read its contentData as the
        // history data.
        val list = (session.await(history.orchestratorStepOutput) { it is ViewModelOutputUIModel.Content<*> } as ViewModelOutputUIModel.Content<*>)
            .contentData as OperationsHistoryViewModel.OperationsHistoryData
        // first() is the newest entry, since the test expects the transfer just made to lead the
        // list; each !! turns a missing output or contents into a NullPointerException that fails
        // the test.
        val latest = list.operationsHistoryListOutput!!.contents!!.first()
        // The test uses startsWith rather than equality, so text that the listed entry adds after
        // "Holiday fund" still passes.
        assertTrue(latest.transactionDescription.orEmpty().startsWith("Holiday fund"))
        // 0.001 is the tolerance for comparing doubles, so the listed value must fall within
        // 42.499 to 42.501.
        assertEquals(42.5, latest.transactionValue!!, 0.001)
        assertEquals(OperationStatusType.ExecutedStatusType, latest.statusId)
    }

    /** The dashboard's favourites widget shows the customer's favourites from the bank. */
    @Test
    fun favouritesWidgetShowsTheFavourites() {
        val widget = session.koin.get<FavouritesWidgetViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
        // The widget is asked with the argument 4, and the bank's data yields a single favourite
        // labelled "Monthly savings".
        widget.getFavourites(4)
        val data = (session.await(widget.listFavouritesOutput) { it is ViewModelOutputUIModel.Content<*> } as ViewModelOutputUIModel.Content<*>)
            .contentData as FavouritesWidgetViewModel.FavouritesWidgetListData
        assertEquals(listOf("Monthly savings"), data.favourites.map { it.label })
        // The view-all button is expected to be enabled even with only one favourite shown.
        assertTrue(widget.shouldEnableViewAllButton())
    }

    /** The favourites page lists every favourite, each one opening its transaction. */
    @Test
    fun favouritesListListsEveryFavourite() {
        val page = session.koin.get<FavouritesListViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
        page.getFavourites()
        val data = (session.await(page.listFavouritesOutput) { it is ViewModelOutputUIModel.Content<*> } as ViewModelOutputUIModel.Content<*>)
            .contentData as FavouritesWidgetViewModel.FavouritesWidgetListData
        assertEquals(1, data.favourites.size)
        // A non-null tag is what this test takes as the favourite being able to open its
        // transaction.
        assertTrue(data.favourites.single().tag != null)
    }

    /** A monthly transfer scheduled through the program is listed; skipping moves its next date; cancelled, it is gone. */
    @Test
    fun scheduledTransferIsListedAndCancelled() {
        // Starts functionality "4", the same start that transfer() uses; the OrchestratorOutput's
        // body is the JSON form filled below.
        val input = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("4")) as UseCaseResult.Success).data as OrchestratorOutput }
        // The test adds schedule fields to the transfer fields that transfer() sets.
        // LocalDate.toString gives yyyy-MM-dd, so the start date becomes today plus three days in
        // the form yyyy-MM-ddT00:00:00.
        val body = JsonParser.parseString(input.body).asJsonObject.apply {
            addProperty("accountNumber", "ACC-1001-01")
            addProperty("destinationAccountNumber", "ACC-1001-02")
            addProperty("amount", 75.0)
            addProperty("currency", "EUR")
            addProperty("description", "Monthly top-up")
            addProperty("scheduleRecurrenceTypeId", 2)
            addProperty("scheduleStartDate", LocalDate.now().plusDays(3).toString() + "T00:00:00")
            addProperty("scheduleFrequency", "3")
        }
        // The first execute submits the filled body, and the second advances from the step it
        // returned with no input data; the second must land on GenericEndPage.
        assertEquals("GenericEndPage", execute(execute(input, body.toString()), null).clientId)
        // The amount 75.0 picks out this operation from any others; single() fails if none or more
        // than one match.
        val scheduled = scheduled().single { it.amount == 75.0 }
        // For this body, the bank is expected to report the schedule as Monthly.
        assertEquals(SchedulePeriodicity.Monthly, scheduled.periodicity)

        val page = session.koin.get<ScheduledOperationsListViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
        // The call with false is expected to mark the next occurrence as skipped, as the re-read
        // two lines below checks.
        page.skipOrUnSkipNextOccurrence(scheduled.scheduledOperationId, false)
        // Here any non-null value ends the wait, and that value must be Content.
        assertTrue(session.await(page.skipNextRecurrenceScheduleOperation) { it != null } is ViewModelOutputUIModel.Content<*>)
        // The bank's list is read again, so the check does not rest on the view model's own state.
        assertTrue(scheduled().single { it.amount == 75.0 }.skipNextRecurrence)

        page.cancelScheduleOperation(scheduled.scheduledOperationId)
        // Loading is skipped here, so only the state that follows it is checked.
        assertTrue(session.await(page.cancelSchedule) { it != null && it !is ViewModelOutputUIModel.Loading } is ViewModelOutputUIModel.Content<*>)
        assertTrue(scheduled().none { it.amount == 75.0 })
    }

    /**
     * Lists the scheduled operations through the use case. orEmpty turns null contents into an
     * empty list, so none() then passes and single() fails.
     */
    private fun scheduled() = session.call {
        ((session.koin.get<ListScheduledOperationsUseCase>()(ListScheduledOperationsInput()) as UseCaseResult.Success).data as ListScheduledOperationsOutput).contents.orEmpty()
    }

    /** A product renamed on its edit page and another hidden in the customise list come back so from the bank. */
    @Test
    fun productIsRenamedAndAnotherHidden() {
        val edit = session.koin.get<EditSingleProductViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
        // The product ACC-1001-01, named "Everyday Account", is sent with "Bills" beside its name;
        // modifyProduct reports the outcome, and any Loading value is skipped.
        edit.editProduct(CustomiseProductCompose("***8901", "ACC-1001-01", "Everyday Account", "Bills", 0, true, true, 18, null, true), true)
        assertTrue(session.await(edit.modifyProduct) { it != null && it !is ViewModelOutputUIModel.Loading } is ViewModelOutputUIModel.Content<*>)
        // Reading the products back must show "Bills" as the stored display name.
        assertEquals("Bills", products().single { it.internalId == "ACC-1001-01" }.displayName)

        // The travel product rides in the list item's tag; the item itself carries only the id and
        // the new visibility.
        val travel = CustomiseProductCompose("***8903", "ACC-1001-03", "Travel Account", null, 2, true, false, 18, null, true)
        val list = session.koin.get<CustomiseProductsListViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
        // Only the changed item is passed, not the whole product list.
        list.editCustomiseProducts(listOf(EbkBaseSwipeDragNDropListItem("ACC-1001-03", CustomiseItemData(visibility = false), tag = travel)))
        assertTrue(session.await(list.modifyCustomiseProducts) { it != null && it !is ViewModelOutputUIModel.Loading } is ViewModelOutputUIModel.Content<*>)
        // assertEquals(false, …) is used rather than assertFalse, so a value other than false,
        // null included, fails.
        assertEquals(false, products().single { it.internalId == "ACC-1001-03" }.isVisible)
    }

    /**
     * Lists the products the same way scheduled() lists schedules, with null contents read as an
     * empty list.
     */
    private fun products() = session.call {
        ((session.koin.get<ProductsListUseCase>()(ProductsListServiceInput()) as UseCaseResult.Success).data as ProductsListOutput).contents.orEmpty()
    }

    /** The customer hides a dashboard widget; the dashboard's saved configuration keeps it hidden. */
    @Test
    fun dashboardWidgetIsHidden() {
        // As the splash does: the dashboard's widgets from the settings file.
        val settings = session.call { session.koin.get<LoadDashboardConfigurationUseCase>()(ServiceInput()) }
        // The configuration is stored before the page is created, so it is already in place when
        // getInitialData and getWidgetsList run.
        session.koin.get<BaseUIInformation>().localDashboardConfiguration =
            ((settings as UseCaseResult.Success).data as LoadDashboardConfigurationOutput).localDashboardConfiguration

        val page = session.koin.get<CustomiseDashboardWidgetsViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
        page.getInitialData(null, TRX02097EndAdditionalInfo())
        val widgets = page.getWidgetsList()
        // More than one widget is needed so that at least one stays visible after dropLast(1).
        assertTrue(widgets.size > 1)
        // The last widget is hidden by changing its item data in place, and the same object is
        // passed as the hidden list.
        val hidden = widgets.last().apply { itemContentData.visibility = false }
        // The visible widgets and the hidden ones go in as separate lists.
        page.updateWidgetList(widgets.dropLast(1), listOf(hidden))
        page.saveConfigurationChanges()
        // The save alert must carry Content; the != null check only guards the await's result.
        assertTrue(session.await(page.saveChangesTopAlertOutput) { it is ViewModelOutputUIModel.Content<*> } != null)

        // The saved configuration is read straight from CoreModuleDataStore, not from the view
        // model.
        val saved = session.koin.get<CoreModuleDataStore>().dashboardConfiguration.dashboardLocalConfig!!.widgetsConfiguration!!
        assertEquals(false, saved.single { it.className == hidden.itemId }.isVisible)
        // The saved order must match the original order. For example, widgets A, B, C with C
        // hidden are saved as A, B, C, with C marked invisible.
        assertEquals(widgets.map { it.itemId }, saved.map { it.className })
    }

    /** The details of a transfer taken from the history show its description, amount and status. */
    @Test
    fun operationDetailsShowTheTransfer() {
        transfer(12.0, "Book club")
        val history = session.call {
            // The use case is built directly, with its two constructor arguments resolved by type
            // from Koin.
            val useCase = ListOperationHistoryUseCase(session.koin.get(), session.koin.get())
            ((useCase(ListOperationHistoryServiceInput(pageSize = 20, pageNumber = 1)) as UseCaseResult.Success).data
                as OperationHistoryListOutput).contents.orEmpty()
        }
        // The search covers only page 1 with a page size of 20, so first() throws if the transfer
        // is not among those 20 entries.
        val operationId = history.first { it.transactionDescription.orEmpty().startsWith("Book club") }.operationId
        // Functionality "2021" is started with the operation's id as the OpId query parameter.
        val page = session.call {
            (session.koin.get<StartUseCase>()(StartServiceInput("2021", queryParameters = mapOf("OpId" to operationId.toString())))
                as UseCaseResult.Success).data as OrchestratorOutput
        }
        assertEquals("TRX02021OperationDetailsPage", page.clientId)

        val details = session.koin.get<OperationDetailsViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
        // The start page's additionalInformation must be a JsonObject; Gson maps it into
        // IOperationAdditionalInfo for the view model.
        details.getInitialData(null, Gson().fromJson(page.additionalInformation as JsonObject, IOperationAdditionalInfo::class.java))
        val data = (session.await(details.orchestratorStepOutput) { it is ViewModelOutputUIModel.Content<*> } as ViewModelOutputUIModel.Content<*>)
            .contentData as OperationDetailsViewModel.OperationDetailsData
        assertTrue(data.description.startsWith("Book club"))
        assertEquals(OperationStatusType.ExecutedStatusType, data.operationStatusType)
        // The amount 12.0 is expected to be shown with two decimals; contains() lets any currency
        // or sign around "12.00" pass.
        assertTrue(data.accountingBalance.contains("12.00"))
    }

    /**
     * Makes a transfer between ACC-1001-01 and ACC-1001-02 in EUR. It starts "4", fills the body
     * from the start page and executes twice, asserting that the flow ends on GenericEndPage.
     */
    private fun transfer(amount: Double, description: String) {
        val input = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("4")) as UseCaseResult.Success).data as OrchestratorOutput }
        val body = JsonParser.parseString(input.body).asJsonObject.apply {
            addProperty("accountNumber", "ACC-1001-01")
            addProperty("destinationAccountNumber", "ACC-1001-02")
            addProperty("amount", amount)
            addProperty("currency", "EUR")
            addProperty("description", description)
        }
        assertEquals("GenericEndPage", execute(execute(input, body.toString()), null).clientId)
    }

    private fun execute(step: OrchestratorOutput, inputData: String?): OrchestratorOutput = session.call {
        // Every step uses ActionVariation(1). instanceId and syncToken come from the previous
        // step's output, and !! throws if either is missing.
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        (session.koin.get<ExecuteUseCase>()(input) as UseCaseResult.Success).data as OrchestratorOutput
    }
}
