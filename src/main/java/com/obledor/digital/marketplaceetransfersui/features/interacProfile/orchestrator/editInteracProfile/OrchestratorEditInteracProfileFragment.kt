/*
 * Drives the edit step of the Interac profile flow on top of the shared orchestrator fragment,
 * which calls back into the overrides here for the page title, the cancel dialog and the action
 * buttons. The cancel dialog is built from strings read through an injected Context, and its
 * confirm button is one object, made at construction and shared with the dialog. On the input form
 * step the button for action 1 is rewired to run the orchestrator, while other buttons keep the
 * listener the base passes in. The saved and additional input data fields can be read from outside
 * but set only inside this class.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.editInteracProfile

import android.content.Context
import android.view.View
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment.CreateInteracProfileInputFormFragment
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment.CreateInteracProfileInputFormViewModel
import org.koin.android.ext.android.inject

class OrchestratorEditInteracProfileFragment :
    OrchestratorBaseFragment<OrchestratorEditInteracProfileViewModel>(OrchestratorEditInteracProfileViewModel::class) {

    var inputStepSavedData: CreateInteracProfileInputFormViewModel.InteracProfileScreenData? = null
        private set
    var inputStepAdditionalData: CreateInteracProfileInputFormViewModel.InteracProfileAdditionalData? = null
        private set

    /**
     * Overrides the base page id with a fixed value for this screen.
     */
    override var applicationPageId: String? = "5002"

    private val contextAux: Context by inject()
    /**
     * Built in a field initializer, so reading contextAux here makes Koin resolve the Context
     * while the fragment is being constructed, and a Context must be injectable by then.
     */
    private val confirmButton: EbkAlertButtonObj = EbkAlertButtonObj(
        contextAux.getString(R.string.interac_profile_edit_cancelDialogConfirmButton),
        contextAux.getString(R.string.accessibilityInterac_profile_edit_cancelDialogConfirmButton),
        "confirmCancel",
        "confirmCancel"
    )

    /**
     * Returns the same instance used below as the dialog's primary button, so the confirm action
     * and the dialog's first button are one object.
     */
    override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() = confirmButton

    /**
     * A getter, so each read builds fresh alert data and re-reads every string; the back button
     * gets the Secondary style and the id "cancel".
     */
    override val cancelDialogData: EbkPopupAlertData get() = EbkPopupAlertData(
        alertType = EbkPopupAlertType.Informational,
        iconVisibility = false,
        iconIdRes = null,
        titleText = contextAux.getString(R.string.interac_profile_edit_cancelDialogTitle),
        titleAccessibilityText = contextAux.getString(R.string.accessibilityInterac_profile_edit_cancelDialogTitle),
        messageText = contextAux.getString(R.string.interac_profile_edit_cancelDialogMessage),
        messageAccessibilityText = contextAux.getString(R.string.accessibilityInterac_profile_edit_cancelDialogMessage),
        buttonObj = confirmButton,
        secondaryButtonObj = EbkAlertButtonObj(
            contextAux.getString(R.string.interac_profile_edit_cancelDialogBackButton),
            contextAux.getString(R.string.accessibilityInterac_profile_edit_cancelDialogBackButton),
            "cancel",
            "cancel",
            EbkButton.ButtonType.Secondary
        )
    )

    /**
     * Ignores both arguments and sets the edit page title as both the shown text and the
     * accessibility text.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(
            getString(R.string.interacProfile_edit_pageTitle),
            getString(R.string.interacProfile_edit_pageTitle)
        )
    }

    // On the input form step, action 1 runs the orchestrator directly instead of the given listener
    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        // The !! throws if currentStepScreen is not set, and the class check is exact, so a
        // subclass of the input form does not match; action 2 on the input form step, for example,
        // falls to the else branch with the given listener.
        return when {
            currentStepScreen!!.javaClass == CreateInteracProfileInputFormFragment::class.java &&
                    actionVariation.actionId == 1 -> super.getButtonInstance(
                actionVariation,
                clientId
            ) { view ->
                executeOrchestrator(actionVariation)
            }
            else -> super.getButtonInstance(actionVariation, clientId, clickListener)
        }
    }

    override fun onOrchestratorComplete(){

    }
}
