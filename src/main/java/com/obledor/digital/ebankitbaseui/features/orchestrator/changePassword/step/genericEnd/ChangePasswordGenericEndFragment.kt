/*
 * Overrides the done action on the final change-password step. Instead of finishing at once, it
 * shows an alert popup with a single OK button. Only a click on that button calls
 * updateSessionEndStatusChangePassword on the view model.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword.step.genericEnd

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic.TransactionGenericEndFragment
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType

class ChangePasswordGenericEndFragment : TransactionGenericEndFragment() {

    companion object {
        /**
         * Used as both the result key and the click key of the OK button.
         */
        const val ALERT_CONFIRM_BUTTON_KEY = "alertConfirmButton"
    }

    override fun onDoneButtonClicked() {
        val confirmAlertButton = EbkAlertButtonObj(
            text = getString(R.string.general_ok),
            accessibilityText = getString(R.string.general_ok),
            alertResultKey = ALERT_CONFIRM_BUTTON_KEY,
            buttonClickKey = ALERT_CONFIRM_BUTTON_KEY
        )
        val alertData = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Alert,
            iconVisibility = false,
            titleText = getString(R.string.myProfile_securityChangePasswordDonePopUpTitle),
            titleAccessibilityText = getString(R.string.myProfile_securityChangePasswordDonePopUpTitle),
            messageText = getString(R.string.myProfile_securityChangePasswordDonePopUpMessage),
            messageAccessibilityText = getString(R.string.myProfile_securityChangePasswordDonePopUpMessage),
            buttonObj = confirmAlertButton
        )
        // The listener is registered with the same button object that goes into alertData, before
        // the popup is shown.
        setPopupAlertEbkButtonClickListener(confirmAlertButton) {
            viewModel.updateSessionEndStatusChangePassword()
        }
        showPopupAlertDialog(alertData)
    }
}
