/*
 * Feeds a ViewPager2 two document tabs built from the same documents data given at construction:
 * the ID card tab at position 0 and the passport tab at any other position. createFragment keeps
 * each fragment it builds in a lateinit field, and getCurrentFragment reads that field back. So
 * getCurrentFragment must only be called for a tab whose fragment has already been created, or the
 * lateinit access throws UninitializedPropertyAccessException.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.documents

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

open class PersonalInformationDocumentsTabsPagerAdapter(lifecycle: Lifecycle, fragmentManager: FragmentManager, private val personalInformationIdDocumentsData: OnBoardingPersonalInformationDocumentsViewModel.PersonalInformationIdDocumentsData) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private lateinit var idCardFragment: PersonalInformationDocumentsIdCardFragment
    private lateinit var passportFragment: PersonalInformationDocumentsPassportFragment

    open fun getCurrentFragment(position: Int): BasePersonalInformationDocumentsTabAdapterFragment {
        return if (position == 0) idCardFragment else passportFragment
    }

    /**
     * Each call replaces the stored field, so the field always points at the latest instance the
     * adapter created for that tab.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            idCardFragment = PersonalInformationDocumentsIdCardFragment.newInstance(
                personalInformationIdDocumentsData)
            idCardFragment
        } else {
            passportFragment = PersonalInformationDocumentsPassportFragment.newInstance(
                personalInformationIdDocumentsData)
            passportFragment
        }
    }

    /**
     * Fixed at two, so positions are 0 and 1, and position 1 gives the passport tab.
     */
    override fun getItemCount(): Int {
        return 2
    }

    companion object {
        const val PERSONAL_INFORMATION_DOCUMENTS_DATA = "PERSONAL_INFORMATION_DOCUMENTS_DATA"
    }
}
