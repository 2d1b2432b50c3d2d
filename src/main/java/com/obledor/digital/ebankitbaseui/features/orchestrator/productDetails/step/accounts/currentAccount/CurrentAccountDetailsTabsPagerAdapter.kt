/*
 * A ViewPager2 adapter with two tabs for one current account: the details fragment at position 0
 * and the transactions fragment otherwise. The detail and selection are held as `Any?` and cast
 * with `as?` only when the details fragment is created, so a value of another type arrives there
 * as null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.details.CurrentAccountDetailsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.details.CurrentAccountDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.transactions.CurrentAccountTransactionsFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class CurrentAccountDetailsTabsPagerAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val internalId: String?,
    private val accountDetail: Any?,
    private val productSelectedData: Any?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The page count is fixed; position 1 is the transactions tab.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            // Receives the id, detail and selection that the main fragment passed in through Koin
            // parameters.
            0 -> CurrentAccountDetailsFragment.newInstance(
                internalId,
                accountDetail as? CurrentAccountDetailsViewModel.CurrentAccountDetailsData,
                productSelectedData as? ProductSelectedData
            )
            else -> CurrentAccountTransactionsFragment.newInstance(internalId)
        }
}
