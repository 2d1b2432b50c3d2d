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

    /**
     * Fixed page id for this screen, kept as a string.
     */
    override var applicationPageId: String? = "2064"

    /**
     * Cancel prompt for this flow. Dismiss is disabled, so the user must pick either the confirm
     * button or the "cancel" back button.
     */
    override fun getCancelDialogData(): EbkPopupAlertData {
        // The bare null fills the third parameter. It only compiles while type and
        // isDismissAvailable stay first and second.
        return EbkPopupAlertData(type = EbkPopupAlertType.Informational,
            isDismissAvailable = false,
            null,
            primaryButtonObj = getCancelDialogButtonConfirmation(),
            title = getString(R.string.myProfile_securityChangePasswordCancelDialogTitle),
            contentDescription = getString(R.string.myProfile_securityChangePasswordCancelDialogTitle),
            message = getString(R.string.myProfile_securityChangePasswordCancelDialogMessage),
            messageContentDescription = getString(R.string.myProfile_securityChangePasswordCancelDialogMessage),
            secondaryButtonObj = EbkAlertButtonObj(text = getString(R.string.myProfile_securityChangePasswordCancelDialogBackButton),
                contentDescription = getString(R.string.myProfile_securityChangePasswordCancelDialogBackButton),
                onClickTag = "cancel",
                testTag = "cancel",
                type = EbkButton.ButtonType.Secondary))
    }

    override fun getCancelDialogButtonConfirmation(): EbkAlertButtonObj? {
        // Arguments are positional, so their order must match the constructor's. "confirmCancel"
        // serves as both the click tag and the test tag.
        return EbkAlertButtonObj(
            getString(R.string.myProfile_securityChangePasswordCancelDialogConfirmButton).toDisplay(),
            getString(R.string.myProfile_securityChangePasswordCancelDialogConfirmButton).toDisplay(),
            "confirmCancel",
            "confirmCancel")
    }

    override fun onOrchestratorComplete() {

    }
}
