package com.obledor.digital.ebankitbaseui

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import com.google.gson.Gson
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.products.ProductsListUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.PendingOperationAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.confirmation.ITRX00742ConfirmationBody
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.confirmation.OrchestratorPendingConfirmationViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.ITRX00742InputBody
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OrchestratorPendingInputFormViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.PendingOperation
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.PendingOperationsAdditionalInfo
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C33: an operation awaiting the customer's approval (flow 742) is approved: the money moves and it leaves the pending list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingApprovalTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )
    private val context = RuntimeEnvironment.getApplication().let {
        ContextThemeWrapper(it, it.resources.getIdentifier("AppTheme", "style", it.packageName))
    }

    @After
    fun tearDown() = session.close()

    private fun balance(id: String) = session.call {
        ((session.koin.get<ProductsListUseCase>()(ProductsListServiceInput()) as UseCaseResult.Success).data as ProductsListOutput).contents.orEmpty()
    }.single { it.internalId == id }.balances!!.single { it.type == 1 }.amount

    private fun execute(step: OrchestratorOutput, inputData: String?): OrchestratorOutput = session.call {
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        (session.koin.get<ExecuteUseCase>()(input) as UseCaseResult.Success).data as OrchestratorOutput
    }

    /** The list page as the input form's view model shows it: its page and the operations listed. */
    private fun pendingList(): Pair<OrchestratorOutput, OrchestratorPendingInputFormViewModel> {
        val page = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("742")) as UseCaseResult.Success).data as OrchestratorOutput }
        assertEquals("TRX00742PendingOperationsInputFormPage", page.clientId)
        val form = session.koin.get<OrchestratorPendingInputFormViewModel>().apply { viewContext = context }
        form.orchestratorStepOutput.observeForever { }
        form.getInitialData(Gson().fromJson(page.body, ITRX00742InputBody::class.java),
            Gson().fromJson(page.additionalInformation, PendingOperationsAdditionalInfo::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        return page to form
    }

    private fun OrchestratorPendingInputFormViewModel.listed(): List<PendingOperation> =
        when (val out = orchestratorStepOutput.value) {
            is ViewModelOutputUIModel.Content<*> -> (out.contentData as OrchestratorPendingInputFormViewModel.PendingOperationsInputFormData)
                .pendingOperations.map { it.tag as PendingOperation }
            else -> emptyList()
        }

    @Test
    fun approvedOperationIsCarriedOutAndLeavesTheList() {
        session.signIn()
        val (page, form) = pendingList()
        val operation = form.listed().first { it.canAuthorize }
        val from = operation.accountNumber!!
        val before = balance(from)

        val confirm = execute(page, form.getFinalResult(OrchestratorPendingInputFormViewModel.InputData(listOf(operation.operationId))))
        assertEquals("TRX00742PendingOperationsConfirmationPage", confirm.clientId)
        val confirmation = session.koin.get<OrchestratorPendingConfirmationViewModel>()
        confirmation.getInitialData(Gson().fromJson(confirm.body, ITRX00742ConfirmationBody::class.java),
            Gson().fromJson(confirm.additionalInformation, PendingOperationAdditionalInfo::class.java))
        val end = execute(confirm, confirmation.finalResult(OrchestratorPendingConfirmationViewModel.InputData(null)))
        assertEquals("TRX00742PendingOperationsEndPage", end.clientId)
        assertEquals(OrchestratorResponseStatusCode.Completed, end.status)

        assertEquals(before - operation.transactionValue!!, balance(from), 0.001)
        assertFalse(pendingList().second.listed().any { it.operationId == operation.operationId })
    }
}
