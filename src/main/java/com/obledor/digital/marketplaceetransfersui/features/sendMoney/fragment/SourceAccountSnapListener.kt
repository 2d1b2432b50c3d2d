/*
 * Handles the source-account carousel settling on a position. It focuses the list, moves the page
 * dots, and stores the account at that position as the fragment's selected source account. Fields
 * are cleared only when the account changed and the view model does not report a favourite flow.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener

internal class SourceAccountSnapListener(
  private val view: RecyclerView, private val fragment: SendMoneyFragment, private val listAccounts: List<EbkProductItem>
) : OnSnapPositionChangeListener {

  override fun onSnapPositionChange(position: Int) {
    view.requestFocus()
    fragment.binding.sourceAccountsDotsView.onPageChange(position)
    val lastSelectedAccount = fragment.selectedSourceAccount
    // position must be a valid index into listAccounts. The old account is read before the
    // overwrite so this check sees it.
    val isChangedAccount = lastSelectedAccount != listAccounts[position]
    fragment.selectedSourceAccount = listAccounts[position]
    fragment.selectedSourceAccount?.let {
      fragment.updatedSelectedSourceAccount(it, true)
      if (isChangedAccount && fragment.viewModel.isFromFavourite().not()) {
        fragment.cleanFields()
      }
    }
  }

}
