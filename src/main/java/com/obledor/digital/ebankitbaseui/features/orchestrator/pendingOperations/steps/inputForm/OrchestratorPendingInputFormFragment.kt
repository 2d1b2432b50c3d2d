/*
 * Shows one step of the pending-operations flow: a tabbed list of pending operations with swipe
 * actions, a bulk-selection mode and filters. setupUI stores the step body and builds the list
 * adapter from it. Swipes and bulk menu actions fill selectedOperationIdList, which getData turns
 * into the step result before the parent orchestrator runs. Shared state lives in the parent
 * OrchestratorPendingOperationsFragment (page key, active filter, selection-mode flags) and in the
 * current navigation back stack entry's savedStateHandle. Other screens read and write that
 * savedStateHandle by fixed keys, and the observers registered here check it on every ON_RESUME.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsInputFormBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.OrchestratorPendingOperationsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters.PendingOperationsListFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OrchestratorPendingInputFormViewModel.PendingOperationsInputFormData
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OrchestratorPendingInputFormViewModel.Companion.OPERATION_VIEW_KEY_NOT_EXECUTED
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OrchestratorPendingInputFormViewModel.Companion.OPERATION_VIEW_KEY_THIRD_PARTY
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OrchestratorPendingInputFormViewModel.Companion.OPERATION_VIEW_KEY_YOUR_AUTHORIZATION
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFullPageAlert.EbkFullPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.objects.CollapsingToolbarViewData
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.ebankitcoreui.utils.inflateFragmentNowToSupportManager
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout

import java.io.Serializable
import java.util.UUID

/**
 * Orchestrator step fragment whose body, additional-info and screen-data types are fixed by the
 * generic arguments. It assumes its parent base fragment is an
 * OrchestratorPendingOperationsFragment and casts to it without checks.
 */
internal open class OrchestratorPendingInputFormFragment :
    OrchestratorStepBaseFragment<
            ITRX00742InputBody,
            PendingOperationsAdditionalInfo,
            PendingOperationsInputFormData,
            OrchestratorPendingInputFormViewModel
            >(OrchestratorPendingInputFormViewModel::class) {

    // Class tokens the base step fragment uses for the typed body and additional info.
    override val bodyClass: Class<ITRX00742InputBody>
        get() = ITRX00742InputBody::class.java
    override val additionalInfoClass: Class<PendingOperationsAdditionalInfo>
        get() = PendingOperationsAdditionalInfo::class.java

    // Operation ids that the next action works on. Each swipe or bulk action clears the list and
    // refills it before acting. getData sends its current contents as the step result.
    private var selectedOperationIdList: ArrayList<UUID> = arrayListOf()
    // Nullable so onDestroyView can drop the inflated layout. contentBinding exposes it to the
    // base class.
    private var binding: FragmentPendingOperationsInputFormBinding? = null
    override val contentBinding: ViewDataBinding? get() = binding
    // Assigned in onCreateView and swapped for an all-null instance in onDestroyView, so later
    // view lookups hit nulls instead of destroyed views.
    private lateinit var bindingManager: BindingManager
    private var menu: Menu? = null
    private var adapter: EbkGenericListSwipeAdapter? = null
    // Last body passed to setupUI. setupList does nothing while it is null.
    private var inputData: PendingOperationsInputFormData? = null
    // True from the moment an operation is opened for details until the next onResume.
    // onActionModeDestroyed copies it into the parent's selection-mode flag.
    var goToPendingDetails: Boolean = false

    // Set to false before leaving for details or bulk approval. This keeps onDestroyView from
    // resetting the parent's isToActivateSelectionMode, so selection mode can be restored later.
    private var canClearSelectionMode: Boolean = true

    // Mirrors the "pending_operations_filters_applied" flag read on resume. It decides which
    // filter icon updateFilterIcon shows.
    private var filtersApplied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so onPrepareOptionsMenu and onOptionsItemSelected are called for this fragment's
        // toolbar menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_pending_operations_input_form,
                container,
                false
            )
        // Runs after the binding exists so the view lookups find the inflated layout. If the
        // binding is null, every reference in the manager is null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before super.onViewCreated, so tab data emitted during base setup reaches the
        // tab layout.
        registerObservers()
        super.onViewCreated(view, savedInstanceState)

        val parent = parentBaseFragment as OrchestratorPendingOperationsFragment

        // Syncs the parent's page key with the one the view model holds.
        parent.mCurrentPageKey = viewModel.getCurrentPageKey()

        setupToolbar()
        updateButtonsVisibility(false)
        registerContentCallback()
        setupBackPressAction()
    }

    // Sends the selected ids, copied into an immutable list, to the view model. A null result
    // becomes an empty string.
    override fun getData(): String {
        return viewModel.getFinalResult(
            OrchestratorPendingInputFormViewModel.InputData(
                operationIdsList = selectedOperationIdList.toList()
            )
        ).orEmpty()
    }

    // Returns false as soon as any entry is null. Otherwise it returns true, including when the
    // list is empty.
    override fun validateData(): Boolean {
        selectedOperationIdList.forEach {
            if (it == null)
                return false
        }
        return true
    }

    // Hides the empty-state container and shows the form before building the list. The inputData
    // assignment must come before setupList, which reads it.
    override fun setupUI(body: PendingOperationsInputFormData) {
        bindingManager.pendingOperationEmptyFrameLayout?.visibility = View.GONE

        inputData = body

        bindingManager.pendingFormRootView?.visibility = View.VISIBLE

        setupList()
        registerDeclinedPendingCallback()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        this.menu = menu
        // The menu is kept so the filter icon can follow filtersApplied each time the menu is
        // prepared.
        updateFilterIcon()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter_pending -> {
                // The filter screen reached through page "529" reads the data stored in the
                // savedStateHandle, so it has to be written before navigating.
                setNavigationBackStack()
                goToPage("529")
                return true
            }
            android.R.id.home -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> {
                // Clears filters when the view model treats the item as one of its menu actions,
                // and delegates to super otherwise. Both paths fall through to return false, while
                // the filter and home items return true.
                if (viewModel.isPendingOperationMenuAction(item)) {
                    clearFilters()
                } else {
                    super.onOptionsItemSelected(item)
                }
            }
        }
        return false
    }

    override fun onDestroyView() {
        coreUiInformation.showBottomNavigation.postValue(false)
        // Resets the parent's selection-mode request unless this fragment is being left for
        // details or for bulk approval.
        if (canClearSelectionMode) {
            (parentBaseFragment as OrchestratorPendingOperationsFragment).viewModel.isToActivateSelectionMode =
                false
        }
        binding = null
        // Replaces the manager with empty references, so observers that fire late only touch
        // nulls.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun onResume() {
        // Returning to this screen ends any details navigation, so the flag that
        // onActionModeDestroyed copies is reset.
        goToPendingDetails = false
        coreUiInformation.showBottomNavigation.postValue(false)
        super.onResume()
    }

    override fun showEmptyState(ebkPageAlertData: EbkPageAlertData) {
        showPageState(ebkPageAlertData)
    }

    // Bound to viewLifecycleOwner, so the callback is removed with the view. Back first clears all
    // filters and then pops the navigation stack.
    open fun setupBackPressAction() {
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                clearFilters()
                findNavController().popBackStack()
            }
        })
    }

    // Adds one tab per OperationView, using its key as the tab id and its value as the label, then
    // selects the tab whose id matches the current page key.
    protected open fun TabLayout.setupTabLayout(operationViews: List<OperationView>) {
        operationViews.forEach {
            val tab = newTab()
            tab.id = it.key
            tab.text = it.value
            addTab(tab)
        }

        val currentPageKey = viewModel.getCurrentPageKey()
        // Only the first matching tab is used. If no tab matches, nothing is selected here and the
        // visibility is left unchanged.
        for (i in 0 until tabCount) {
            val tabAt = getTabAt(i)
            if (tabAt?.id == currentPageKey) {
                // Selection is posted, so it runs after the listener below is attached. Its
                // onTabSelected sees the same id as the current key and does not restart.
                post {
                    tabAt?.select()
                }
                postDelayed({
                    // The tab layout becomes visible 325 ms later, after the posted selection has
                    // run.
                    visibility = View.VISIBLE
                }, 325)

                break
            }
        }

        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val id = tab.id
                    val currentPageKey = viewModel.getCurrentPageKey()
                    // Restarts only when the tapped tab differs from the stored key, or when no
                    // key is stored. For example, tapping a tab with id 2 while the key is 1
                    // clears filters, stores 2 in the view model and the parent, and restarts the
                    // orchestrator.
                    if (currentPageKey == null || currentPageKey != id) {
                        clearFilters()
                        viewModel.setCurrentPageKey(id)
                        val parent = parentBaseFragment as OrchestratorPendingOperationsFragment
                        parent.mCurrentPageKey = id
                        restartOrchestratorWithPageKey()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
    }

    protected open fun registerObservers() {
        (viewModel as OrchestratorPendingInputFormViewModel).pendingOptionsType.observe(viewLifecycleOwner) {
            bindingManager.pendingListTabLayout?.setupTabLayout(it)
        }
    }

    // Builds the list actions in this order: a tap action that opens details, then the
    // bulk-selection action only in selection mode, then the swipe actions allowed by the body and
    // page.
    protected open fun getAvailableActions(
        data: PendingOperationsInputFormData
    ): List<AvailableActions<EbkGenericListSwipeAdapterContentData>> {
        val res = mutableListOf<AvailableActions<EbkGenericListSwipeAdapterContentData>>()
        res.add(
            AvailableActions.Click(clickListener = { item ->
                selectOperation(item, data)
            })
        )
        val bottomPadding =
            (parentFragment as OrchestratorPendingOperationsFragment).binding?.baseLayoutNsv

        if (viewModel.getSelectionMode()) {
            res.add(getSelectionAction(data))
            // Removes the parent scroll view's padding while selection mode is on.
            bottomPadding?.setPadding(0, 0, 0, 0)
        }

        res.addAll(getSwipeActions(data))

        return res
    }

    // Removes every trace of the active filter: the parent's filter object, the view model's
    // filter, and the three savedStateHandle keys that filter and applied-state use.
    private fun clearFilters() {
        (parentFragment as OrchestratorPendingOperationsFragment).mActiveFilter = null
        viewModel.clearFilter()

        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            remove<Any>("pending_operations_filters_applied")
            remove<Any>("filter_input")
            remove<Any>("screen_data")
        }
    }

    // Picks the "applied" or plain filter icon from filtersApplied. It does nothing before the
    // menu has been prepared.
    private fun updateFilterIcon() {
        menu?.findItem(R.id.action_filter_pending)?.apply {
            setIcon(
                if (filtersApplied)
                    R.drawable.ic_other_filters_applied
                else
                    R.drawable.ic_other_filter
            )
        }
    }

    private fun setupList() {
        inputData?.run {
            // The adapter gets a new mutable list copied from the body's operations, plus the
            // actions computed from the same body.
            val pendingOperationsAdapter = EbkGenericListSwipeAdapter(
                pendingOperations.toMutableList(),
                getAvailableActions(this)
            )

            adapter = pendingOperationsAdapter

            bindingManager.pendingRecyclerView?.apply {
                setDragAndDropAdapter(pendingOperationsAdapter)
                val isSelectionModeActive =
                    (parentBaseFragment as OrchestratorPendingOperationsFragment).viewModel.getIsActiveSelectionMode()
                // Reopens selection mode when the parent asked for it, for example after coming
                // back from details opened during a selection.
                if (isSelectionModeActive) {
                    this.changeListState(ListState.SelectionMode)
                }
            }

            updateSubtitle()
        }
    }

    // The right swipe cancels or declines and is offered only when the body allows cancelling and
    // the page is not the not-executed page. The left swipe reuses when the body allows reuse;
    // otherwise it authorises, but only on the your-authorization page.
    private fun getSwipeActions(data: PendingOperationsInputFormData): List<AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>> {
        val res = arrayListOf<AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>>()
        if (data.canCancel && viewModel.getCurrentPageKey() != OPERATION_VIEW_KEY_NOT_EXECUTED) {
            res.add(
                AvailableActions.Swipe(
                    direction = SwipeDirection.Right,
                    swipeListener = { item, position ->
                        val pendingOperation = item.tag as PendingOperation
                        selectedOperationIdList.clear()
                        selectedOperationIdList.add(pendingOperation.operationId)

                        if (viewModel.isToCancel()) {
                            // cancelPendingAction reads only the first id, which the swipe has
                            // just set as the list's single entry.
                            cancelPendingAction()
                        } else {
                            declinePendingAction()
                        }

                        setSelectedOperationTransactionId(740)
                    },
                    labelText = getString(R.string.pendingOperations_cancelOperationLabel),
                    iconResourceId = R.drawable.ic_other_delete_inverse_on_surface,
                    backgroundColor = MaterialColors.getColor(
                        requireContext(),
                        R.attr.colorError,
                        Color.YELLOW
                    )
                )
            )
        }

        // Example: on the your-authorization page with canReuse false and canCancel true, the list
        // offers both a right cancel or decline swipe and a left authorise swipe.
        if (data.canReuse) {
            res.add(
                AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>(
                    direction = SwipeDirection.Left,
                    swipeListener = { item, position ->
                        val pendingOperation = item.tag as PendingOperation
                        selectedOperationIdList.clear()
                        selectedOperationIdList.add(pendingOperation.operationId)

                        parentBaseFragment.openReuseScreenWithTransactionId(
                            selectedOperationIdList[0].toString(),
                            pendingOperation.transactionId
                        )
                    },
                    labelText = getString(R.string.general_reuseOperation),
                    iconResourceId = R.drawable.ic_other_reuse_option,
                    backgroundColor = MaterialColors.getColor(
                        requireContext(),
                        R.attr.colorAuthorizeActionBackground,
                        Color.YELLOW
                    )
                )
            )
        } else if (viewModel.getCurrentPageKey() == OPERATION_VIEW_KEY_YOUR_AUTHORIZATION) {
            // The authorise swipe clears any stored OPERATION_IDS, runs the orchestrator with
            // action variation 1 using the single id in selectedOperationIdList, and then records
            // "742" in the parent.
            res.add(
                AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>(
                    direction = SwipeDirection.Left,
                    swipeListener = { item, position ->
                        val pendingOperation = item.tag as PendingOperation
                        selectedOperationIdList.clear()
                        selectedOperationIdList.add(pendingOperation.operationId)

                        findNavController().currentBackStackEntry?.savedStateHandle?.set(
                            "OPERATION_IDS",
                            null
                        )
                        parentBaseFragment.executeOrchestrator(ActionVariation(1))
                        setSelectedOperationTransactionId(742)
                    },
                    labelText = getString(R.string.accessibilityActivity_pendingMyApprovalsAuthorise),
                    iconResourceId = R.drawable.ic_other_select_option,
                    backgroundColor = MaterialColors.getColor(
                        requireContext(),
                        R.attr.colorAuthorizeActionBackground,
                        Color.YELLOW
                    )
                )
            )
        }
        // The result is empty when neither condition holds, and then the list offers no swipes.
        return res
    }

    // Stores the number as a string in the parent view model.
    private fun setSelectedOperationTransactionId(selectedOperation: Int) {
        val parent = parentBaseFragment as OrchestratorPendingOperationsFragment
        parent.viewModel.setSelectedOperationTransactionId(selectedOperation.toString())
    }

    // Selection action backed by the bulk action menu. The prepare callback runs with the current
    // number of selected items.
    private fun getSelectionAction(
        data: PendingOperationsInputFormData
    ): AvailableActions<EbkGenericListSwipeAdapterContentData> = AvailableActions.Selection(
        menuResId = R.menu.action_mode_bulk_menu,
        onPrepareActionModeCallback = { menu, selected ->
            val size: Int = menu.size()
            for (i in 0 until size) {
                // The decline item is visible only when at least one item is selected and
                // canCancelBulk is exactly true, so null hides it. The accept item uses
                // canApprovalBulk in the same way.
                val menuItem: MenuItem = menu.getItem(i)
                val menuItemId = menuItem.itemId
                if (menuItemId == R.id.actionModeBulkDecline) {
                    // On the third-party page the decline item's accessibility text describes
                    // cancelling instead.
                    if (viewModel.getCurrentPageKey() == OPERATION_VIEW_KEY_THIRD_PARTY) {
                        menuItem.contentDescription = getString(R.string.accessibilityPendingOperations_cancelOperationsButton)
                    }
                    menuItem.isVisible = selected > 0 && data.canCancelBulk == true
                }
                if (menuItem.itemId == R.id.actionModeBulkAccept) {
                    menuItem.isVisible = selected > 0 && data.canApprovalBulk == true
                }
            }

            val isSelectionModeActive =
                (parentBaseFragment as OrchestratorPendingOperationsFragment).viewModel.getIsActiveSelectionMode()
            if (isSelectionModeActive || bindingManager.pendingRecyclerView?.getActualListState() == ListState.SelectionMode) {
                // Blanks the toolbar subtitle while selection mode is active. updateSubtitle
                // restores it when the action mode is destroyed.
                coreUiInformation.actionBarSubTitle.postValue("" to false)
            }

            coreUiInformation.collapsingToolbarViewViewData.value =
                CollapsingToolbarViewData(null, null, null, null, false)
        },
        onActionItemClickedCallback = { menuItemClicked, selectedItems ->
            when (menuItemClicked.itemId) {
                // Bulk approval copies every selected operation's id, leaves selection mode and
                // asks the parent to reactivate it later. canClearSelectionMode stays false so
                // onDestroyView keeps that request. It then records "3023" and runs the
                // orchestrator with action variation 1.
                R.id.actionModeBulkAccept -> {
                    selectedOperationIdList.apply {
                        clear()
                        selectedItems.forEach { item ->
                            add((item.tag as PendingOperation).operationId)
                            bindingManager.pendingRecyclerView?.run {
                                // Tells the list not to drop its cached items, so the selection
                                // can be restored after returning.
                                setClearCachedItems(false)
                            }
                        }
                    }
                    bindingManager.pendingRecyclerView?.changeListState(ListState.ListMode)
                    canClearSelectionMode = false
                    (parentBaseFragment as OrchestratorPendingOperationsFragment).viewModel.isToActivateSelectionMode =
                        true
                    setSelectedOperationTransactionId(3023)
                    parentBaseFragment.executeOrchestrator(ActionVariation(1))
                }

                // Bulk decline hands all selected ids to the decline screen through
                // declinePendingAction. "3024" is recorded in the parent after the navigation
                // call.
                R.id.actionModeBulkDecline -> {
                    selectedOperationIdList.apply {
                        clear()
                        selectedItems.forEach { item ->
                            add((item.tag as PendingOperation).operationId)
                        }
                    }
                    declinePendingAction()
                    setSelectedOperationTransactionId(3024)
                }
            }
        },
        collapseToolbarLiveData = coreUiInformation.collapsingToolbarFragment as MutableLiveData<Fragment>,
        onActionModeDestroyed = {
            updateSubtitle()
            (parentBaseFragment as OrchestratorPendingOperationsFragment).viewModel.isToActivateSelectionMode =
                goToPendingDetails

        }
    )

    // Posts the view model's subtitle when it has one. A null subtitle leaves the current value
    // unchanged.
    private fun updateSubtitle() {
        viewModel.getToolbarSubTitle()?.let {
            coreUiInformation.actionBarSubTitle.postValue(it to false)
        }
    }

    // Opens the details page "506" for the tapped operation. isToShowActions is the inverse of
    // canReuse, so lists that allow reuse open details without actions.
    private fun selectOperation(
        item: EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>,
        data: PendingOperationsInputFormData
    ) {
        val pendingOperation = item.tag as PendingOperation

        val pendingOperationOutputParcelable = OperationSelectedData(
            internalId = pendingOperation.operationId,
            isToShowActions = !data.canReuse
        )

        // goToPendingDetails also decides, in onActionModeDestroyed, whether selection mode is
        // requested again.
        goToPendingDetails = true
        (parentFragment as OrchestratorPendingOperationsFragment).isToShowBottomNav = false

        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            "operationSelected",
            pendingOperationOutputParcelable
        )

        // When the tap happens during selection, the list returns to list mode and the parent is
        // told to restore selection mode on return.
        bindingManager.pendingRecyclerView?.let {
            if (it.getActualListState() == ListState.SelectionMode) {
                it.changeListState(ListState.ListMode)
                (parentBaseFragment as OrchestratorPendingOperationsFragment).viewModel.isToActivateSelectionMode =
                    true
            }
        }
        canClearSelectionMode = false

        goToPage("506")
    }

    // On every ON_RESUME of the current back stack entry, checks for a decline result left under
    // "PENDING_DECLINED".
    private fun registerDeclinedPendingCallback() {
        val navBackStackEntry = findNavController().currentBackStackEntry

        // Create our observer and add it to the NavBackStackEntry's lifecycle
        val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // contains() returns a non-null Boolean, so this block runs whenever the
                // savedStateHandle exists. The null check of the stored value is what actually
                // gates it.
                navBackStackEntry?.savedStateHandle?.contains("PENDING_DECLINED")?.let {
                    if(navBackStackEntry.savedStateHandle.get<EbkTopAlertData>("PENDING_DECLINED") != null) {
                        showTopAlertDialog(
                            navBackStackEntry.savedStateHandle.get<EbkTopAlertData>(
                                "PENDING_DECLINED"
                            )!!
                        )
                        // Removing the alert and the stored ids keeps the alert from showing again
                        // on later resumes. The orchestrator then restarts to reload the list for
                        // the same page.
                        navBackStackEntry.savedStateHandle.remove<EbkTopAlertData>(
                            "PENDING_DECLINED"
                        )
                        navBackStackEntry.savedStateHandle.remove<Any?>(
                            "OPERATION_IDS"
                        )
                        restartOrchestratorWithPageKey()
                    }
                }
            }
        }

        navBackStackEntry?.lifecycle?.addObserver(observer)


        // As addObserver() does not automatically remove the observer, we
        // call removeObserver() manually when the view lifecycle is destroyed
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Tied to the view's ON_DESTROY, so a recreated view registers a fresh observer
                // and does not stack duplicates.
                navBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    // Hides the toolbar and pushes the current page key into the parent's parameters before the
    // parent restarts the flow.
    private fun restartOrchestratorWithPageKey() {
        hideToolbar()
        with(parentBaseFragment as OrchestratorPendingOperationsFragment) {
            updateParametersWithPageKey(this@OrchestratorPendingInputFormFragment.viewModel.getCurrentPageKey())
            restartOrchestrator()
        }
    }

    // Precondition: selectedOperationIdList has at least one entry. Only index 0 is passed to the
    // parent's cancel.
    private fun cancelPendingAction() {
        with(parentBaseFragment as OrchestratorPendingOperationsFragment) {
            updateParametersWithPageKey(this@OrchestratorPendingInputFormFragment.viewModel.getCurrentPageKey())
            selectedOperationIdList[0]?.let {
                cancelPendingAction(
                    selectedOperationId = it,
                )
            }
        }
    }

    // Passes the whole id list and a third-party flag to the decline page "515" through the
    // savedStateHandle. registerDeclinedPendingCallback handles the result when this entry
    // resumes.
    private fun declinePendingAction() {
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            "OPERATION_IDS",
            selectedOperationIdList
        )
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            "PENDING_IS_FROM_THIRD_PARTY",
            viewModel.getCurrentPageKey() == OPERATION_VIEW_KEY_THIRD_PARTY
        )
        goToPage("515")

    }

    // Installs the pending-operations menu and shows the shared toolbar. The parent's own step app
    // bar is hidden so only one bar is visible.
    private fun setupToolbar() {
        coreUiInformation.apply {
            actionBarMenu.value = R.menu.pending_operations_menu
            isToHideToolbar.postValue(false)
        }
        parentBaseFragment.binding?.stepLayoutAppBarLayout?.visibility =
            View.GONE

        updateSubtitle()
    }

    // Hidden while the orchestrator restarts.
    private fun hideToolbar() {
        coreUiInformation.isToHideToolbar.postValue(true)
    }

    // On every ON_RESUME, re-applies any filter stored under "filter_input" and refreshes
    // filtersApplied from "pending_operations_filters_applied".
    private fun registerContentCallback() {
        val navBackStackEntry = findNavController().currentBackStackEntry

        // Create our observer and add it to the NavBackStackEntry's lifecycle
        val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // This block runs whenever the savedStateHandle exists. applyFilters acts only if
                // the key holds a PendingOperationsListFilter. Passing false keeps that key, so
                // the same filter is applied again on each resume until clearFilters removes it.
                navBackStackEntry?.savedStateHandle?.contains("filter_input")?.let {
                    applyFilters(navBackStackEntry, false)
                }
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                navBackStackEntry?.savedStateHandle?.contains("pending_operations_filters_applied")?.let {
                    val isFiltersApplied = navBackStackEntry.savedStateHandle.get<Boolean>("pending_operations_filters_applied")
                    // A missing flag keeps the previous filtersApplied value rather than resetting
                    // it.
                    if(isFiltersApplied != null) {
                        filtersApplied = isFiltersApplied
                    }
                }
            }
        }

        navBackStackEntry?.lifecycle?.addObserver(observer)


        // As addObserver() does not automatically remove the observer, we
        // call removeObserver() manually when the view lifecycle is destroyed
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Uses the back stack entry that is current at destroy time, which can differ from
                // the one captured at registration.
                findNavController().currentBackStackEntry?.let {
                    clearFilters(it)
                }
                navBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    // Swaps the list for the empty-state container, puts a full-page alert fragment into it and
    // then shows the content.
    private fun showPageState(pageAlertData: EbkPageAlertData) {
        bindingManager.pendingRecyclerView?.visibility = View.GONE
        bindingManager.pendingOperationEmptyFrameLayout?.visibility = View.VISIBLE

        requireActivity().inflateFragmentNowToSupportManager(
            fragment = EbkFullPageAlertFragment.newInstance(pageAlertData),
            viewToInflate = R.id.pendingOperationEmptyFrameLayout
        )

        showContent()
    }

    // Empties the four criteria lists of the parent's active filter only when "clear_filters" is
    // true. The filter object itself is kept.
    private fun clearFilters(navBackStackEntry: NavBackStackEntry) {
        if (navBackStackEntry.savedStateHandle.getContent<Boolean>("clear_filters") == true) {
            (parentFragment as OrchestratorPendingOperationsFragment).mActiveFilter?.apply {
                operationCreatorsList = emptyList()
                operationStatusList = emptyList()
                transactionTypeList = emptyList()
                sourceAccount = emptyList()
            }
        }
    }

    // A stored filter becomes the parent's active filter and is applied in the view model. The key
    // is removed afterwards unless the caller passes false.
    private fun applyFilters(navBackStackEntry: NavBackStackEntry, isToClearNavBack: Boolean = true) {
        navBackStackEntry.savedStateHandle.get<PendingOperationsListFilter>("filter_input")?.apply {
            (parentFragment as OrchestratorPendingOperationsFragment).mActiveFilter = this
            viewModel.applyFilter(this)
        }
        if (isToClearNavBack) {
            navBackStackEntry.savedStateHandle.remove<Any>("filter_input")
        }
    }

    // Writes everything the filter page reads: creators, current filter, transaction types, source
    // accounts, groups, selected group and currencies. "filter_input" is null when no filter is
    // active.
    private fun setNavigationBackStack() {
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            set(
                "operation_creators_list",
                (viewModel as OrchestratorPendingInputFormViewModel).getOperationCreators()
            )
            set(
                "filter_input",
                (parentFragment as OrchestratorPendingOperationsFragment).mActiveFilter
            )
            set(
                "transaction_type",
                (viewModel as OrchestratorPendingInputFormViewModel).getTransactionsType()
            )
            set(
                "source_account_list",
                (viewModel as OrchestratorPendingInputFormViewModel).getSourceAccount()
            )
            set(
                "operation_filter_available_groups",
                (viewModel as OrchestratorPendingInputFormViewModel).getAvailableGroups()
            )
            set(
                "operation_filter_selected_group_id",
                viewModel.getSelectedGroupId()
            )
            // The status filter and its options are offered only on the not-executed page.
            if (viewModel.getCurrentPageKey() == OPERATION_VIEW_KEY_NOT_EXECUTED) {
                set("operation_status_filter_active", true)
                set(
                    "operation_status_list",
                    (viewModel as OrchestratorPendingInputFormViewModel).getOperationStatusList()
                )
            }
            set(
                "operation_filter_currency_list",
                (viewModel as OrchestratorPendingInputFormViewModel).getOperationCurrencyList()
            )
        }
    }

    // Nullable references to the four views this fragment uses. The all-null default instance
    // makes every access after onDestroyView a no-op.
    class BindingManager(
        val pendingFormRootView: ConstraintLayout? = null,
        val pendingListTabLayout: TabLayout? = null,
        val pendingOperationEmptyFrameLayout: FrameLayout? = null,
        val pendingRecyclerView: EbkSwipeDragNDropListView? = null
    ) : Serializable {
        companion object {
            /**
             * A missing id or a view of another type yields null for that field through the safe
             * casts. A null binding yields an all-null instance.
             */
            fun bind(binding: ViewDataBinding?) = binding?.root?.let {
                BindingManager(
                    pendingFormRootView = it.findViewById<View>(R.id.pendingFormRootView) as? ConstraintLayout,
                    pendingListTabLayout = it.findViewById<View>(R.id.pendingListTabLayout) as? TabLayout,
                    pendingOperationEmptyFrameLayout = it.findViewById<View>(R.id.pendingOperationEmptyFrameLayout) as? FrameLayout,
                    pendingRecyclerView = it.findViewById<View>(R.id.pendingRecyclerView) as? EbkSwipeDragNDropListView
                )
            } ?: BindingManager(
                null,
                null,
                null,
                null
            )
        }
    }
}
