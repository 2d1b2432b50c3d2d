/*
 * Supplies a ViewPager2 with one page, the prepaid card details fragment. The arguments are stored
 * untyped and cast only when the fragment is created. An argument of a different type reaches the
 * fragment as null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid.details.PrepaidCardDetailsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid.details.PrepaidCardDetailsViewModel
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class PrepaidCardDetailsTabsPagerAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val internalId: String,
    private val prepaidCardDetails: Any?,
    private val productSelectedData: Any?
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * With a count of one, the pager only asks for position 0.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * The position is ignored. The as? casts turn a mismatched argument into null instead of
     * throwing.
     */
    override fun createFragment(position: Int): Fragment {

        return PrepaidCardDetailsFragment.newInstance(
            internalId,
            prepaidCardDetails as? PrepaidCardDetailsViewModel.PrepaidCardDetailsData,
            productSelectedData as? ProductSelectedData
        )


    }
}
