/*
 * Supplies the two pages of a ViewPager2 schedule-options pager: position 0 becomes a one-off page
 * and every other position a recurrent page, both built from the same scheduleOptionsUiData.
 * createFragment stores each page it builds in a field. getCurrentFragment checks the
 * fragmentManager first and falls back to those fields.
 */
package com.obledor.digital.marketplacebaseui.schedule.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.marketplacebaseui.schedule.CLScheduleOptionsOneOffFragment
import com.obledor.digital.marketplacebaseui.schedule.CLScheduleOptionsRecurrentFragment
import com.obledor.digital.marketplacebaseui.schedule.CLScheduleOptionsViewModel

class CLScheduleOptionsTabsPagerAdapter(lifecycle: Lifecycle,
                                         private val fragmentManager: FragmentManager,
                                         private val scheduleOptionsUiData: CLScheduleOptionsViewModel.ScheduleOptionsUiData
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Set only by createFragment. Reading either field before that call for its position throws
     * UninitializedPropertyAccessException, which happens in getCurrentFragment when the tag
     * lookup finds nothing.
     */
    private lateinit var oneOffFragment: CLScheduleOptionsOneOffFragment
    private lateinit var recurrentFragment: CLScheduleOptionsRecurrentFragment

    /**
     * Any position other than 0 returns the recurrent tab: the page the pager holds under its tag
     * (also one it restored, which createFragment never built), else the last one createFragment
     * built.
     */
    fun getCurrentFragment(position: Int): Fragment? {
        // FragmentStateAdapter tags each page "f" plus its item id. With the default getItemId the
        // id is the position, so position 1 looks for tag f1.
        fragmentManager.findFragmentByTag("f${getItemId(position)}")?.let { return it }
        return if (position == 0) oneOffFragment
        else recurrentFragment
    }

    override fun createFragment(position: Int): Fragment {
        return if(position == 0) {
            oneOffFragment = CLScheduleOptionsOneOffFragment.newInstance(scheduleOptionsUiData)
            oneOffFragment
        } else {
            recurrentFragment = CLScheduleOptionsRecurrentFragment.newInstance(scheduleOptionsUiData)
            recurrentFragment
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
