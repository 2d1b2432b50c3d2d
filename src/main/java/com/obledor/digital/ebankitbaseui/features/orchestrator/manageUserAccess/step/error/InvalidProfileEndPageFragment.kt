/*
 * Error step for an invalid profile that shows a lock image and the invalid-profile message with
 * the base class's OK action.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.error

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData

open class InvalidProfileEndPageFragment : BaseErrorStepFragment() {
    override fun getErrorData(): ErrorData {
        // The third argument and the title are null, so no title resource is given.
        return ErrorData(
            requireContext(),
            R.drawable.ic_empty_lock,
            null,
            titleResource = null,
            messageResource = R.string.general_invalidProfileMessage,
            okButton = getErrorActionData()
        )
    }
}
