/*
 * Shows a contract's users in a two-tab pager as one orchestrator step, and keeps the selected tab
 * across refreshes. onCreateView inflates the data binding and looks up its views into a
 * BindingManager. updateTabsUi then builds a refresh listener, restores the tab index, installs a
 * Koin-resolved pager adapter and links the TabLayout through a TabLayoutMediator. On refresh the
 * listener writes the current tab to the previous back stack entry's SavedStateHandle before
 * restarting the orchestrator, so the next updateTabsUi can read the index back.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main

import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageUserAccessMainPageBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.ManageUserAccessActionsListener
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

open class ManageUserAccessMainFragment :
    OrchestratorStepBaseFragment<
            BaseBody,
            TRX03082AdditionalInfo,
            ManageUserAccessMainViewModel.ContractUsersData,
            ManageUserAccessMainViewModel
            >(ManageUserAccessMainViewModel::class) {

    // Nulled in onDestroyView so the fragment keeps no view references after its view is gone;
    // contentBinding hands it to the base class.
    private var binding: FragmentManageUserAccessMainPageBinding? = null

    // Index of the selected pager page, defaulting to 0 when nothing is stored under
    // CURRENT_TAB_KEY.
    private var currentTabItem = 0

    // Recreated on each updateTabsUi call and passed to the tab adapter so its pages can trigger a
    // refresh or save the tab.
    private var manageUserAccessActionsListener: ManageUserAccessActionsListener? = null

    override val bodyClass: Class<BaseBody>
        get() = BaseBody::class.java
    override val additionalInfoClass: Class<TRX03082AdditionalInfo>
        get() = TRX03082AdditionalInfo::class.java
    override val contentBinding: ViewDataBinding?
        get() = binding

    // Assigned in onCreateView; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var bindingManager: BindingManager

    // Each view is null when its id is absent from the root or the view has another type, because
    // the lookups use safe casts.
    class BindingManager(
        val userAccessMainLayout: ConstraintLayout? = null,
        val security_manageUserAccessMessage: TextView? = null,
        val userAccessTabsLayout: TabLayout? = null,
        val userAccessViewPager: ViewPager2? = null,
    ) : Serializable {
        companion object {
            /**
             * A null binding or root yields an all-null BindingManager, so callers need only
             * null-safe access to each view.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding != null) {
                    viewDataBinding.root?.let {
                        BindingManager(
                            it.findViewById<View>(R.id.userAccessMainLayout) as? ConstraintLayout,
                            it.findViewById<View>(R.id.security_manageUserAccessMessage) as? TextView,
                            it.findViewById<View>(R.id.userAccessTabsLayout) as? TabLayout,
                            it.findViewById<View>(R.id.userAccessViewPager) as? ViewPager2,
                        )
                    } ?: BindingManager()
                } else BindingManager()
            }
        }
    }

    companion object {
        const val CURRENT_TAB_KEY = "CURRENT_TAB_KEY"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot keeps the inflated view from being added to container
        // here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manage_user_access_main_page,
            container,
            false
        )
        // Lets LiveData expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        // Must run before updateTabsUi, which reads bindingManager.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setupUI(body: ManageUserAccessMainViewModel.ContractUsersData) {
        updateTabsUi(body)
    }

    // Position 0 maps to the owners label and any other position to the other-users label, with
    // the same string used as title and content description.
    open fun getTabTitleAndContentDescription(position: Int): Pair<String, String> {
        return if (position == 0)
            Pair(
                getString(R.string.security_manageUserAccessOwnersLabel),
                getString(R.string.security_manageUserAccessOwnersLabel)
            )
        else
            Pair(
                getString(R.string.security_manageUserAccessOtherUsersLabel),
                getString(R.string.security_manageUserAccessOtherUsersLabel)
            )
    }

    protected open fun updateTabsUi(body: ManageUserAccessMainViewModel.ContractUsersData) {

        // doOnRefresh saves the tab before startOrchestrator, so the index is stored before the
        // step reloads and the restore below picks it up.
        manageUserAccessActionsListener = object : ManageUserAccessActionsListener {
            override fun doOnRefresh() {
                saveCurrentTab()
                startOrchestrator()
            }

            override fun saveCurrentTab() {
                bindingManager.run {
                    currentTabItem = userAccessViewPager?.currentItem ?: 0
                    // Written to the same handle the restore below reads; nothing is stored when
                    // there is no previous back stack entry.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(CURRENT_TAB_KEY, currentTabItem)
                }
            }

            // Nothing is written to the parcel
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
            }
        }

        // Restore the tab that was selected before the last refresh
        currentTabItem = findNavController().previousBackStackEntry?.savedStateHandle?.getContent(
            CURRENT_TAB_KEY
        ) ?: 0

        bindingManager.userAccessViewPager?.run {
            // Keeps up to two pages on either side of the current one alive, so both tabs stay
            // created when switching.
            offscreenPageLimit = 2
            adapter = getTabsAdapter(
                body = body
            )
            // Set after the adapter so the index refers to its pages; a saved 1 reopens the second
            // tab.
            currentItem = currentTabItem
        }

        bindingManager.userAccessTabsLayout?.run {
            // The mediator is attached only when both the tab layout and the pager exist, and it
            // calls the lambda once per page position.
            bindingManager.userAccessViewPager?.let { viewPager ->
                TabLayoutMediator(this, viewPager) { tab, position ->
                    tab.text = getTabTitleAndContentDescription(position).first
                    tab.contentDescription = getTabTitleAndContentDescription(position).second
                }.attach()
            }
        }
    }

    protected open fun getTabsAdapter(body: ManageUserAccessMainViewModel.ContractUsersData): FragmentStateAdapter {
        // Resolved lazily from Koin by the "ManageUserAccessTabsPager" qualifier when returned
        // below; the parameter order must match the Koin definition's constructor.
        val tabsAdapter: FragmentStateAdapter by inject(named("ManageUserAccessTabsPager")) {
            parametersOf(lifecycle, childFragmentManager, body, manageUserAccessActionsListener)
        }
        return tabsAdapter
    }

    // Always reports the step as valid.
    override fun validateData() = true
}
