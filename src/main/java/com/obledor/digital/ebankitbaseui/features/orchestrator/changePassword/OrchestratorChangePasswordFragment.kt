/*
 * Configures the change-password orchestrator screen by binding the shared orchestrator base
 * fragment to its view model class and giving it the page id "2064". It also builds the
 * cancel-confirmation popup from string resources. That popup pairs a confirm button keyed
 * "confirmCancel" with a secondary back button keyed "cancel".
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

class OrchestratorChangePasswordFragment :
    OrchestratorBaseFragment<OrchestratorChangePasswordViewModel>(
        OrchestratorChangePasswordViewModel::class
    ) {

    override var applicationPageId: String? = "2064"

    /**
     * This is a getter, so each read builds a new popup object and fetches its strings again. The
     * same resource fills both the visible and the accessibility text of the title, message and
     * back button.
     */
    override val cancelDialogData: EbkPopupAlertData get() {
        return EbkPopupAlertData(alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            null,
            buttonObj = cancelDialogButtonConfirmation,
            titleText = getString(R.string.myProfile_securityChangePasswordCancelDialogTitle),
            titleAccessibilityText = getString(R.string.myProfile_securityChangePasswordCancelDialogTitle),
            messageText = getString(R.string.myProfile_securityChangePasswordCancelDialogMessage),
            messageAccessibilityText = getString(R.string.myProfile_securityChangePasswordCancelDialogMessage),
            secondaryButtonObj = EbkAlertButtonObj(text = getString(R.string.myProfile_securityChangePasswordCancelDialogBackButton),
                accessibilityText = getString(R.string.myProfile_securityChangePasswordCancelDialogBackButton),
                alertResultKey = "cancel",
                buttonClickKey = "cancel",
                buttonType = EbkButton.ButtonType.Secondary))
    }

    /**
     * Both the displayed and the accessibility text pass through toDisplay. cancelDialogData reads
     * this getter, so each popup gets a new button object.
     */
    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return EbkAlertButtonObj(
            getString(R.string.myProfile_securityChangePasswordCancelDialogConfirmButton).toDisplay(),
            getString(R.string.myProfile_securityChangePasswordCancelDialogConfirmButton).toDisplay(),
            "confirmCancel",
            "confirmCancel")
    }

    override fun onOrchestratorComplete() {

    }
}
