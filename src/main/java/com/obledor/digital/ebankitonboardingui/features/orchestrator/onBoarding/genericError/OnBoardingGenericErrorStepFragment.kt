/*
 * Gives BaseErrorStepFragment the onboarding error screen's content: an alert animation, title and
 * message strings, and the base class's OK action.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.genericError

import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData
import com.obledor.digital.ebankitonboardingui.R

class OnBoardingGenericErrorStepFragment: BaseErrorStepFragment() {

    /**
     * requireContext throws if the fragment is not attached, so this must only run while attached.
     */
    override fun getErrorData(): ErrorData {
        return ErrorData(
            requireContext(),
            iconResource = null,
            iconAnimationIdRes = R.raw.alert_error_animation,
            titleResource = R.string.onboarding_errorStateTitle,
            messageResource = R.string.onboarding_errorStateMessage,
            okButton = getErrorActionData()
        )
    }
}
