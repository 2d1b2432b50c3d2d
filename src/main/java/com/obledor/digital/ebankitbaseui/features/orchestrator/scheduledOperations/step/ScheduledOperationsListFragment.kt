/*
 * Shows a scheduled-operations orchestrator step as a paginated, swipeable list and sends each
 * item's actions to the view model or to other pages. setupUI takes the UI data, attaches a
 * bottom-sheet opener to each item, and builds the adapter with click and swipe actions. It then
 * adds a pagination listener that queries the orchestrator for more pages using the parent
 * fragment's active filter. Filter state passes through the current back stack entry's saved state
 * handle: the filter menu item writes keys there before it navigates, and an ON_RESUME observer
 * reads "input" and "scheduled_operations_filters_applied" back. Cancel and skip results arrive
 * through view model live data. A successful result makes the parent restart its orchestrator.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduledOperationsListBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.OrchestratorScheduledOperationsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters.ScheduleOperationListFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters.mapFiltersDataToParameters
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.adapter.EbkScheduledOperationsAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.adapter.EbkScheduledOperationsContentData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.recyclerview.PaginationScrollListener
import com.google.android.material.color.MaterialColors

import java.io.Serializable
import java.util.UUID

/**
 * The generic arguments are BaseBody and ScheduledOperationsListAdditionalInfo, and bodyClass and
 * additionalInfoClass below return the same two classes. The type arguments and the runtime Class
 * values must therefore be changed together.
 */
class ScheduledOperationsListFragment :
    OrchestratorStepBaseFragment<BaseBody, ScheduledOperationsListAdditionalInfo, ScheduledOperationsListViewModel.ScheduledOperationsUiData, ScheduledOperationsListViewModel>(
        ScheduledOperationsListViewModel::class
    ) {

    companion object {

        /**
         * Codes carried by each EbkBottomSheetItem. The fragment result listener in
         * openBottomSheetActions matches the clicked item's code against these to pick the action,
         * so each code must stay distinct.
         */
        const val VIEW_DETAILS_BOTTOM_SHEET_ITEM = "viewDetailsBottomSheetItem"
        const val SKIP_UNSKIP_BOTTOM_SHEET_ITEM = "skipUnskipBottomSheetItem"
        const val EDIT_BOTTOM_SHEET_ITEM = "editBottomSheetItem"
        const val DELETE_BOTTOM_SHEET_ITEM = "deleteBottomSheetItem"

    }

    override val bodyClass: Class<BaseBody> get() {
        return BaseBody::class.java
    }

    override val additionalInfoClass: Class<ScheduledOperationsListAdditionalInfo> get() {
        return ScheduledOperationsListAdditionalInfo::class.java
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. contentBinding hands it to the base class.
     */
    private var binding: FragmentScheduledOperationsListBinding? = null
    /**
     * Optional references to this layout's views, looked up once per onCreateView. Every access
     * below uses safe calls because any of these views may be null.
     */
    internal lateinit var bindingManager: BindingManager
    /**
     * Captured in onPrepareOptionsMenu. It stays null until the menu has been prepared, so earlier
     * calls that touch menu items do nothing.
     */
    private var menu: Menu? = null
    /**
     * The last filter read from the saved state handle on resume. Back press sets it back to null.
     */
    private var scheduleOperationsFilter: ScheduleOperationListFilter? = null
    private var paginationScrollListener: PaginationScrollListener? = null
    private var swipeDragNDropAdapter: EbkScheduledOperationsAdapter? = null
    /**
     * Read on resume from the saved state key scheduled_operations_filters_applied. It chooses
     * which menu resource setupToolbar sets and which icon updateFilterIcon shows.
     */
    private var filtersApplied = false
    /**
     * Replaced by a new instance each time openBottomSheetActions runs.
     */
    protected var mBottomSheet: EbkBottomSheetDialogFragment? = null

    //region Overriding Methods
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the host calls onPrepareOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_scheduled_operations_list, container, false
        )
        // Runs after inflation so the lookups see this layout's views. If contentBinding were
        // null, bind would return a BindingManager whose views are all null.
        bindingManager = BindingManager.bind(contentBinding)
        // The returned view comes from the base class, not from binding.root directly.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coreUiInformation.actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")
        // Posted so it runs after layout. At that point the top padding is removed and the
        // container's height is forced to the value getPageHeight returns.
        bindingManager.fragmentScheduledOperationsCl?.post {
            removeTopPagePadding()
            val pageHeight = getPageHeight()
            val layoutParams = bindingManager.fragmentScheduledOperationsCl?.layoutParams
            layoutParams?.apply {
                height = pageHeight
            }
            bindingManager.fragmentScheduledOperationsCl?.layoutParams = layoutParams
        }
        // The toolbar is set up first, so it uses the filtersApplied value held before the resume
        // observer registered next can update it. Then come the back-press callback and the
        // services observer, which reveals the filter item once services report content.
        setupToolbar()
        registerContentCallback()
        setupBackPressAction()
        observeServicesInitializationViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                // Passes the filter page its inputs through this entry's saved state handle:
                // products, transaction types, the parent's active filter under "input", groups,
                // the selected group id and recurrence types. registerContentCallback reads
                // "input" back from the same handle when this entry resumes.
                findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                    set("accounts", viewModel.getProducts())
                    set("transaction_type", viewModel.getTransactionsType())
                    set(
                        "input",
                        (parentFragment as OrchestratorScheduledOperationsFragment).mActiveFilter
                    )
                    set(
                        "scheduled_operations_filter_available_groups",
                        viewModel.getAvailableGroups()
                    )
                    set(
                        "scheduled_operations_filter_selected_group_id",
                        viewModel.getSelectedGroupId()
                    )
                    set(
                        "RecurrenceTypes",
                        viewModel.getRecurrenceType()
                    )
                }
                // Navigates by page code. The keys above must be set before this call.
                goToPage("523")
                // Returning true marks the filter item as handled, so the super implementation is
                // not reached.
                true
            }
            android.R.id.home -> {
                // Routes the home button through the dispatcher, so the callback from
                // setupBackPressAction clears the filter state before popping.
                requireActivity().onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Keeps the menu so the services observer and updateFilterIcon can change the filter item
        // later.
        this.menu = menu
        updateFilterIcon()
    }

    override fun onDestroyView() {
        // Asks for the toolbar to be hidden when this view goes away. onResume shows it again.
        coreUiInformation.isToHideToolbar.postValue(true)
        // Drops the binding. bindingManager keeps its old view references until the next
        // onCreateView replaces it.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        coreUiInformation.isToHideToolbar.postValue(false)
        super.onResume()
    }

    override fun setupUI(body: ScheduledOperationsListViewModel.ScheduledOperationsUiData) {
        // Hides the buttons and the loading bar first, so neither the list nor the empty state
        // shows them.
        updateButtonsVisibility(false)
        bindingManager.progressBar?.visibility = View.GONE
        // An empty item list takes the showNoResults branch. Otherwise, each item's end icon opens
        // the action sheet for that item, and a new adapter replaces any previous one.
        body
            .takeIf { it.items.isNotEmpty() }
            ?.apply {
                items.forEach {
                    it.itemContentData.endIconListener = { itemClicked ->
                        openBottomSheetActions(itemClicked)
                    }
                }

                showListContent()
                // The adapter gets a mutable copy of the items, so changes made through it do not
                // alter body.items.
                swipeDragNDropAdapter = EbkScheduledOperationsAdapter(
                    items = items.toMutableList(),
                    availableActions = getAvailableActions()
                )
                // Must follow the adapter creation, because setupRecyclerView installs
                // swipeDragNDropAdapter.
                setupRecyclerView()

            } ?: showNoResults()
    }

    /**
     * Builds the action sheet for one item in this order: view details, skip or resume, edit and
     * delete. If the tag is not a ScheduledOperationData, itemOperation is null. The skip entry
     * still appears with skip wording. Details then does nothing, and edit stores a null id
     * without navigating. Delete is ignored.
     */
    fun openBottomSheetActions(itemClicked: EbkBaseSwipeDragNDropListItem<EbkScheduledOperationsContentData>) {
        val itemOperation =
            itemClicked.tag as? ScheduledOperationsListViewModel.ScheduledOperationData

        val listItems = mutableListOf<EbkBottomSheetItem>()

        listItems.add(
            EbkBottomSheetItem(
                VIEW_DETAILS_BOTTOM_SHEET_ITEM,
                getString(R.string.navigation_viewDetails),
                getString(R.string.navigation_viewDetails),
                iconResource = R.drawable.ic_acti_operation_history
            )
        )

        // Operations with periodicity 8 get no skip/resume action
        if(itemOperation?.periodicity != 8){
            // The label follows the current flag. An item whose next recurrence is already skipped
            // offers resume; any other item, including a null one, offers skip.
            val skipMessage =
                if (itemOperation?.skipNextRecurrence == true) getString(R.string.activity_scheduleResumeButton) else getString(
                    R.string.activity_scheduleSkipButton
                )
            listItems.add(
                EbkBottomSheetItem(
                    SKIP_UNSKIP_BOTTOM_SHEET_ITEM,
                    skipMessage,
                    skipMessage,
                    iconResource = R.drawable.acti_skip_scheduled_operation
                )
            )
        }

        listItems.add(
            EbkBottomSheetItem(
                EDIT_BOTTOM_SHEET_ITEM,
                getString(R.string.activity_scheduleEditButton),
                getString(R.string.activity_scheduleEditButton),
                iconResource = R.drawable.acti_edit_scheduled_operation
            )
        )

        listItems.add(
            EbkBottomSheetItem(
                DELETE_BOTTOM_SHEET_ITEM,
                getString(R.string.activity_scheduleDelete),
                getString(R.string.activity_scheduleDelete),
                iconResource = R.drawable.acti_delete_scheduled_operation
            )
        )

        mBottomSheet = EbkBottomSheetDialogFragment.newInstance(listItems)

        // Registered on childFragmentManager with the same request key each time. A new opening
        // therefore replaces the previous listener and the itemOperation it captured, so results
        // always act on the item last opened.
        childFragmentManager.setFragmentResultListener(
            "BOTTOM_SHEET_REQUEST_KEY",
            this
        ) { _, bundle ->
            if (bundle.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                // The bottom sheet returns the clicked item in the bundle. Only its code is used
                // to pick the action.
                val clickedItem =
                    bundle["EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA"] as EbkBottomSheetItem
                when (clickedItem.code) {
                    VIEW_DETAILS_BOTTOM_SHEET_ITEM -> goToPageDetails(itemOperation)
                    SKIP_UNSKIP_BOTTOM_SHEET_ITEM -> showSkipUnskipPopup(itemOperation)
                    EDIT_BOTTOM_SHEET_ITEM -> goToPageEdit(itemOperation)
                    // Delete needs a non-null operation because showCancelPopup takes a non-null
                    // item.
                    DELETE_BOTTOM_SHEET_ITEM -> {
                        itemOperation?.apply {
                            showCancelPopup(this)
                        }
                    }
                }
            }
        }

        // Shown on childFragmentManager, the same manager the result listener above was registered
        // on.
        mBottomSheet?.show(childFragmentManager, "EBK_BOTTOM_SHEET_TAG")
    }

    /**
     * The button texts, the title and the message all switch between resume and skip wording based
     * on skipNextRecurrence. A null operation gets the skip wording.
     */
    fun showSkipUnskipPopup(itemOperation: ScheduledOperationsListViewModel.ScheduledOperationData?) {
        val confirmationButton = EbkAlertButtonObj(
            getString(
                if (itemOperation?.skipNextRecurrence == true) R.string.activity_scheduleResumePopupYesButton else R.string.activity_scheduleSkipPopupYesButton
            ),
            getString(
                if (itemOperation?.skipNextRecurrence == true) R.string.activity_scheduleResumePopupYesButton else R.string.activity_scheduleSkipPopupYesButton
            ),
            "skipUnskipScheduleOperation",
            "skipUnskipScheduleOperation"
        )

        val cancelButton = EbkAlertButtonObj(
            getString(
                if (itemOperation?.skipNextRecurrence == true) R.string.activity_scheduleResumePopupCancelButton else R.string.activity_scheduleSkipPopupCancelButton
            ),
            getString(
                if (itemOperation?.skipNextRecurrence == true) R.string.activity_scheduleResumePopupCancelButton else R.string.activity_scheduleSkipPopupCancelButton
            ),
            "close",
            "close",
            EbkButton.ButtonType.Secondary
        )

        val title = getString(
            if (itemOperation?.skipNextRecurrence == true) R.string.activity_scheduleResumePopupTitle else R.string.activity_scheduleSkipPopupTitle
        )

        // In the resume case, a known nextExecution puts formattedDate into the message; without
        // it, the processing text is shown. The skip case uses one fixed message.
        val message =
            if (itemOperation?.skipNextRecurrence == true) {
                if (itemOperation.nextExecution != null) {
                    getString(
                        R.string.activity_scheduleResumePopupMessage,
                        itemOperation.formattedDate
                    ) ?: getString(R.string.activity_scheduleResumePopupMessageProcessing)
                } else getString(R.string.activity_scheduleResumePopupMessageProcessing)
            } else getString(R.string.activity_scheduleSkipPopupMessage)

        showPopupAlertDialog(
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = true,
                iconIdRes = R.drawable.ic_warning_error,
                titleText = title,
                titleAccessibilityText = title,
                messageText = message,
                messageAccessibilityText = message,
                buttonObj = confirmationButton,
                secondaryButtonObj = cancelButton,
                iconWidth = R.dimen.scheduleOperationSkipPopupIconWidth,
                iconHeight = R.dimen.scheduleOperationSkipPopupIconHeight
            )
        )

        // Only the confirm button triggers the request. It sends the current skipNextRecurrence
        // value as it stands, not its inverse, together with the id. A null operation sends
        // nothing.
        setPopupAlertEbkButtonClickListener(
            confirmationButton
        ) {
            itemOperation?.apply {
                viewModel.skipOrUnSkipNextOccurrence(scheduledOperationId, skipNextRecurrence)
            }
        }
    }
    /**
     * Always true: this list step has no input to check.
     */
    override fun validateData(): Boolean {
        return true
    }
    //endregion

    fun setupBackPressAction() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view. On back, it
        // forgets the filter, clears it in the view model and removes the filter keys from this
        // entry's saved state before popping. This keeps a later resume from applying them again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                scheduleOperationsFilter = null
                viewModel.clearFilter()
                val navController = findNavController()
                navController.currentBackStackEntry?.savedStateHandle?.apply {
                    remove<Any>("scheduled_operations_filters_applied")
                    remove<Any>("input")
                    remove<Any>("screen_data")
                }
                navController.popBackStack()
            }
        })
    }

    /**
     * Three actions for every row: a click opens details, a swipe right asks to cancel, and a
     * swipe left goes to edit. The edit swipe has its own label and icon. Its background is the
     * theme's inverse surface color, or yellow when the theme lacks that attribute.
     */
    protected fun getAvailableActions(): List<AvailableActions<EbkScheduledOperationsContentData>> {
        val availableActions = mutableListOf<AvailableActions<EbkScheduledOperationsContentData>>()
        availableActions.add(
            AvailableActions.Click {
                val itemOperation =
                    it.tag as? ScheduledOperationsListViewModel.ScheduledOperationData
                goToPageDetails(itemOperation)
            }
        )

        availableActions.add(
            AvailableActions.Swipe(
                direction = SwipeDirection.Right,
                swipeListener = { item, _ ->
                    showCancelPopup(item.tag as ScheduledOperationsListViewModel.ScheduledOperationData)
                }
            )
        )

        availableActions.add(
            AvailableActions.Swipe(
                direction = SwipeDirection.Left,
                swipeListener = { item, _ ->
                    goToPageEdit(item.tag as ScheduledOperationsListViewModel.ScheduledOperationData)
                },
                labelText = getString(R.string.activity_scheduleEditButton),
                iconResourceId = R.drawable.ic_edit_scheduled_operation_swipe,
                backgroundColor = MaterialColors.getColor(
                    this.requireContext(), R.attr.colorSurfaceInverse, android.graphics.Color.YELLOW
                )
            )
        )

        return availableActions
    }

    /**
     * The menu resource depends on filtersApplied as it stands when this runs. The filter item is
     * then hidden, and only the services observer shows it again. Before the menu is prepared, the
     * hide step does nothing.
     */
    protected fun setupToolbar() {
        if (!filtersApplied)
            coreUiInformation.actionBarMenu.setValue(R.menu.scheduled_operations_list_menu)
        else
            coreUiInformation.actionBarMenu.setValue(R.menu.scheduled_operations_list_menu_with_filters)

        coreUiInformation.actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")
        menu?.findItem(R.id.action_filter)?.isVisible = false
        // Hides the parent step's app bar layout while this page is shown.
        parentBaseFragment.binding?.stepLayoutAppBarLayout?.visibility = View.GONE
    }

    /**
     * Restores the scroll position kept in the view model, installs the adapter, and adds a
     * PaginationScrollListener whose loadMoreItems requests the next page. isLastPage is read from
     * the view model on each check.
     */
    private fun setupRecyclerView() {
        bindingManager.scheduledOperationsRecyclerView?.apply {
            scrollToPosition(viewModel.getLastPosition())
            setHasFixedSize(true)
            setDragAndDropAdapter(swipeDragNDropAdapter!!)
            // Assumes the list view uses a LinearLayoutManager. Any other layout manager makes
            // this cast throw.
            val linearLayoutManager = layoutManager as LinearLayoutManager
            paginationScrollListener =
                object : PaginationScrollListener(linearLayoutManager) {
                    override val isLastPage: Boolean get() {
                        return viewModel.isLastPage
                    }

                    override fun loadMoreItems() {
                        // Shows the loading bar and marks the listener as loading before the query
                        // is sent.
                        bindingManager.progressBar?.visibility = View.VISIBLE
                        isLoading = true
                        // Writes the next page size and index into the parent's active filter, so
                        // that filter also carries the paging state. With no active filter, only
                        // the two paging parameters are sent. For example, with index 2 and size
                        // 10, the query gets pageNumber "2" and pageSize "10".
                        val filter =
                            (parentBaseFragment as OrchestratorScheduledOperationsFragment).mActiveFilter
                        filter?.pageSize = viewModel.getPageSizeToQuery()
                        filter?.pageNumber = viewModel.getPageIndexToQuery()
                        val parameters =
                            filter?.mapFiltersDataToParameters() ?: hashMapOf(
                                "pageNumber" to viewModel.getPageIndexToQuery().toString(),
                                "pageSize" to viewModel.getPageSizeToQuery().toString()
                            )
                        queryOrchestrator(parameters)
                    }
                }
            // A new listener is added each time setupUI receives a non-empty list.
            paginationScrollListener?.apply { addOnScrollListener(this) }
            // Observers are registered once per view lifecycle. While cancelSchedule already has
            // an observer, later setupUI calls skip this step.
            if (!viewModel.cancelSchedule.hasObservers())
                observeViewModel()
        }
    }

    /**
     * Does nothing until onPrepareOptionsMenu has stored the menu.
     */
    private fun updateFilterIcon() {
        menu?.findItem(R.id.action_filter)?.setIcon(
            if (filtersApplied) R.drawable.ic_other_filters_applied else R.drawable.ic_other_filter
        )
    }

    /**
     * Shows the list and hides the empty state; showNoResults below does the reverse.
     */
    private fun showListContent() {
        bindingManager.scheduledOperationsRecyclerView?.isVisible = true
        bindingManager.noResultsLl?.isVisible = false
    }

    private fun showNoResults() {
        bindingManager.scheduledOperationsRecyclerView?.isVisible = false
        bindingManager.noResultsLl?.isVisible = true
    }

    /**
     * Both streams handle results the same way. Loading shows the base loading state. Content
     * shows the returned top alert and has the parent restart its orchestrator. Error restores the
     * content and shows the alert. Only an empty cancel result switches to the no-results view.
     * contentData and errorData must be EbkTopAlertData, or the cast throws.
     */
    private fun observeViewModel() {
        val lifeCycleOwner = this.viewLifecycleOwner
        viewModel.cancelSchedule.observe(
            lifeCycleOwner
        ) {
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Content -> {
                    showTopAlertDialog(it.contentData as EbkTopAlertData)
                    (parentBaseFragment as OrchestratorScheduledOperationsFragment).restartOrchestrator()
                }

                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }

                is ViewModelOutputUIModel.Empty -> {
                    showNoResults()
                }
                else -> {}
            }
        }

        viewModel.skipNextRecurrenceScheduleOperation.observe(
            lifeCycleOwner
        ) {
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Content -> {
                    showTopAlertDialog(it.contentData as EbkTopAlertData)
                    (parentBaseFragment as OrchestratorScheduledOperationsFragment).restartOrchestrator()
                }

                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }

                is ViewModelOutputUIModel.Empty -> {

                }
                else -> {}
            }
        }
    }

    /**
     * Registered on each onViewCreated. Content reveals the filter item that setupToolbar hid, and
     * empty shows the no-results view. An error leaves the screen unchanged.
     */
    private fun observeServicesInitializationViewModel() {
        val lifeCycleOwner = this.viewLifecycleOwner
        viewModel.finishedServices.observe(
            lifeCycleOwner
        ) {
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Content -> {
                    menu?.findItem(R.id.action_filter)?.isVisible = true
                }

                is ViewModelOutputUIModel.Error -> {

                }

                is ViewModelOutputUIModel.Empty -> {
                    showNoResults()
                }
                else -> {}
            }
        }
    }

    /**
     * Only the confirm button sends the cancellation for this item's scheduledOperationId. The
     * outcome arrives through cancelSchedule, handled in observeViewModel.
     */
    private fun showCancelPopup(item: ScheduledOperationsListViewModel.ScheduledOperationData) {
        val confirmationButton = EbkAlertButtonObj(
            getString(R.string.activity_scheduleDeletePopupYesButton),
            getString(R.string.activity_scheduleDeletePopupYesButton),
            "cancelScheduleOperation",
            "cancelScheduleOperation"
        )

        val cancelButton = EbkAlertButtonObj(
            getString(R.string.activity_scheduleDeletePopupCancelButton),
            getString(R.string.activity_scheduleDeletePopupCancelButton),
            "close",
            "close",
            EbkButton.ButtonType.Secondary
        )

        showPopupAlertDialog(
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = false,
                iconIdRes = null,
                titleText = getString(R.string.activity_scheduleDeletePopupTile),
                titleAccessibilityText = getString(R.string.activity_scheduleDeletePopupTile),
                messageText = getString(R.string.activity_scheduleDeletePopupMessage),
                messageAccessibilityText = getString(R.string.activity_scheduleDeletePopupMessage),
                buttonObj = confirmationButton,
                secondaryButtonObj = cancelButton
            )
        )

        setPopupAlertEbkButtonClickListener(
            confirmationButton
        ) {
            viewModel.cancelScheduleOperation(item.scheduledOperationId)
        }
    }

    /**
     * Observes the back stack entry rather than the view, so values another destination writes
     * into this entry's saved state are picked up when the entry resumes. A stored filter empties
     * the adapter and is applied through the view model. A stored flag updates filtersApplied. The
     * keys are read, not removed, so every resume reapplies them until back press removes them.
     */
    private fun registerContentCallback() {
        // Captured once so that adding and removing the observer act on the same entry.
        val navBackStackEntry = findNavController().currentBackStackEntry
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry?.savedStateHandle?.contains(
                    "input"
                ) == true
            ) {
                navBackStackEntry.savedStateHandle?.get<ScheduleOperationListFilter>("input")
                    ?.apply {
                        swipeDragNDropAdapter?.setListItems(mutableListOf())
                        scheduleOperationsFilter = this
                        viewModel.applyFilter(this)
                    }
            }
            if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry?.savedStateHandle?.contains(
                    "scheduled_operations_filters_applied"
                ) == true
            ) {
                navBackStackEntry.savedStateHandle?.get<Boolean>("scheduled_operations_filters_applied")
                    ?.apply {
                        filtersApplied = this
                    }
            }

        }
        navBackStackEntry?.lifecycle?.addObserver(lifecycleObserver)
        // Removes the entry observer when this view is destroyed. Without this, each new view
        // would add another observer while the old ones stay attached to the entry.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry?.lifecycle?.removeObserver(lifecycleObserver)
            }
        })
    }

    /**
     * Details need an operationId that parses as a UUID. A null or malformed id makes fromString
     * throw; the catch turns that into null, and nothing happens. A valid id is stored under
     * operationSelected with isToShowActions true before navigating.
     */
    private fun goToPageDetails(scheduledOperation: ScheduledOperationsListViewModel.ScheduledOperationData?) {
        val transactionId = try {
            UUID.fromString(scheduledOperation?.operationId)
        } catch (e: Exception) {
            null
        }

        transactionId?.let {
            val operationSelectedData = OperationSelectedData(it, isToShowActions = true)
            findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                set("operationSelected", operationSelectedData)
            }
            goToPage("506")
        }
    }

    /**
     * Stores the scheduled operation id, which is null when itemOperation is null. It then
     * navigates using the operation's transactionType as the page code. Without a transaction
     * type, there is no navigation.
     */
    private fun goToPageEdit(itemOperation: ScheduledOperationsListViewModel.ScheduledOperationData?) {
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            set("EDIT_SCHEDULE_OPERATION_ID_KEY", itemOperation?.scheduledOperationId)
        }
        itemOperation?.transactionType
            ?.apply {
                goToPage(this)
            }
    }

    /**
     * Serializable holder of nullable view references, each defaulting to null.
     */
    class BindingManager(
        val fragmentScheduledOperationsCl: RelativeLayout? = null,
        val scheduledOperationsRecyclerView: EbkSwipeDragNDropListView? = null,
        val noResultsLl: LinearLayout? = null,
        val noScheduledOperationsIcon: AppCompatImageView? = null,
        val noResultsTitleTv: TextView? = null,
        val noResultsMessageTv: TextView? = null,
        val progressBar: ProgressBar? = null
    ) : Serializable {
        companion object {
            /**
             * Looks up each view by id with a safe cast, so a missing view or a view of another
             * type becomes null instead of throwing. A null binding or root returns an instance
             * with every field null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root
                    ?.apply {
                        return BindingManager(
                            fragmentScheduledOperationsCl = findViewById<View>(R.id.fragmentScheduledOperationsCl) as? RelativeLayout,
                            scheduledOperationsRecyclerView = findViewById<View>(R.id.scheduledOperationsRecyclerView) as? EbkSwipeDragNDropListView,
                            noResultsLl = findViewById<View>(R.id.noResultsLl) as? LinearLayout,
                            noScheduledOperationsIcon = findViewById<View>(R.id.noScheduledOperationsIcon) as? AppCompatImageView,
                            noResultsTitleTv = findViewById<View>(R.id.noResultsTitleTv) as? TextView,
                            noResultsMessageTv = findViewById<View>(R.id.noResultsMessageTv) as? TextView,
                            progressBar = findViewById<View>(R.id.loadingProgressBar) as? ProgressBar
                        )
                    } ?: return BindingManager()
            }
        }
    }

}
