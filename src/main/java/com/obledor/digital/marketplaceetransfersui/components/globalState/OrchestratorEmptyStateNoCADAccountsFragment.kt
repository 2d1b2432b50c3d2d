/*
 * Runs an orchestrated flow through OrchestratorBaseFragment and adjusts three of its hooks: the
 * click handler given to a step's action button, the content of the cancel confirmation dialog,
 * and the toolbar home action. Button creation checks the class of the step now on screen. On the
 * Interac profile step it replaces the caller's listener for action 1. The dialog strings come
 * from a Context injected through Koin.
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

class OrchestratorEmptyStateNoCADAccountsFragment :
        OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {

    override var applicationPageId: String? = "5022"

    override fun onOrchestratorComplete() {
    }

    /**
     * This sits above the fields that read it because property initializers run in declaration
     * order, so the injection delegate must exist before getString is called on it.
     */
    private val contextAux: Context by inject()
    /**
     * This string is resolved once, when the fragment is constructed, so the Koin Context must
     * already be registered at that point.
     */
    private val confirmButtonTitle = contextAux.getString(R.string.generic_cancelDialogConfirmButton)
    private val confirmButtonAccessibilityLabel = contextAux.getString(R.string.accessibilityGeneric_cancelDialogConfirmButton)
    /**
     * One instance is shared by cancelDialogButtonConfirmation and the dialog from
     * cancelDialogData, so both use the same "confirmCancel" button.
     */
    private val confirmButton = EbkAlertButtonObj(
            confirmButtonTitle,
            confirmButtonAccessibilityLabel,
            "confirmCancel",
            "confirmCancel"
    )

    override fun getButtonInstance(
            actionVariation: ActionVariation,
            clientId: String?,
            clickListener: View.OnClickListener
    ): EbkButton {
        // This throws if no step screen is set. Inside with, javaClass is the step screen's class
        // and is matched exactly, so subclasses of ConsultInteracProfileFragment take the else
        // branch.
        return with(currentStepScreen!!) {
            when (javaClass) {
                ConsultInteracProfileFragment::class.java -> {
                    when (actionVariation.actionId) {
                        // On the Interac profile step, action 1 runs the orchestrator directly
                        1 -> {
                            super.getButtonInstance(
                                    actionVariation,
                                    clientId
                            ) {
                                // The qualified this selects the fragment instead of the step
                                // screen that with made the receiver. The incoming clickListener
                                // is ignored for this action.
                                this@OrchestratorEmptyStateNoCADAccountsFragment.executeOrchestrator(actionVariation)
                            }
                        }
                        else -> {
                            // For example, on the Interac profile step with actionId 2, the
                            // caller's clickListener passes through unchanged.
                            super.getButtonInstance(actionVariation, clientId, clickListener)
                        }
                    }
                }
                else -> {
                    super.getButtonInstance(actionVariation, clientId, clickListener)
                }
            }
        }
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() {
        return confirmButton
    }

    override val cancelDialogData: EbkPopupAlertData get() {
        // Every read builds a new back button and new dialog data, while the confirm button is the
        // stored one.
        val backButtonTitle = contextAux.getString(R.string.generic_cancelDialogBackButton)
        val backButtonAccessibilityLabel = contextAux.getString(R.string.accessibilityGeneric_cancelDialogBackButton)
        val backButton = EbkAlertButtonObj(
                backButtonTitle,
                backButtonAccessibilityLabel,
                "cancel",
                "cancel",
                EbkButton.ButtonType.Secondary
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
                backButton,
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // This pops the parent fragment's navigation back stack. If there is no parent
            // fragment, nothing happens.
            this.parentFragment?.findNavController()?.popBackStack()
        }
        // The method returns false for every item, home included, so the event counts as not
        // consumed and other handlers may still process it.
        return false
    }
}
