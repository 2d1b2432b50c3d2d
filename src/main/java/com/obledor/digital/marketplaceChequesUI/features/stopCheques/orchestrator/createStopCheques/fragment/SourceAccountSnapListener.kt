/*
 * Keeps the fragment's source account in step with the carousel's snapped position. On each snap
 * it moves the dots indicator and stores the account at that index as selected. It then pushes
 * that account to the fragment and clears the fragment's fields when the account changed.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment

import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener

class SourceAccountSnapListener(
    private val view: RecyclerView,
    private val fragment: CreateStopChequesFragment,
    private val listAccounts: List<EbkProductItem>
) : OnSnapPositionChangeListener {
    override fun onSnapPositionChange(position: Int) {
        view.requestFocus()

        fragment.run {
            bindingManager.dotsView?.onPageChange(position)
            // The position indexes listAccounts directly, so that list must match the carousel
            // items. The change check must run before the assignment below.
            val isModifiedAccount = selectedSourceAccount != listAccounts[position]
            selectedSourceAccount = listAccounts[position]
            updatedSelectedSourceAccount(selectedSourceAccount, true)
            if (isModifiedAccount) cleanFields()
        }
    }
}
