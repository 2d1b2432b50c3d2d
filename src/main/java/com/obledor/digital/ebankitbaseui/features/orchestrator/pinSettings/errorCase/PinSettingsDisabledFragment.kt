/*
 * Error step for when PIN settings are unavailable. It hands the base error fragment a lock image
 * and an unavailable message.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pinSettings.errorCase

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData

class PinSettingsDisabledFragment: BaseErrorStepFragment() {
    /**
     * Builds a new ErrorData on each call, leaving both middle fields null. requireContext throws
     * if the fragment is not attached.
     */
    override fun getErrorData(): ErrorData =
        ErrorData(
            requireContext(),
            R.drawable.orchestrator_error_empty_lock,
            null,
            null,
            R.string.orchestrator_unavailableErrorMessage,
            getErrorActionData()
        )
}
