/*
 * Supplies a two-page ViewPager2 with schedule-option fragments: page 0 is the one-off form and
 * page 1 the recurrent form, both built from the same ScheduleOptionsUiData. createFragment builds
 * each page and keeps it in a field, and getCurrentFragment lets callers reach the page at a given
 * position.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.ScheduleOptionsOneOffFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.ScheduleOptionsRecurrentFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.ScheduleOptionsViewModel

class ScheduleOptionsTabsPagerAdapter(
    lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val scheduleOptionsUiData: ScheduleOptionsViewModel.ScheduleOptionsUiData
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private lateinit var oneOffFragment: ScheduleOptionsOneOffFragment
    private lateinit var recurrentFragment: ScheduleOptionsRecurrentFragment

    fun getCurrentFragment(position: Int): Fragment {
        // FragmentStateAdapter tags the fragments it adds as "f" plus the item id, which by
        // default equals the position, so this finds the live page; e.g. "f1" is the recurrent
        // tab.
        fragmentManager.findFragmentByTag("f${getItemId(position)}")?.let { return it }
        if (position == 0)
            // Falls back to the cached instance, or builds a fresh one if the adapter has not
            // created that page yet.
            return if (::oneOffFragment.isInitialized) oneOffFragment else createFragment(position)
        return if (::recurrentFragment.isInitialized) recurrentFragment else createFragment(position)
    }

    companion object {
        const val SCHEDULE_DATA = "SCHEDULE_DATA"
    }


    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            oneOffFragment = ScheduleOptionsOneOffFragment.newInstance(scheduleOptionsUiData)
            oneOffFragment
        } else {
            recurrentFragment = ScheduleOptionsRecurrentFragment.newInstance(scheduleOptionsUiData)
            recurrentFragment
        }
    }

    override fun getItemCount() = 2
}
