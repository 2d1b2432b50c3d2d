/*
 * Shows the notification history as a paged list inside an orchestrator step, with data delivered
 * through setupUI by the view model. onCreateView inflates the layout, caches the list and
 * progress views in a BindingManager, and reads the filters-applied flag from navigation saved
 * state. setupList builds the adapter and list on the first page and appends items on later pages.
 * Scrolling near the end asks the orchestrator for the next page and reuses any saved filter
 * input. The filter menu item and list clicks navigate to other pages, and the menu resource
 * switches on whether filters are applied, including in the empty state.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcore.util.json.JSONUtils
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.recyclerview.PaginationScrollListener
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsHistoryListBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson

open class NotificationsHistoryListFragment :
    OrchestratorStepBaseFragment<BaseBody, TRX03087AdditionalInfo, NotificationsHistoryListViewModel.NotificationHistoryListData, NotificationsHistoryListViewModel>(
        NotificationsHistoryListViewModel::class
    ) {

    /**
     * Exposed to the base class through contentBinding and set to null in onDestroyView, so the
     * fragment stops holding the view hierarchy once the view is gone.
     */
    private var binding: FragmentNotificationsHistoryListBinding? = null
    /**
     * Assigned in onCreateView; setupList and the scroll listener read it, so they must run after
     * that call.
     */
    lateinit var bindingManager: BindingManager
    override val contentBinding: ViewDataBinding?
        get() = this.binding

    override val bodyClass: Class<BaseBody> = BaseBody::class.java
    override val additionalInfoClass: Class<TRX03087AdditionalInfo> = TRX03087AdditionalInfo::class.java

    override var optionsMenuId: Int? = R.menu.notifications_history_menu

    /**
     * Created once per view by setupList and reused for later pages; cleared in onDestroyView so a
     * recreated view builds a fresh adapter.
     */
    protected var genericListSwipeAdapter: EbkGenericListSwipeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notifications_history_list,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)
        // Checks the current back stack entry first, then the previous one, and falls back to
        // false when neither holds the flag.
        viewModel.hasFiltersApplied =
            findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>(
                "NotificationsHistoryFiltersApplied"
            ) ?: findNavController().previousBackStackEntry?.savedStateHandle?.get<Boolean>(
                "NotificationsHistoryFiltersApplied"
            ) ?: false
        // Resets the counter shown on the filter action item to zero.
        coreUiInformation.actionMessagesCounter.value =
            Pair(0, R.id.action_filter)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun validateData(): Boolean {
        return true
    }

    override fun setupUI(body: NotificationsHistoryListViewModel.NotificationHistoryListData) {
        setupList(body)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                // Sends the current filters as Gson JSON to page "540", or null when the view
                // model holds no filters.
                goToPage(
                    "540",
                    viewModel.filtersData?.let { Gson().toJson(it) }
                )
            }
        }
        // Every item, including the filter action, still falls through to the superclass handler.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        binding = null
        genericListSwipeAdapter = null
        super.onDestroyView()
    }

    override fun showEmptyState(ebkPageAlertData: EbkPageAlertData) {
        // Updates the menu before the base class shows the empty state, so the filter icon still
        // reflects applied filters when no results come back.
        checkFiltersApplied()
        super.showEmptyState(ebkPageAlertData)
        ebkPageAlertData.buttonObj?.let {
            // Registers under the button's own result key; only a true click value for the
            // "goToSettingsButton" key opens the settings page.
            setFragmentResultListener(it.alertResultKey) { _, bundle ->
                val result = bundle.getBoolean(it.buttonClickKey)
                if (result && it.alertResultKey == "goToSettingsButton") {
                    goToPage("NotificationsSettingsPage")
                }
            }
        }
    }

    protected open fun setupList(data: NotificationsHistoryListViewModel.NotificationHistoryListData) {
        // Hides the spinner that loadMoreItems shows, once a page has arrived.
        bindingManager.loadingProgressBar?.isVisible = false
        // Later pages only append to the existing adapter. The first page creates the adapter,
        // layout manager and scroll listener, so each is attached once per view.
        if (genericListSwipeAdapter != null) {
            genericListSwipeAdapter?.addMoreItems(data.items)
        } else {
            genericListSwipeAdapter = EbkGenericListSwipeAdapter(
                data.items,
                mutableListOf(
                    AvailableActions.Click {
                        // Opens page "3088" with the clicked item's tag wrapped in a JSON map
                        // under "NotifId"; for example, tag 42 gives {"NotifId":"42"}.
                        goToPage(
                            "3088",
                            Gson().toJson(mutableMapOf("NotifId" to "${it.tag}"))
                        )
                    }
                )
            )
            bindingManager.notificationsHistoryList?.let {
                val mLayoutManager = LinearLayoutManager(
                    it.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                it.setLayoutManager(mLayoutManager)
                it.setHasFixedSize(true)
                genericListSwipeAdapter?.let { adapter ->
                    it.setDragAndDropAdapter(adapter)
                }
                it.addOnScrollListener(getPaginationScrollListener(mLayoutManager))
            }
        }
        // Uses postValue, so the total count in the subtitle is delivered on the main thread
        // rather than set synchronously.
        coreUiInformation.actionBarSubTitle.postValue(Pair(data.totalResults, false))
        checkFiltersApplied()
    }

    protected open fun checkFiltersApplied() {
        coreUiInformation.actionBarMenu.value =
            if (viewModel.hasFiltersApplied)
                R.menu.notifications_history_menu_with_filters
            else R.menu.notifications_history_menu
    }

    protected open fun getPaginationScrollListener(layoutManager: RecyclerView.LayoutManager): RecyclerView.OnScrollListener {
        // The cast requires a LinearLayoutManager, which is what setupList passes in.
        return object : PaginationScrollListener(layoutManager as LinearLayoutManager) {
            override val isLastPage: Boolean
                get() = viewModel.isLastPage()

            override fun loadMoreItems() {
                bindingManager.loadingProgressBar?.isVisible = true
                // Reuse the applied filters, if any, and add the next page to query
                JSONUtils.run {
                    // Filter input saved as a JSON string on the current back stack entry is
                    // parsed into a map, so the next page keeps the same filters.
                    findNavController().currentBackStackEntry?.savedStateHandle?.get<String>(
                        "NotificationsHistoryFiltersInput"
                    ).fromJsonToMutableMap<String, String>()
                }.let {
                    // Overwrites any page keys carried in the saved filters with the next page
                    // index and size from the view model.
                    it["pageNumber"] = "${viewModel.getPageIndexToQuery()}"
                    it["pageSize"] = "${viewModel.getPageSizeToQuery()}"
                    queryOrchestrator(it)
                } ?: queryOrchestrator(
                    mutableMapOf(
                        "pageNumber" to "${viewModel.getPageIndexToQuery()}",
                        "pageSize" to "${viewModel.getPageSizeToQuery()}"
                    )
                )

            }

        }
    }

    /**
     * Wraps optional references to the list and progress views, so callers use safe calls; a view
     * that is missing or has a different type stays null.
     */
    class BindingManager(
        val notificationsHistoryList: EbkSwipeDragNDropListView? = null,
        val loadingProgressBar: CircularProgressIndicator? = null
    ) {
        companion object {
            fun bind(binding: ViewDataBinding?): BindingManager {
                // A null binding or root yields a manager whose fields are all null, so later safe
                // calls on it do nothing.
                binding?.root?.let {
                    return BindingManager(
                        notificationsHistoryList = it.findViewById<View>(R.id.notificationsHistoryList) as? EbkSwipeDragNDropListView,
                        loadingProgressBar = it.findViewById<View>(R.id.loadingProgressBar) as? CircularProgressIndicator
                    )
                } ?: run {
                    return BindingManager()
                }
            }
        }
    }

}
