/*
 * Empty-state error step for user access, showing a no-access warning image with a title, a
 * message and the base class's OK action.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.error

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData

open class SingleUserEmptyStateFragment : BaseErrorStepFragment() {
    override fun getErrorData(): ErrorData {
        // Unlike the invalid-profile step, this one supplies a title resource.
        return ErrorData(
            requireContext(),
            R.drawable.ic_warning_no_access_large,
            null,
            titleResource = R.string.security_manageUserAccessErrorStateTitle,
            messageResource = R.string.security_manageUserAccessErrorStateMessage,
            okButton = getErrorActionData()
        )
    }
}
