/*
 * Fills in the error step's content for an empty account list: a warning icon, the empty-alert
 * title and message, and an OK button taken from the base step's action data.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.genericErrors

import com.obledor.digital.ebankitaccountgroupsui.R
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData

/**
 * Custom Error Step to define what else do on errors.
 */
open class NoAvailableGroupsFragment : BaseErrorStepFragment() {

    /**
     * Needs the fragment to be attached to a context, because requireContext throws otherwise.
     */
    override fun getErrorData(): ErrorData =
        ErrorData(requireContext(),
            iconResource = R.drawable.ic_warning_no_access_large,
            titleResource = R.string.accountList_emptyAlertTitle,
            messageResource = R.string.accountList_emptyAlertMessage,
            okButton = getErrorActionData())
}
