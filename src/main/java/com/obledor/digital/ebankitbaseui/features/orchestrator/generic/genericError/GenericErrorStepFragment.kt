/*
 * Builds the error screen data for a generic orchestrator error step: an alert animation and the
 * general error message, plus the base class's action data, with the two other arguments left
 * null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.genericError

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData

class GenericErrorStepFragment: BaseErrorStepFragment() {
    override fun getErrorData(): ErrorData {
        return ErrorData(
            requireContext(),
            null,
            R.raw.alert_error_animation,
            null,
            R.string.general_errorMessage,
            getErrorActionData()
        )
    }
}
