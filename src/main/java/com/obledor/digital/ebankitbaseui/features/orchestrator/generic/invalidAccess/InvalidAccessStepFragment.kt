/*
 * Builds the error screen data for an orchestrator step where access is refused: a large no-access
 * warning drawable and the invalid-access message, plus the base class's action data, with no
 * animation.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.invalidAccess

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData

class InvalidAccessStepFragment : BaseErrorStepFragment() {
    override fun getErrorData(): ErrorData {
        return ErrorData(
            requireContext(),
            R.drawable.ic_warning_no_access_large,
            null,
            null,
            R.string.orchestrator_invalidAccessMessage,
            getErrorActionData()
        )
    }
}
