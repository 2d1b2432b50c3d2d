/*
 * Starts the edit-payee flow 5036 for payee CP-1 and feeds its parsed body and additional
 * information to EditPayeeViewModel. The test then reads the screen data the view model publishes
 * on orchestratorStepOutput. That data goes back through getFinalResult with only the nickname
 * changed. The resulting form is submitted and confirmed with ExecuteUseCase, and the 5030 payees
 * page is read to check the new name.
 */
package com.obledor.digital.marketplaceBillPaymentsUI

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
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee.fragment.EditPayeePageAdditionalInfo
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee.fragment.EditPayeePageBody
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee.fragment.EditPayeeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditPayeeViewModelTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI)

    @After
    fun tearDown() = session.close()

    private fun start(functionality: String, query: Map<String, String> = hashMapOf()) = session.call {
        (session.koin.get<StartUseCase>()(StartServiceInput(functionality, queryParameters = query)) as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun execute(step: OrchestratorOutput, inputData: String?) = session.call {
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        (session.koin.get<ExecuteUseCase>()(input) as UseCaseResult.Success).data as OrchestratorOutput
    }

    /** The edit step shows the payee's nickname, and the nickname changed there is the one listed. */
    @Test
    fun renamesAPayee() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        val page = start("5036", hashMapOf("payeeId" to "CP-1"))
        val viewModel = EditPayeeViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        var form: EditPayeeViewModel.EditPayeeInputFormData? = null
        // The observer is attached before getInitialData so that the Content it publishes is
        // captured. Other output states are ignored.
        viewModel.orchestratorStepOutput.observeForever {
            if (it is ViewModelOutputUIModel.Content<*>) form = it.contentData as EditPayeeViewModel.EditPayeeInputFormData
        }
        viewModel.getInitialData(Gson().fromJson(page.body, EditPayeePageBody::class.java),
            Gson().fromJson(page.additionalInformation as JsonObject, EditPayeePageAdditionalInfo::class.java))
        // Draining the main looper delivers values posted to the LiveData. Without it form may
        // still be null, and form!! below throws.
        shadowOf(Looper.getMainLooper()).idle()
        // The view model must fill the nickname from the payee's current data.
        assertEquals("Home electricity", form!!.dataToFillScreen.nickname)

        // copy keeps every other field of the shown data, so the submitted form differs only in
        // the nickname.
        val renamed = viewModel.getFinalResult(form!!.dataToFillScreen.copy(nickname = "Flat power"))
        assertEquals(OrchestratorResponseStatusCode.Completed, execute(execute(page, renamed), null).status)
        val listed = JsonParser.parseString(start("5030").body).asJsonObject.getAsJsonArray("payees")
            .map { it.asJsonObject["nickname"].asString }
        // This is an exact list match, so the customer must have this one payee only, and any
        // other listed payee fails the test.
        assertEquals(listOf("Flat power"), listed)
    }
}
