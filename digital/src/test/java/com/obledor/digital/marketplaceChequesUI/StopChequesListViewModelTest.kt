/*
 * Checks StopChequesListViewModel over stops placed and removed through the orchestrator. signIn
 * runs before each test, so every helper call is authenticated, and start and execute wrap the
 * orchestrator use cases. shownStops builds a new view model from a freshly started list page and
 * returns the Content it posts, and rangeForm serialises the input for a stop on a range of
 * cheques. The test places a stop on 1200 to 1210, checks how it is listed, sees an overlapping
 * range refused, removes the stop and finds the list empty.
 */
package com.obledor.digital.marketplaceChequesUI

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment.StopChequesListPageAdditionalInfo
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment.StopChequesListPageBody
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment.StopChequesListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Stopped cheques: the list step's view model (5041) over stops placed (5042) and removed (5043) on the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopChequesListViewModelTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI)

    /**
     * Runs before each test, so a refused login fails the test before any helper is called.
     */
    @Before
    fun signIn() = assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)

    @After
    fun tearDown() = session.close()

    /**
     * Query parameters are optional. In this file only the removal passes one.
     */
    private fun start(functionality: String, query: Map<String, String> = hashMapOf()) = session.call {
        (session.koin.get<StartUseCase>()(StartServiceInput(functionality, queryParameters = query)) as UseCaseResult.Success).data as OrchestratorOutput
    }

    /**
     * Submits with ActionVariation(1), using the instanceId and syncToken of the given step. !!
     * throws if the step lacks either.
     */
    private fun execute(step: OrchestratorOutput, inputData: String?) = session.call {
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        (session.koin.get<ExecuteUseCase>()(input) as UseCaseResult.Success).data as OrchestratorOutput
    }

    /** The list as the list step shows it. */
    private fun shownStops(): StopChequesListViewModel.StopChequesListInputFormData {
        // A new page and view model on every call, so the result reflects the server's current
        // list.
        val page = start("5041")
        val viewModel = StopChequesListViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        var shown: StopChequesListViewModel.StopChequesListInputFormData? = null
        viewModel.orchestratorStepOutput.observeForever {
            if (it is ViewModelOutputUIModel.Content<*>) shown = it.contentData as StopChequesListViewModel.StopChequesListInputFormData
        }
        viewModel.getInitialData(Gson().fromJson(page.body, StopChequesListPageBody::class.java),
            Gson().fromJson(page.additionalInformation as JsonObject, StopChequesListPageAdditionalInfo::class.java))
        // After idling, shown holds the Content posted by getInitialData. The !! throws if no
        // Content was posted.
        shadowOf(Looper.getMainLooper()).idle()
        return shown!!
    }

    /**
     * The first and last cheque numbers go in as strings. With transactionTypeId "2" the list then
     * labels the stop "Range of cheques".
     */
    private fun rangeForm(first: String, last: String) = JsonObject().apply {
        addProperty("sourceAccount", "ACC-1001-01"); addProperty("transactionTypeId", "2")
        addProperty("firstChequeNumber", first); addProperty("lastChequeNumber", last); addProperty("reasonId", "1")
    }.toString()

    /** A stop on a range of cheques is listed; an overlapping stop is refused; removed, the list is empty. */
    @Test
    fun listsAStopUntilItIsRemoved() {
        // The inner execute submits the form, and the outer one confirms with no input to complete
        // the flow.
        assertEquals(OrchestratorResponseStatusCode.Completed, execute(execute(start("5042"), rangeForm("1200", "1210")), null).status)
        val listed = shownStops()
        // The middle label joins both ends of the range, so 1200 and 1210 give "1200 to 1210".
        assertEquals(listOf("1200 to 1210"), listed.stopChequesList.map { it.itemContentData.middleLabel.value })
        assertEquals(listOf("Range of cheques"), listed.stopChequesList.map { it.itemContentData.topLabel.value })
        assertTrue(listed.canDelete)

        // 1205 to 1220 shares 1205 to 1210 with the stop already placed. The first execute answers
        // with validations naming firstChequeNumber. If validations is null, the assertion below
        // fails.
        val overlapping = execute(start("5042"), rangeForm("1205", "1220"))
        assertEquals(listOf("firstChequeNumber"), overlapping.validations?.map { it.name })

        // single() requires exactly one listed stop. Its itemId becomes the stopChequeId query
        // parameter for the removal.
        val id = listed.stopChequesList.single().itemId
        assertEquals(OrchestratorResponseStatusCode.Completed, execute(start("5043", hashMapOf("stopChequeId" to id)), null).status)
        // A freshly built list shows no stops once the removal has completed.
        assertEquals(0, shownStops().stopChequesList.size)
    }
}
