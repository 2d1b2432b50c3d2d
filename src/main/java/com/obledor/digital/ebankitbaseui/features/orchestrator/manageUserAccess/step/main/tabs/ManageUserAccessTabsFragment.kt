/*
 * Shows one tab of a contract's users, filtered by a relation type, as a vertical list whose row
 * options either change a user's access through the view model or open another page. When the
 * filter returns no users, an empty-state alert is shown instead. newInstance packs the users
 * data, relation type and action listener into the fragment arguments, and onViewCreated reads
 * them back, builds the tab and then subscribes to status-update results. BindingManager holds the
 * views looked up in the inflated layout; it is rebuilt on each view creation. A successful status
 * update asks the listener to refresh and shows the returned top alert.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageUserAccessTabBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.ManageUserAccessMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.ManageUserAccessActionsListener
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.adapter.EbkListWithIconAndBottomSheetOptionsAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.model.EbkListWithIconAndBottomSheetOptionsItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.inflateFragmentNowToChildManager
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable

open class ManageUserAccessTabsFragment() :
    BaseFragment<ManageUserAccessTabsViewModel>(ManageUserAccessTabsViewModel::class) {

    /**
     * Non-null only between onCreateView and onDestroyView; BaseFragment reaches it through
     * contentBinding.
     */
    private var binding: FragmentManageUserAccessTabBinding? = null
    /**
     * Assigned first in onCreateView, so reading it before then throws for an uninitialized
     * lateinit.
     */
    lateinit var bindingManager: BindingManager
    /**
     * Filled from the arguments; the reset-password and unlock options use it to find the full
     * user record whose userId matches the clicked item's id.
     */
    protected var contractUserData: ManageUserAccessMainViewModel.ContractUsersData? = null
    /**
     * Every call on it is null-safe, so without a listener the refresh and tab saving are skipped.
     */
    protected var onActionsListener: ManageUserAccessActionsListener? = null
    override var applicationPageId: String? = "3082"

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_manage_user_access_tab,
                container,
                false
            )
        // Must follow the inflate because bind searches contentBinding's root; a null binding
        // yields a BindingManager whose views are all null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are read and the list is built before the observers are registered.
        getFilteredContractUsers()
        setupTabsUI()
        initObservers()
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        // Drops the binding and the held views so the destroyed view hierarchy is not kept;
        // bindingManager is rebuilt in the next onCreateView.
        bindingManager.userAccessRv?.adapter = null
        bindingManager = BindingManager()
        binding = null
        super.onDestroyView()
    }

    protected open fun initObservers() {
        // Tied to viewLifecycleOwner, so observation ends with each destroyed view and restarts
        // with the next one.
        viewModel.updateUserRelationStatus.observe(viewLifecycleOwner){ outputModel ->
            when(outputModel){
                is ViewModelOutputUIModel.Content -> {
                   // contentData is cast to EbkTopAlertData; any other type throws
                   // ClassCastException.
                   onActionsListener?.doOnRefresh()
                   showTopAlertDialog(topAlertData = outputModel.contentData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Empty -> {}
                is ViewModelOutputUIModel.Error -> {
                    // Leaves the loading state set by Loading before showing the error alert.
                    showContent()
                    showTopAlertDialog(topAlertData = outputModel.errorData as EbkTopAlertData)
                }
                ViewModelOutputUIModel.Loading -> showLoading()
            }
        }
    }

    protected open fun setupTabsUI(){
        // Each argument is read only when its key is present, otherwise it becomes null; the casts
        // assume the types that newInstance stored.
        contractUserData = arguments?.takeIf { it.containsKey("USER_ACCESS_DATA") }
            ?.getSerializable("USER_ACCESS_DATA") as ManageUserAccessMainViewModel.ContractUsersData?
        val relationType = arguments?.takeIf { it.containsKey("USER_RELATION_TYPE") }
            ?.getSerializable("USER_RELATION_TYPE") as Int?
        onActionsListener = arguments?.takeIf { it.containsKey("REFRESH_LISTENER_DATA") }
            ?.getSerializable("REFRESH_LISTENER_DATA") as ManageUserAccessActionsListener?
        val listUsersItems = viewModel.filterUsersByRelationType(contractUserData?.contractListUsersData, relationType)
        // The filtered list decides the layout: the empty alert section with the list hidden, or a
        // populated list.
        if(listUsersItems.isEmpty()){
            setupEmptySection()
            bindingManager.userAccessRv?.visibility = View.GONE
            bindingManager.emptyListAlertLl?.visibility = View.VISIBLE
        }else{
            // Each row option click passes the item and the option's code to onItemOptionClicked.
            val adapter = EbkListWithIconAndBottomSheetOptionsAdapter(
                listUsersItems,
                childFragmentManager
            ) { item, itemOption ->
                onItemOptionClicked(item, itemOption.code)
            }
            // Skipped when the layout lacks userAccessRv.
            bindingManager.userAccessRv?.let {
                it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                it.adapter = adapter
            }
        }
    }

    protected open fun setupEmptySection(){
        // Runs only when the empty-section frame exists; the alert fragment is added to the child
        // manager inside that frame, using the same string for the visible and accessibility text.
        bindingManager.emptyListSection?.let { frameLayout ->
            (this@ManageUserAccessTabsFragment).inflateFragmentNowToChildManager(EbkSectionPageAlertFragment.newInstance(
                    EbkPageAlertData(
                        alertType = EbkPageAlertType.EmptyState,
                        iconVisibility = true,
                        iconIdRes = R.drawable.ic_warning_empty_large,
                        messageText = getString(R.string.security_manageUserAccessUsersEmptyMessage),
                        messageAccessibilityText = getString(R.string.security_manageUserAccessUsersEmptyMessage))
                ),
                frameLayout.id
            )
        }
    }

    protected open fun onItemOptionClicked(item: EbkListWithIconAndBottomSheetOptionsItem, action: String) {
        // Codes that match no branch do nothing.
        when (action) {
            // relation status codes: 2 revokes access, 1 grants it
            "REMOVE_ACCESS" -> {
                viewModel.updateUserRelationStatus(item, 2)
            }
            "GIVE_ACCESS" -> {
                viewModel.updateUserRelationStatus(item, 1)
            }
            "RESET_PASSWORD" -> {
                // The tab is saved before the lookup, so it is saved even when no user matches and
                // no navigation follows.
                onActionsListener?.saveCurrentTab()
                // The matched user record is stored in the current back stack entry's saved state
                // so the next page can read it.
                contractUserData?.contractListUsersData?.firstOrNull { it.userId == item.id }?.let {
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        "USER_ACCESS_SELECTED_DATA", it
                    )
                    goToPage("538")
                }
            }
            "UNLOCK_CREDENTIALS" -> {
                // Unlike reset, navigation here happens even with no matching user; the access
                // code list is then stored as null.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "MANAGE_USER_ACCESS_USER_INFO", item
                )
                val accessCodeList: List<ManageUserAccessMainViewModel.AccessCode>? = contractUserData?.contractListUsersData?.firstOrNull { it.userId == item.id }?.accessCodeList
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "MANAGE_USER_ACCESS_USER_ACCESS_CODE_LIST", accessCodeList
                )
                onActionsListener?.saveCurrentTab()
                goToPage("539")
            }

        }
    }

    /**
     * Reads the same arguments as setupTabsUI and passes the contract's users and relation type to
     * the view model's filter.
     */
    private fun getFilteredContractUsers() {
        contractUserData = arguments?.takeIf { it.containsKey("USER_ACCESS_DATA") }
            ?.getSerializable("USER_ACCESS_DATA") as ManageUserAccessMainViewModel.ContractUsersData?
        val relationType = arguments?.takeIf { it.containsKey("USER_RELATION_TYPE") }
            ?.getSerializable("USER_RELATION_TYPE") as Int?
        viewModel.filterUsersByRelationType(contractUserData?.contractListUsersData, relationType)
    }

    companion object {
        /**
         * All three values go into the arguments bundle, so they must be bundle-compatible; nulls
         * are allowed and read back as null.
         */
        fun newInstance(
            useAccessList: ManageUserAccessMainViewModel.ContractUsersData?,
            userRelationType: Int?,
            onRefreshListener: ManageUserAccessActionsListener?
        ) = ManageUserAccessTabsFragment().apply {
            arguments = bundleOf(
                "USER_ACCESS_DATA" to useAccessList,
                "USER_RELATION_TYPE" to userRelationType,
                "REFRESH_LISTENER_DATA" to onRefreshListener
            )
        }
    }

    /**
     * All four views are nullable and default to null, so a BindingManager built with no arguments
     * holds no views.
     */
    class BindingManager(
        val accessUsersLl: LinearLayout? = null,
        val userAccessRv: RecyclerView? = null,
        val emptyListAlertLl: LinearLayout? = null,
        val emptyListSection: FrameLayout? = null
    ): Serializable{
        companion object{
            /**
             * Each view is found by id in the binding's root; a missing view, or one of another
             * type, becomes null through the safe cast.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.let {
                    it.root?.let { parentView ->
                        return BindingManager(
                            parentView.findViewById<View>(R.id.accessUsersLl) as? LinearLayout,
                            parentView.findViewById<View>(R.id.userAccessRv) as? RecyclerView,
                            parentView.findViewById<View>(R.id.emptyListAlertLl) as? LinearLayout,
                            parentView.findViewById<View>(R.id.emptyListSection) as? FrameLayout,
                        )
                    }
                }
                // Reached when the binding or its root is null.
                return BindingManager()
            }
        }
    }

}
