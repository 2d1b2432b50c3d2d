/*
 * Replaces the fragment at tab position 1 of the current account details pager with a marketplace
 * transactions fragment, which receives only the internal id. All other positions and every
 * constructor argument go unchanged to CurrentAccountDetailsTabsPagerAdapter.
 */
package com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.CurrentAccountDetailsTabsPagerAdapter

class MarketplaceCurrentAccountDetailsTabsPagerAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val internalId: String?,
    private val accountDetail: Any?,
    private val productSelectedData: Any?
) : CurrentAccountDetailsTabsPagerAdapter(
    lifecycle,
    fragmentManager,
    internalId,
    accountDetail,
    productSelectedData,
) {
    /**
     * Positions are zero-based, so 1 is the second tab. accountDetail and productSelectedData are
     * stored but not read by this override.
     */
    override fun createFragment(position: Int): Fragment {
        // The transactions tab uses the marketplace fragment; every other tab comes from the base adapter
        return when (position) {
            1 -> MarketplaceCurrentAccountTransactionsFragment.newInstance(internalId)
            else -> super.createFragment(position)
        }
    }
}
