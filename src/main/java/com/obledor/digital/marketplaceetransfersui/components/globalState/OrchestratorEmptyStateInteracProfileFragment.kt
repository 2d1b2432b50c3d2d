/*
 * Hosts the interac-profile empty-state flow as an orchestrator with page id "5020", a cancel
 * confirmation popup and its own handling of the home action. The popup texts come from a
 * Koin-injected Context. One shared confirm button object serves both as the popup's confirm
 * button and as the value of cancelDialogButtonConfirmation. Button creation swaps in an
 * executeOrchestrator click for action id 1 on the consult-profile step.
 */
package com.obledor.digital.marketplaceetransfersui.components.globalState

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment.ConsultInteracProfileFragment
import org.koin.android.ext.android.inject

class OrchestratorEmptyStateInteracProfileFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {

    /**
     * Must stay declared above confirmButton: property initializers run in order, and
     * confirmButton reads contextAux during construction, which also makes Koin resolve the
     * Context at that point.
     */
    private val contextAux: Context by inject()
    override var applicationPageId: String? = "5020"

    private val confirmButton = EbkAlertButtonObj(
        contextAux.getString(R.string.generic_cancelDialogConfirmButton),
        contextAux.getString(R.string.accessibilityGeneric_cancelDialogConfirmButton),
        "confirmCancel",
        "confirmCancel")

    /**
     * The getter builds a new popup data object on each access, but every one reuses the single
     * confirmButton instance.
     */
    override val cancelDialogData: EbkPopupAlertData get() {
        val cancelButton = EbkAlertButtonObj(
            contextAux.getString(R.string.generic_cancelDialogBackButton),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogBackButton),
            "cancel",
            "cancel",
            EbkButton.ButtonType.Secondary,
        )

        return EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            contextAux.getString(R.string.general_cancelDialogTitle),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogTitle),
            contextAux.getString(R.string.general_cancelDialogMessage),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogMessage),
            confirmButton,
            cancelButton
        )
    }

    /**
     * Returns the same instance that the popup uses as its confirm button, so both refer to one
     * object.
     */
    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return confirmButton;
    }

    override fun onOrchestratorComplete() {

    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {

        // Throws if no step screen is set when a button is requested.
        val currentStepScreen = currentStepScreen!!

        // The class match is exact, so a subclass of ConsultInteracProfileFragment takes the else
        // path. For action id 1 the given clickListener is ignored, and the click runs
        // executeOrchestrator with that action.
        return if (currentStepScreen::class.java == ConsultInteracProfileFragment::class.java && actionVariation.actionId == 1) {
            super.getButtonInstance(actionVariation, clientId) {
                executeOrchestrator(actionVariation)
            }
        } else {
            super.getButtonInstance(actionVariation, clientId, clickListener)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home pops the parent fragment's back stack; the method returns false for every
                // item, home included.
                parentFragment?.findNavController()?.popBackStack()
            }
        }
        return false
    }
}
