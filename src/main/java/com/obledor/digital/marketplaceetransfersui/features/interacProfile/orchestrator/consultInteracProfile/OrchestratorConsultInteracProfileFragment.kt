/*
 * Supplies the base orchestrator with the settings for one flow: a fixed page id, a fixed page
 * title, a two-button cancel dialog, and custom button wiring for the consult step. Dialog texts
 * come from an injected Context rather than the fragment's own, because the confirm button is
 * built in a field initializer before the fragment has a context. On the consult step, the button
 * with action id 1 runs the orchestrator with its own action; every other button keeps the base
 * behaviour. The step fragment reads inputStepSavedData from this class through its parent
 * reference.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile

import android.content.Context
import android.view.View
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment.ConsultInteracProfileFragment
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment.ConsultInteracProfileViewModel
import org.koin.android.ext.android.inject

open class  OrchestratorConsultInteracProfileFragment :
    OrchestratorBaseFragment<OrchestratorConsultInteracProfileViewModel>(OrchestratorConsultInteracProfileViewModel::class) {

    /**
     * Only this class can assign it; when it is non-null, ConsultInteracProfileFragment.setupUI
     * uses it instead of the step body's dataToFillScreen.
     */
    var inputStepSavedData: ConsultInteracProfileViewModel.InteracProfileDetailScreenData? = null
        private set
    /**
     * Koin resolves this lazily, on first read, and the first read happens during construction in
     * the confirmButton initializer below. Koin must therefore already be started when the
     * fragment is instantiated.
     */
    private val contextAux: Context by inject()
    override var applicationPageId: String? = "5003"


    /**
     * A single instance backs both cancelDialogButtonConfirmation and the primary button of
     * cancelDialogData, so both report the same "confirmCancel" keys.
     */
    private val confirmButton = EbkAlertButtonObj(
        text = contextAux.getString(R.string.generic_cancelDialogConfirmButton),
        accessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogConfirmButton),
        alertResultKey = "confirmCancel",
        buttonClickKey = "confirmCancel",
    )

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj
        get() = confirmButton

    /**
     * Rebuilt and its strings re-read on every access; the secondary button's "cancel" keys let
     * its result be told apart from the confirm button's.
     */
    override val cancelDialogData: EbkPopupAlertData
        get() = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            buttonObj = confirmButton,
            secondaryButtonObj = EbkAlertButtonObj(
                text = contextAux.getString(R.string.generic_cancelDialogBackButton),
                accessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogBackButton),
                alertResultKey = "cancel",
                buttonClickKey = "cancel",
                buttonType = EbkButton.ButtonType.Secondary,
            ),
            titleText = contextAux.getString(R.string.general_cancelDialogTitle),
            titleAccessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogTitle),
            messageText = contextAux.getString(R.string.general_cancelDialogMessage),
            messageAccessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogMessage),
        )

    override fun onOrchestratorComplete() {}

    /**
     * Ignores the title it receives and always shows the interacProfile_pageTitle string, passing
     * the accessibility text through unchanged.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.interacProfile_pageTitle), accessibilityText)
    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        // Requires currentStepScreen to be set, or the !! throws NullPointerException. The match
        // is on the exact class, so a subclass of ConsultInteracProfileFragment falls to the else
        // branch.
        return when (currentStepScreen!!.javaClass) {
            ConsultInteracProfileFragment::class.java -> {
                when (actionVariation.actionId) {
                    // For action id 1 the caller's clickListener is dropped, and the click runs
                    // executeOrchestrator with this same actionVariation.
                    1 -> {
                        super.getButtonInstance(
                            actionVariation,
                            clientId,
                            {
                                val action = actionVariation
                                executeOrchestrator(action)
                            }
                        )
                    }
                    else -> {
                        super.getButtonInstance(
                            actionVariation,
                            clientId,
                            clickListener
                        )
                    }
                }
            }
            else -> {
                super.getButtonInstance(
                    actionVariation,
                    clientId,
                    clickListener
                )
            }
        }
    }

}
