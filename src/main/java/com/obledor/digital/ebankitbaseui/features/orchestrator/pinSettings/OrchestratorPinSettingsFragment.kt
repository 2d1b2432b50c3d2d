/*
 * Screen for the PIN settings orchestrator flow. It binds the base fragment to its view model
 * class and overrides the base hooks with fixed values.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pinSettings

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

class OrchestratorPinSettingsFragment :
    OrchestratorBaseFragment<OrchestratorPinSettingsViewModel>(
        OrchestratorPinSettingsViewModel::class
    ) {
    /**
     * Page identifier kept as a string in a mutable property, so it can be reassigned after
     * construction.
     */
    override var applicationPageId: String? = "3096"

    /**
     * The getter runs on each access and returns null, so no cancel dialog content is supplied
     * here.
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    /**
     * Nothing happens here when the orchestration finishes.
     */
    override fun onOrchestratorComplete() {
        //NOOP
    }
}
