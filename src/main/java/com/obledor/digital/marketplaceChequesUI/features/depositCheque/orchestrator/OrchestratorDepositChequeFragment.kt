/*
 * Adapts the generic marketplace orchestrator fragment for cheque deposits: it fixes the page
 * title and adds an amount-mismatch confirmation on the customer input page. When a step for that
 * page offers action 1 with the matching variation, the step is rendered first and a two-button
 * alert is shown over it. Choosing yes runs the orchestrator again with that action and variation.
 * All other steps use the base rendering unchanged. On cancel, the view model obtained from the
 * host activity is cleared before the base handling runs.
 */
package com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.fragment.DepositChequeViewModel
import com.obledor.digital.marketplacebaseui.genericOrchestrator.OrchestratorMarketplaceGenericFragment
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils

class OrchestratorDepositChequeFragment : OrchestratorMarketplaceGenericFragment() {

    override var applicationPageId: String? = "5046"

    companion object{
        /**
         * Compared case-sensitively with an action's variation, then sent back unchanged when the
         * user confirms.
         */
        private const val ACTION_VARIATION = "IgnoreErrorAndContinue"
        /**
         * Compared with the step output's clientId to detect the customer input page.
         */
        private const val FORM_PAGE = "DepositCaptureCustomerInputPage"
    }

    /**
     * The title passed in is ignored and the string resource is always used, but the accessibility
     * text is still passed through.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.depositCheque_pageTitle), accessibilityText)
    }

    var inputStepSavedData :DepositChequeViewModel.DepositChequeInputFormData? = null
        private set
    var inputStepAdditionalData :DepositChequeViewModel.DepositChequeAdditionalData? = null
        private set

    override fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {

        // Used here only for the optional message that replaces the default alert text.
        val depositChequeViewModel = MarketplaceUIComponentsUtils().instantiateViewModel<DepositChequeViewModel>(requireActivity())

        if(stepData.output.clientId.equals(FORM_PAGE)){
            var showNormalStepBehavior = true
            // A null actions list skips the loop, so the step falls through to normal rendering.
            stepData.output.availableActions?.forEach {
                if(it.actionId == 1){
                    // Amount mismatch: ask the user whether to continue anyway
                    if(it.variation.equals(ACTION_VARIATION, false)){
                        // The step is rendered first so that it stays visible behind the popup.
                        super.showStepOrchestratorOutputContent(stepData)
                        // The same label serves as both visible text and accessibility text.
                        // "continue" is passed for both of the remaining fields.
                        val yesButtonOption = EbkAlertButtonObj(getString(R.string.depositCheque_amountMismatchDialogYesButton),getString(R.string.depositCheque_amountMismatchDialogYesButton),"continue", "continue")
                        val noButtonOption = EbkAlertButtonObj(getString(R.string.depositCheque_amountMismatchDialogNoButton),getString(R.string.depositCheque_amountMismatchDialogNoButton),"changeAmount","changeAmount", EbkButton.ButtonType.Secondary)
                        // For both message and accessibility text, the view model's
                        // ignoreErrorMessage wins when it is neither null nor empty. Otherwise the
                        // default description is used.
                        showPopupAlertDialog(EbkPopupAlertData(EbkPopupAlertType.Informational, false, null, titleText = getString(R.string.depositCheque_amountMismatchDialogTitle),titleAccessibilityText =  getString(R.string.depositCheque_amountMismatchDialogTitle), messageText = if(!depositChequeViewModel.additionalInfoData?.ignoreErrorMessage.isNullOrEmpty()) depositChequeViewModel.additionalInfoData?.ignoreErrorMessage else getString(R.string.depositCheque_amountMismatchDialogDescription),messageAccessibilityText = if(!depositChequeViewModel.additionalInfoData?.ignoreErrorMessage.isNullOrEmpty()) depositChequeViewModel.additionalInfoData?.ignoreErrorMessage else getString(R.string.depositCheque_amountMismatchDialogDescription) , buttonObj = yesButtonOption, secondaryButtonObj = noButtonOption ))
                        setPopupAlertEbkButtonClickListener(yesButtonOption){
                            executeOrchestrator(ActionVariation(1, ACTION_VARIATION))
                        }
                        // Stops the second render at the end of the form-page branch.
                        showNormalStepBehavior = false
                    }
                }
            }

            // For example, if action 1 has another variation, the flag stays true and the step
            // renders once here.
            if(showNormalStepBehavior)
                super.showStepOrchestratorOutputContent(stepData)

        } else{
            super.showStepOrchestratorOutputContent(stepData)
        }
    }

    override fun onOrchestratorCanceled() {
        // Fetched from the host activity in the same way as in showStepOrchestratorOutputContent.
        val depositChequeViewModel = MarketplaceUIComponentsUtils().instantiateViewModel<DepositChequeViewModel>(requireActivity())
        depositChequeViewModel.clearViewModelData()
        super.onOrchestratorCanceled()
    }
}
