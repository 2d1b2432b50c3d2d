/*
 * Handles the source account carousel snapping to a new position. It moves the dot indicator,
 * stores the account at that position as the fragment's selected source, and drops a beneficiary
 * whose tag matches. If the account changed, it clears the entered fields and rebuilds the
 * beneficiary selector for the new source. Grouped screens also push the selection to the view
 * model.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener

internal class SourceAccountSnapListener (private val view: RecyclerView, private val fragment: TransferToMyAccountInputFormFragment, private val listAccounts: List<EbkProductItem>) : OnSnapPositionChangeListener {
    override fun onSnapPositionChange(position: Int) {
        view.requestFocus()
        fragment.binding?.sourceAccountsDotsView?.onPageChange(position)
        // Compared before the reassignment, so snapping back onto the same account keeps the
        // fields and the beneficiary list.
        var shouldCleanFields = fragment.selectedSourceAccount != listAccounts.get(position)
        fragment.selectedSourceAccount = listAccounts.get(position)
        // Keeps source and beneficiary from being the same account, matched by mTag.
        if (fragment.selectedSourceAccount.mTag == fragment.selectedBeneficiaryAccount?.mTag) {
            fragment.selectedBeneficiaryAccount = null
        }
        fragment.updatedSelectedSourceAccount(fragment.selectedSourceAccount, true)
        if(shouldCleanFields){
            fragment.cleanFields()
            fragment.setupBeneficiaryAccountSelector(fragment.viewModel.getListAccountsForBeneficiaryAccountSelector(fragment.selectedSourceAccount))
        }

        if (fragment.screenInitialData?.groupsInfo?.hasGroup == true) {
            fragment.viewModel.updateScreenData(true, fragment.selectedSourceAccount, fragment.screenInitialData?.groupsInfo?.selectedSourceGroup, fragment.screenInitialData?.sourceAccounts?.toMutableList())
        }
    }

}
