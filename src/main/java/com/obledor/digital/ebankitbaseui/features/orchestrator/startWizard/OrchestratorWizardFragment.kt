/*
 * Runs the start wizard as an orchestrator flow and hides the multi-step app bar. It can resume
 * from an OrchestratorOutput left under "EBK_WIZARD_RESULT" in the previous back stack entry's
 * saved state, or start normally through the base fragment. Step states reach the screen through
 * the view model's stepOutput observer, and are handled only while the view is resumed. Each
 * content step routes through showStepOrchestratorOutputContent. A completed ResultPage step
 * clears the wizard flag and switches the activity to its private area instead of rendering a
 * screen.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.WizardBiometricsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.WizardBiometricsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.GoToAction
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseError
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorButtonActionData

open class OrchestratorWizardFragment : OrchestratorBaseFragment<OrchestratorWizardViewModel>(OrchestratorWizardViewModel::class) {

    override var applicationPageId: String? = "502"// this variable is in base fragment, when I override it I just have to change the initial value

    override val functionalityId = FUNCTIONALITY_ID

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // A stored wizard result replaces a fresh start. The view model gets its instanceId and
        // syncToken first, so that later step calls continue that instance. The result is then
        // shown as a NextStep toward its clientId, or toward an empty id when clientId is null.
        val previousBackStackEntry = findNavController().previousBackStackEntry
        val wizardResult = previousBackStackEntry?.savedStateHandle?.get<OrchestratorOutput>("EBK_WIZARD_RESULT")

        if (wizardResult != null) {
            viewModel.setStepData(
                wizardResult.instanceId, wizardResult.syncToken
            )
            showStepOrchestratorOutputContent(OrchestratorStepOutput(wizardResult, GoToAction.NextStep(wizardResult.clientId
                ?: "")))
        } else {
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
        }
    }

    private fun setupUi() {
        with(viewModel) {
            // When the app was recreated, the wizard flag is set again so that the data store
            // still marks the wizard as active.
            if (getRecreatedAppStatus()) {
                setStartWizardStatus(true)
            }
        }
        with(coreUiInformation) {
            activityBackgroundImage.postValue(0)
        }
    }

    override fun setupMultiStepToolbar() {
        binding?.stepLayoutAppBarLayout?.visibility = View.GONE
    }

    /**
     * Reached only from showStepOrchestratorOutputContent, once the ResultPage step completes; the
     * posted values reset the background loading, show the toolbar and start the private activity.
     */
    override fun onOrchestratorComplete() {
        with(coreUiInformation) {
            activityBackgroundLoading.postValue(0)
            isToHideToolbar.postValue(false)
            isStartPrivateActivity.postValue(true)
        }
    }

    /**
     * Both cancel values are null.
     */
    override val cancelDialogData: EbkPopupAlertData?
        get() = null

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj?
        get() = null

    /**
     * The getter builds a new ErrorButtonActionData on each read; its OK button navigates to page
     * "508".
     */
    override val onErrorButtonActionData: ErrorButtonActionData? get() {
        return ErrorButtonActionData(R.string.general_ok) {
            goToPage("508")
        }
    }

    override fun registerStepOrchestratorObserver() {
        viewModel.stepOutput.observe(viewLifecycleOwner) { state ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                when (state) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }

                    is ViewModelOutputUIModel.Error -> {
                        // The error payload must be an OrchestratorBaseError; the cast throws for
                        // any other type.
                        showStepOrchestratorOutputError(state.errorData as OrchestratorBaseError)
                    }

                    is ViewModelOutputUIModel.Content -> {
                        // Before the next step is shown, a biometrics step screen that holds a
                        // WizardBiometricsViewModel is told to save its local data.
                        currentStepScreen.let {
                            if (it is WizardBiometricsFragment) {
                                val viewModel = it.viewModel
                                if (viewModel is WizardBiometricsViewModel) {
                                    viewModel.saveLocalData()
                                }
                            }
                        }
                        showStepOrchestratorOutputContent(state.contentData as OrchestratorStepOutput)
                    }

                    is ViewModelOutputUIModel.Empty -> {
                    }
                }
            }
        }
    }

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        // Both conditions must hold: the status must be Completed and the clientId must be
        // "ResultPage". A Completed step with any other clientId goes to the base rendering.
        if (stepData.output.status == OrchestratorResponseStatusCode.Completed && stepData.output.clientId == CLIENT_ID_RESULT_PAGE) {

            viewModel.setStartWizardStatus(false)

            onOrchestratorComplete()
        } else {
            super.showStepOrchestratorOutputContent(stepData)
        }
    }

    companion object {
        private const val FUNCTIONALITY_ID = "StartWizard"
        const val CLIENT_ID_RESULT_PAGE = "ResultPage"
    }
}
