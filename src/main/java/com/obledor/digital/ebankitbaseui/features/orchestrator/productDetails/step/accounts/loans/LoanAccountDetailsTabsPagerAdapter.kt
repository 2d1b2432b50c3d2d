/*
 * Supplies a two-page ViewPager2 adapter for a loan account, where page 0 shows the loan details
 * and any other position shows its transactions. The constructor values are kept and passed into
 * each fragment's newInstance whenever ViewPager2 asks for a page. The untyped detail and
 * selection objects are cast to their expected types only at that point.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.details.LoanAccountDetailsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.details.LoanAccountDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.transactions.LoanAccountTransactionsFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class LoanAccountDetailsTabsPagerAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val internalId: String?,
    private val loanAccountDetail: Any?,
    private val productSelectedData: Any?,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Any position other than 0 gets the transactions page; a detail or selection object of the
     * wrong type becomes null through as? instead of throwing.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) LoanAccountDetailsFragment.newInstance(
            internalId = internalId,
            loanAccountDetail = loanAccountDetail as? LoanAccountDetailsViewModel.LoanAccountDetailsData,
            productSelectedData = productSelectedData as? ProductSelectedData
        )
        else LoanAccountTransactionsFragment.newInstance(internalId = internalId)
    }
}
