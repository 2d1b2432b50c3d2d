/*
 * Builds the error page shown at the end of the contract flow when the device is invalid, using a
 * large warning icon and fixed title and message.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.error

import androidx.annotation.Keep
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData

@Keep
open class InvalidDeviceEndPageFragment : BaseErrorStepFragment() {
    /**
     * Passes null for the slot after the icon, and the actions come from the base class's
     * getErrorActionData.
     */
    override fun getErrorData(): ErrorData =
        ErrorData(
            requireContext(),
            R.drawable.ic_warning_error_large,
            null,
            R.string.omnichannelContract_advancedStandardEmptyTitle,
            R.string.omnichannelContract_advancedStandardEmptyMessage,
            getErrorActionData()
        )

}
