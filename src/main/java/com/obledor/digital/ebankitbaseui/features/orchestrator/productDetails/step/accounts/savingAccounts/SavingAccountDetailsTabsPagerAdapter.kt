/*
 * Supplies the two pages of the saving account details pager. One page shows the parsed detail
 * record and selected product, and the other lists transactions for the same internalId.
 * ViewPager2 asks getItemCount for the page count and createFragment for each position.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.details.SavingAccountDetailsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.details.SavingAccountDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.transactions.SavingAccountTransactionsFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class SavingAccountDetailsTabsPagerAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val internalId: String?,
    private val savingAccountDetails: Any?,
    private val productSelectedData: Any?
): FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Position 0 is the details tab; any other position, here only 1, gives the transactions tab,
     * which receives only internalId.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Both arguments are typed Any? and narrowed with safe casts, so a value of another
            // type reaches the fragment as null instead of throwing.
            0 -> SavingAccountDetailsFragment.newInstance(internalId, savingAccountDetails as? SavingAccountDetailsViewModel.SavingAccountDetailsData, productSelectedData as? ProductSelectedData)
            else -> SavingAccountTransactionsFragment.newInstance(internalId)
        }
    }

    /**
     * Fixed at two pages to match the two branches of createFragment; adding a tab means changing
     * both.
     */
    override fun getItemCount(): Int {
        return 2
    }
}
