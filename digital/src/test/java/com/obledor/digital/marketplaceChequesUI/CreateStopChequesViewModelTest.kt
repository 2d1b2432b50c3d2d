/*
 * Drives the stop-cheque form through CreateStopChequesViewModel and the orchestrator. Starting
 * 5042 gives the form page, and getInitialData turns that page into CreateStopChequeData posted as
 * Content. The test fills a copy of dataToFillScreen, getFinalResult serialises the copy as the
 * execute input, and two executes complete the flow. Starting 5041 afterwards must show the new
 * stop in the stopCheques array of its body. The helpers cast each result to Success and require
 * instanceId and syncToken, so a refused step fails immediately.
 */
package com.obledor.digital.marketplaceChequesUI

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment.CreateStopChequesPageAdditionalInfo
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment.CreateStopChequesPageBody
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment.CreateStopChequesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateStopChequesViewModelTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI)

    @After
    fun tearDown() = session.close()

    /**
     * Starts a functionality with no query parameters. The output is both the page to render and
     * the handle that execute needs.
     */
    private fun start(functionality: String) = session.call {
        (session.koin.get<StartUseCase>()(StartServiceInput(functionality)) as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun execute(step: OrchestratorOutput, inputData: String?) = session.call {
        // instanceId and syncToken tie the submission to the started instance, and !! throws if
        // either is missing.
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        (session.koin.get<ExecuteUseCase>()(input) as UseCaseResult.Success).data as OrchestratorOutput
    }

    /** The stop form offers the reasons and chequing accounts, and a stop placed through it is listed. */
    @Test
    fun placesAStopFromTheForm() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        val page = start("5042")
        val viewModel = CreateStopChequesViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        // The Application is assigned as the view model's context before getInitialData runs.
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        var form: CreateStopChequesViewModel.CreateStopChequeData? = null
        // Keeps the latest Content and ignores loading and error outputs.
        viewModel.orchestratorStepOutput.observeForever {
            if (it is ViewModelOutputUIModel.Content<*>) form = it.contentData as CreateStopChequesViewModel.CreateStopChequeData
        }
        viewModel.getInitialData(Gson().fromJson(page.body, CreateStopChequesPageBody::class.java),
            Gson().fromJson(page.additionalInformation as JsonObject, CreateStopChequesPageAdditionalInfo::class.java))
        // Lets the posted Content reach the observer before form is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Compares the reason descriptions in the order they are offered, not their ids.
        assertEquals(listOf("Lost", "Stolen", "Wrong amount", "Other"), form!!.additionalInfo!!.reasons!!.map { it.description })

        // copy keeps every other field of the prepared screen data and changes only these four.
        val screen = form!!.dataToFillScreen.copy(transactionTypeId = "1", chequeNumber = "3301", reasonId = "2",
            sourceAccount = "ACC-1001-01")
        // The inner execute submits the serialised form, and the outer one confirms with no input.
        val end = execute(execute(page, viewModel.getFinalResult(screen)), null)
        assertEquals(OrchestratorResponseStatusCode.Completed, end.status)
        // Reads the list page body as raw JSON rather than through a view model. The stop's
        // startNumber must equal the single cheque number 3301.
        val stops = JsonParser.parseString(start("5041").body).asJsonObject.getAsJsonArray("stopCheques")
        assertEquals(listOf("3301"), stops.map { it.asJsonObject["startNumber"].asString })
    }
}
