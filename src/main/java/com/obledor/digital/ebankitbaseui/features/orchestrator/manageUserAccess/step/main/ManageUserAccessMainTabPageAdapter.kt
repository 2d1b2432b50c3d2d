/*
 * Supplies exactly two pager pages, each a ManageUserAccessTabsFragment built from the same
 * contract users data and listener. The pages differ only in the integer passed to newInstance.
 * Pages are managed through the given fragment manager and lifecycle.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.tabs.ManageUserAccessTabsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.ManageUserAccessActionsListener

open class ManageUserAccessMainTabPageAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val userAccessList: ManageUserAccessMainViewModel.ContractUsersData,
    private val manageUserAccessActionsListener : ManageUserAccessActionsListener? = null

) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Fixed at two, matching the two labels the main fragment maps positions to.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            // Position 0 passes 5 and every other position passes 6; the listener may be null when
            // none is supplied.
            ManageUserAccessTabsFragment.newInstance(userAccessList, 5, manageUserAccessActionsListener)
        } else {
            ManageUserAccessTabsFragment.newInstance(userAccessList, 6, manageUserAccessActionsListener)
        }
    }
}
