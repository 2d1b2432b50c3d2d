/*
 * Hosts the create-profile orchestrator flow and adjusts the base orchestrator's page title,
 * cancel dialog, exit behaviour and step buttons. The cancel dialog's strings come from a Context
 * injected through Koin, which is resolved while the fragment is being built. On the input form
 * step, the button for action 1 is rewired to run the orchestrator directly. Cancelling the flow
 * pops this fragment off the navigation back stack.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile

import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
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

open class OrchestratorCreateInteracProfileFragment : OrchestratorBaseFragment<OrchestratorCreateInteracProfileViewModel>(OrchestratorCreateInteracProfileViewModel::class) {

    /**
     * Page identifier handed to the base orchestrator for this flow.
     */
    override var applicationPageId: String? = "5001"

    val inputStepSavedData: CreateInteracProfileInputFormViewModel.InteracProfileScreenData? = null
    val inputStepAdditionalData: CreateInteracProfileInputFormViewModel.InteracProfileAdditionalData? = null

    private val contextAux: Context by inject()

    /**
     * The lazy inject is read here during construction, so Koin must already provide a Context
     * before the fragment is instantiated. The same instance is reused by both cancel getters.
     */
    private val confirmButton = EbkAlertButtonObj(
        contextAux.getString(R.string.generic_cancelDialogConfirmButton),
        contextAux.getString(R.string.accessibilityGeneric_cancelDialogConfirmButton),
        "confirmCancel", "confirmCancel",
    )

    /**
     * Ignores the incoming title and always shows the profile title resource, while still passing
     * the caller's accessibility text through.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.interacProfile_pageTitle), accessibilityText)
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj?
        get() = confirmButton

    /**
     * A new popup description is built on every read. It has an informational type with no icon,
     * the shared confirm button and a secondary-style back button tagged "cancel".
     */
    override val cancelDialogData: EbkPopupAlertData
        get() = EbkPopupAlertData(
            EbkPopupAlertType.Informational, iconVisibility = false, null,
            contextAux.getString(R.string.general_cancelDialogTitle),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogTitle),
            contextAux.getString(R.string.general_cancelDialogMessage),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogMessage),
            confirmButton,
            EbkAlertButtonObj(
                contextAux.getString(R.string.generic_cancelDialogBackButton),
                contextAux.getString(R.string.accessibilityGeneric_cancelDialogBackButton), "cancel", "cancel", EbkButton.ButtonType.Secondary
            )
        )

    /**
     * Completing the flow triggers no navigation here, so the fragment stays where it is.
     */
    override fun onOrchestratorComplete() {
        // Nothing
    }

    override fun onOrchestratorCanceled() {
        super.onOrchestratorCanceled()
        // Runs after the base cancel handling, so the base cleanup happens before the fragment
        // leaves the screen.
        findNavController().popBackStack()
    }

    /**
     * Chooses the click behaviour per step and action. For example, on the input form step
     * actionId 1 runs executeOrchestrator(actionVariation), while actionId 2 keeps the caller's
     * listener.
     */
    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {

        val buttonInstance: EbkButton
        // Requires a current step screen and throws NullPointerException if there is none.
        with(currentStepScreen!!) {

            // Matches the exact runtime class, so a subclass of the input form fragment takes the
            // else branch.
            buttonInstance = when (this.javaClass) {
                CreateInteracProfileInputFormFragment::class.java -> {
                    if (actionVariation.actionId == 1) {
                        super.getButtonInstance(actionVariation, clientId, View.OnClickListener {
                            // The qualified this is needed because inside with() the plain this is
                            // the step screen.
                            this@OrchestratorCreateInteracProfileFragment.executeOrchestrator(actionVariation)
                        })
                    } else {
                        super.getButtonInstance(actionVariation, clientId, clickListener)
                    }
                }

                else -> super.getButtonInstance(actionVariation, clientId, clickListener)
            }

        }
        return buttonInstance



    }

}
