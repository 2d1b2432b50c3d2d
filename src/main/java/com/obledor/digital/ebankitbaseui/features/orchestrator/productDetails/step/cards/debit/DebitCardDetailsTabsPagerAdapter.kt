/*
 * Two-tab pager below the selected debit card: the first tab shows the card's details, the second
 * its transactions. getTabsAdapter passes its parameters in this constructor's order: lifecycle,
 * fragment manager, internal id, detail data, selection.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.details.DebitCardDetailsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.details.DebitCardDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.transactions.DebitCardTransactionsFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class DebitCardDetailsTabsPagerAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val internalId: String?,
    private val debitCardDetails: Any?,
    private val productSelectedData: Any?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            DebitCardDetailsFragment.newInstance(
                internalId,
                debitCardDetails as? DebitCardDetailsViewModel.DebitCardDetailsData,
                productSelectedData as? ProductSelectedData
            )
        } else DebitCardTransactionsFragment.newInstance(internalId)

    /**
     * Fixed at two to match the two branches of createFragment.
     */
    override fun getItemCount(): Int = 2
}
