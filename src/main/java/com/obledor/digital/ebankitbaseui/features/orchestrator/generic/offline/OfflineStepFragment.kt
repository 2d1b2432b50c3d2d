/*
 * Builds the ErrorData for the offline error step, which BaseErrorStepFragment renders with the
 * offline warning icon, the offline transaction title and message, and the button action from
 * getErrorActionData.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.offline

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData

open class OfflineStepFragment : BaseErrorStepFragment() {

    override fun getErrorData(): ErrorData =
        ErrorData(
            context = requireContext(),
            iconResource = R.drawable.ic_warning_offline_large,
            null,
            titleResource = R.string.offline_transactionTitle,
            messageResource = R.string.offline_transactionMessage,
            okButton = getErrorActionData()
        )

}
