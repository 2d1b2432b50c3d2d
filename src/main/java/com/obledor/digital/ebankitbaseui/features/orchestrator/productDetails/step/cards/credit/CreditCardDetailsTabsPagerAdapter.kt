/*
 * Supplies a fixed two-page ViewPager2 adapter: card details first, then card transactions. The
 * details and the selection arrive untyped and are cast safely when page 0 is created, so a value
 * of the wrong type reaches the details fragment as null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.details.CreditCardDetailsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.details.CreditCardDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.transactions.CreditCardTransactionsFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class CreditCardDetailsTabsPagerAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val internalId: String?,
    private val creditCardDetails: Any?,
    private val productSelectedData: Any?,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The count is fixed at 2, so createFragment's else branch handles only position 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CreditCardDetailsFragment.newInstance(
                internalId,
                creditCardDetails as? CreditCardDetailsViewModel.CreditCardDetailsData,
                productSelectedData as? ProductSelectedData
            )

            else -> CreditCardTransactionsFragment.newInstance(
                internalId.orEmpty()
            )
        }
    }
}
