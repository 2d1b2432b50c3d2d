/*
 * Shows the pending e-Transfers of one orchestrated step, split into one tab per operation type,
 * with swipe actions to cancel or renotify a transfer and a tap action that opens its details. The
 * base step fragment hands the input form data to setupUI. setupUI seeds a default filter in the
 * view model when it has none, fills the count label, attaches the swipe adapter or shows an
 * empty-state page, and wires the tabs. Screens exchange state through the current back stack
 * entry's SavedStateHandle: the filter flags, the operation view, the payment id and the selected
 * transfer are written before goToPage and read back when the entry resumes. Selecting a tab
 * clears every filter and restarts the orchestrator with that operation as a query parameter. On
 * each resume, a feedback left on the previous entry is shown once as a top alert and then
 * removed.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.components.filters.StatusFilter
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceFiltersFields
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.databinding.PendingEtransfersListFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.fragment.DetailsPending
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.OrchestratorPendingEtransfersListFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.obledor.digital.marketplaceetransfersui.utils.ServiceFieldsName
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys
import com.obledor.digital.marketplaceetransfersui.utils.AvailableRules
import com.google.android.material.color.MaterialColors
import okhttp3.internal.toImmutableList
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Step fragment typed by PendingList as body and PendingPageAdditionalInfo as additional info. The
 * view model's input form data is the object passed to setupUI. addTabs, getAvailableActions and
 * showEmptyList are open so subclasses can replace them.
 */
internal open class PendingEtransfersListFragment :
    OrchestratorStepBaseFragment<PendingList, PendingPageAdditionalInfo, PendingEtransfersListViewModel.PendingDetailsInputFormData, PendingEtransfersListViewModel>(
        PendingEtransfersListViewModel::class
    ) {
    /**
     * Nullable and set in onCreateView; every use goes through ?. or let, so code that runs before
     * inflation or after the binding is gone does nothing.
     */
    private var binding: PendingEtransfersListFragmentBinding? = null

    override val contentBinding: ViewDataBinding? get() = binding

    /**
     * Starting menu only; setupToolbar later switches the menu on coreUiInformation between the
     * plain and the applied filter menu according to filtersApplied.
     */
    override var optionsMenuId: Int? = com.obledor.digital.marketplacebaseui.R.menu.menu_filter

    override val additionalInfoClass: Class<PendingPageAdditionalInfo> =
        PendingPageAdditionalInfo::class.java
    override val bodyClass: Class<PendingList> =
        PendingList::class.java

    private val coreModuleDataStore: CoreModuleDataStore by inject()
    /**
     * Written only by registerContentCallback from the "filters_applied" entry on resume and read
     * only by setupToolbar to choose the menu; nothing here sets it back to false.
     */
    private var filtersApplied = false
    /**
     * Holds the adapter from the last setupUI call, including an empty one that was never attached
     * to the list.
     */
    private var swipeDragNDropAdapter: EbkGenericListSwipeAdapter? = null
    /**
     * Two separate helper instances: this one serves the disclaimersEtransfers call in
     * onViewCreated, the other builds the disclaimer areas in getAreasToShow.
     */
    private val marketplaceUtils = MarketplaceUIComponentsUtils()
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()
    /**
     * Last Feedback picked up by getDataFromArguments; it stays after its alert is shown and is
     * replaced only when a new one is found.
     */
    var feedback: Feedback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so that onOptionsItemSelected receives the filter item and the home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the base call, so contentBinding is already non-null
        // while that call runs.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.pending_etransfers_list_fragment,
            container,
            false
        )

        return super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
    }

    override fun getData(): String {
        return ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; the observer it adds removes itself when this view is
        // destroyed, so recreated views do not stack observers.
        registerContentCallback()
        // Tied to viewLifecycleOwner, so the callback goes away with the view. Back resets the
        // view-model filter and clears "filters_applied" on the current entry before popping, so
        // no applied-filter state lingers.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.initFilter()
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>("filters_applied")
                    findNavController().popBackStack()
                }
            })
        // Passes the literal page id "5018" to the shared disclaimer helper.
        marketplaceUtils.disclaimersEtransfers(
            requireActivity(),
            "5018"
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // sendContent must run before navigating: it writes the filter flags and the current
            // filter to this entry, and registerContentCallback reads them back when the list
            // resumes after page "1020".
            R.id.action_filter -> {
                sendContent()
                goToPage("1020")
                true
            }

            // Sends the toolbar up button through the activity's back dispatch, so the
            // OnBackPressedCallback above handles it the same way as a hardware back press.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        coreUiInformation.apply {
            // Uses .value, which LiveData accepts only on the main thread. The visibility and
            // title below use postValue and are applied later.
            if (!filtersApplied) this.actionBarMenu.value =
                com.obledor.digital.marketplacebaseui.R.menu.menu_filter else this.actionBarMenu.value =
                com.obledor.digital.marketplacebaseui.R.menu.menu_filter_applied
            this.isToHideToolbar.postValue(false)
            this.actionBarTitle.postValue(
                Pair(
                    getString(R.string.interacPendingEtransfers_pageTitle),
                    false
                )
            )
        }
        // Hides the parent step's own app bar; the title is shown through coreUiInformation
        // instead.
        parentBaseFragment.binding?.stepLayoutAppBarLayout?.visibility = View.GONE
    }

    override fun setupUI(body: PendingEtransfersListViewModel.PendingDetailsInputFormData) {
        setupToolbar()
        // The default filter is built only while the view model has none, so a filter restored on
        // resume survives a new setupUI call. Setting it to null on a tab change forces a rebuild
        // for the new operation.
        if (viewModel.getFilter() == null) {
            val filterFields = setupFilterFields()
            // All four values come from the fieldRules entry named "CreationDateFilter"; if that
            // entry or fieldRules is missing, each of them is null. The raw strings become the
            // default from/to dates, and the converted values become the filter's date bounds.
            val minDate =
                body.additionalInfo.fieldRules?.find { it.fieldName == "CreationDateFilter" }?.minDate
            val maxDate =
                body.additionalInfo.fieldRules?.find { it.fieldName == "CreationDateFilter" }?.maxDate
            val startDate =
                body.additionalInfo.fieldRules?.find { it.fieldName == "CreationDateFilter" }?.maxDate?.convertToDateTime()
            val endDate =
                body.additionalInfo.fieldRules?.find { it.fieldName == "CreationDateFilter" }?.minDate?.convertToDateTime()
            // Every status starts unselected; a null pendingStatus gives a null status list.
            val statusList = body.additionalInfo.pendingStatus?.map { status ->
                StatusFilter(
                    statusItem = status,
                    isSelected = false
                )
            }
            val filter = GenericFilter(
                defaultDateFrom = minDate, defaultDateTo = maxDate,
                maxDate = startDate,
                minDate = endDate,
                status = statusList,
                fieldsActive = filterFields
            )
            viewModel.setFilter(filter)
        }
        binding?.let { binding ->
            body.dataToFillScreen.pendingEtransfersListInitial?.let {
                // Counts below 100 are shown as numbers, so 42 items put "42" into the string. A
                // list of 100 or more, and also a null list, shows the MORE_99_ITEMS text instead.
                if (it.size < 100) {
                    binding.labelTv.text = requireContext().getString(
                        R.string.pending_etransfers_count,
                        it.size.toString()
                    )
                } else {
                    binding.labelTv.text = requireContext().getString(
                        R.string.pending_etransfers_count,
                        MarketplaceEtransfersFieldsEnumeration.MORE_99_ITEMS.field
                    )
                }
            } ?: kotlin.run {
                binding.labelTv.text = requireContext().getString(
                    R.string.pending_etransfers_count,
                    MarketplaceEtransfersFieldsEnumeration.MORE_99_ITEMS.field
                )
            }
            // A null initial list is treated as empty. An empty list shows the empty-state page
            // instead of attaching the adapter.
            val data =
                body.dataToFillScreen.pendingEtransfersListInitial.orEmpty().toImmutableList()
            // Actions are built from the whole body, including pendingList, which the renotify
            // swipe and the click permission check read.
            val actions =
                getAvailableActions(body)
            // The adapter receives a mutable copy, so changes it makes to its items leave the
            // immutable list untouched.
            val dragNDropAdapter =
                EbkGenericListSwipeAdapter(
                    data.toMutableList(),
                    actions
                )
            swipeDragNDropAdapter = dragNDropAdapter
            // In the empty case the adapter is never attached, and inflateEmptyFragment hides the
            // list and the count label.
            if (dragNDropAdapter.itemCount == 0) {
                showError(showEmptyList())
            } else {
                binding.recyclerView.adapter = dragNDropAdapter
            }

            // Tabs are added and selected before the listener below is registered, so these
            // programmatic selections do not restart the orchestrator.
            addTabs(body.dataToFillScreen.operationsAvailable)

            // The operation in the response overrides the tab that addTabs picked from saved
            // state. SEND_MONEY selects index 0 and any other value selects index 1, following the
            // order of operationsAvailable.
            if (body.dataToFillScreen.currentOperation == ServiceFieldsName.SEND_MONEY.type) {
                binding.pendingTabs.getTabAt(0)?.select()
                binding.pendingTabs.tag = body.dataToFillScreen.currentOperation
            } else {
                binding.pendingTabs.getTabAt(1)?.select()
                binding.pendingTabs.tag = body.dataToFillScreen.currentOperation
            }

            // Unselected text uses colorOnSurfaceVariant and selected text uses colorPrimary;
            // yellow is only the MaterialColors fallback when an attribute does not resolve.
            binding.pendingTabs.setTabTextColors(
                MaterialColors.getColor(
                    requireContext(),
                    com.obledor.digital.ebankitbaseui.R.attr.colorOnSurfaceVariant,
                    Color.YELLOW
                ),
                MaterialColors.getColor(
                    requireContext(),
                    com.obledor.digital.ebankitbaseui.R.attr.colorPrimary,
                    Color.YELLOW
                )
            )

            binding.pendingTabs.addOnTabSelectedListener(object :
                com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
                // A tab change discards every trace of the filter: the saved filter and flag on
                // this entry, the parent's filter and the view-model filter. The next setupUI call
                // then rebuilds the defaults.
                override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<GenericFilter>(
                        "filter_input"
                    )
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
                        "filters_applied"
                    )
                    (parentBaseFragment as OrchestratorPendingEtransfersListFragment).clearFilter()
                    viewModel.setFilter(null)
                    // Reloads the step with the tab's tag as the OPERATION_VIEW query parameter;
                    // addTabs sets that tag to the raw operation string.
                    startOrchestrator(
                        queryParameters = hashMapOf(
                            ServiceKeys.OPERATION_VIEW.type to tab.tag.toString()
                        )
                    )
                    // Stored so that addTabs can select this tab again when the view is rebuilt.
                    persistData(tab.tag.toString())
                }


                // Reselecting does nothing, so tapping the active tab does not reload the list.
                override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) {

                }

                override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                }
            })
        }

    }

    /**
     * operationsAvailable must be non-null, or the !! throws. Each operation becomes one tab
     * tagged with the raw operation string. Its label is the localized send or request text, or
     * the raw string for any other value.
     */
    protected open fun addTabs(operationsAvailable: List<String>?) {
        // Falls back to SEND_MONEY when nothing was persisted, so the send tab is the one matched
        // on first display.
        val operationViewStored =
            findNavController().currentBackStackEntry?.savedStateHandle?.get<String>(ServiceKeys.OPERATION_VIEW.type)
                ?: ServiceFieldsName.SEND_MONEY.type
        for (i in 0 until operationsAvailable!!.size) {
            binding?.let { binding ->
                binding.pendingTabs.newTab().let { tab ->
                    binding.pendingTabs.addTab(
                        tab.setText(
                            if (operationsAvailable[i] == ServiceFieldsName.SEND_MONEY.type) {
                                getString(R.string.interacPendingEtransfers_send_pill)
                            } else {
                                if (operationsAvailable[i] == ServiceFieldsName.REQUEST_MONEY.type) {
                                    getString(R.string.interacPendingEtransfers_request_pill)
                                } else {
                                    operationsAvailable[i]
                                }
                            }
                        )
                    )
                    tab.tag = operationsAvailable[i]
                    // The tag is set just before this check, which compares the stored
                    // OPERATION_VIEW with the raw operation string.
                    if (operationViewStored == tab.tag) {
                        tab.select()
                    }
                }
            }
        }
    }

    /**
     * Builds at most three actions: a right swipe to cancel, a left swipe to renotify, and a click
     * to open details. The click is added only when at least one item in pendingList grants
     * CAN_VIEW_DETAIL.
     */
    protected open fun getAvailableActions(body: PendingEtransfersListViewModel.PendingDetailsInputFormData): MutableList<AvailableActions<EbkGenericListSwipeAdapterContentData>> {
        val actions =
            mutableListOf<AvailableActions<EbkGenericListSwipeAdapterContentData>>()
        // Cancel reads the transfer from the swiped view's tag and stores a Pending with its
        // paymentId under PAYMENT_ID on this entry. It then opens page "5023" for sent transfers
        // or "5024" for any other operation.
        actions.add(
            AvailableActions.Swipe(
                direction = SwipeDirection.Right,
                swipeListener = { view, _ ->
                    val pending =
                        Pending(paymentId = (view.tag as PendingTransfers).paymentId)
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        ServiceKeys.PAYMENT_ID.type,
                        pending
                    )
                    if (body.dataToFillScreen.currentOperation == ServiceFieldsName.SEND_MONEY.type) {
                        goToPage("5023")
                    } else {
                        goToPage("5024")
                    }
                },
                accessibilityText = getString(R.string.pending_etransfers_cancel_option),
                iconResourceId = R.drawable.ic_delete_white,
                backgroundColor = MaterialColors.getColor(
                    requireContext(),
                    com.obledor.digital.ebankitbaseui.R.attr.colorError,
                    Color.YELLOW
                )
            ),
        )
        // Renotify looks the transfer up by adapter position in pendingList; a null list or a
        // missing paymentId passes null on to the popup.
        actions.add(
            AvailableActions.Swipe(
                direction = SwipeDirection.Left,
                swipeListener = { _, position ->
                    showRenotifyPopUp(
                        body.dataToFillScreen.pendingList?.get(
                            position
                        )?.paymentId,
                        body.dataToFillScreen.currentOperation
                    )
                },
                accessibilityText = getString(R.string.general_renotify),
                iconResourceId = R.drawable.ic_renotify,
                backgroundColor = MaterialColors.getColor(
                    requireContext(),
                    com.obledor.digital.ebankitbaseui.R.attr.colorPrimary,
                    Color.YELLOW
                )
            )
        )
        // Scans items in order until one grants detail access. Every item checked before that
        // match must have non-null availableRules, or the !! throws.
        body.dataToFillScreen.pendingList?.forEach { pendingTransfers ->
            pendingTransfers.availableRules!!.forEach { rule ->
                if (rule.id == AvailableRules.CAN_VIEW_DETAIL.type && rule.canAccess == true) {
                    actions.add(
                        AvailableActions.Click(
                            clickListener = { view ->
                                if ((view.tag as PendingTransfers).availableRules?.any {
                                        it.id == AvailableRules.CAN_VIEW_DETAIL.type && it.canAccess == true
                                    } != true) return@Click
                                val pending =
                                    DetailsPending(
                                        paymentId = (view.tag as PendingTransfers).paymentId,
                                        operationView = body.dataToFillScreen.currentOperation,
                                        title = (view.tag as PendingTransfers).amount.formatToDisplay(
                                            coreModuleDataStore = coreModuleDataStore,
                                            (view.tag as PendingTransfers).currency
                                        ),
                                        (view.tag as PendingTransfers).contactName,
                                        (view.tag as PendingTransfers).availableRules!!.find { rule ->
                                            rule.id == AvailableRules.CAN_EDIT.type
                                        }?.canAccess
                                    )
                                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                                    MarketplaceFragmentDataEnum.SELECTED_PENDING_ETRANSFER.field,
                                    pending
                                )
                                goToPage("5019")
                            }
                        )
                    )
                    // A single click action serves every item; it reads the transfer from the item tag
                    return actions
                }
            }
        }
        // Reached when pendingList is null or no item grants detail access, in which case items
        // get no click action.
        return actions
    }

    /**
     * Watches this list's back stack entry rather than the view, because sendContent writes its
     * keys to that entry and "filters_applied" is read from it.
     */
    private fun registerContentCallback() {
        findNavController().currentBackStackEntry.let { naviBackStackEntry ->
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The "filter" flag marks a return after sendContent. The stored
                    // "filter_input", if present, then replaces the view-model filter and
                    // "filters_applied" updates filtersApplied. Without the flag the filter is
                    // reset through initFilter.
                    if (naviBackStackEntry?.savedStateHandle?.contains("filter") == true) {
                        (naviBackStackEntry.savedStateHandle.getContent<Any>(
                            key = "filter_input"
                        ) as GenericFilter?).let {
                            if (it != null) {
                                viewModel.setFilter(it)
                            }
                        }
                        naviBackStackEntry.savedStateHandle.get<Boolean>("filters_applied")
                            ?.let { filtersApplied = it }

                    } else {
                        viewModel.initFilter()
                    }
                }
            }
            // The entry outlives this view, so the second observer detaches the first when the
            // view is destroyed; otherwise each recreated view would add one more.
            naviBackStackEntry?.lifecycle?.addObserver(observer)
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    naviBackStackEntry?.lifecycle?.removeObserver(observer)
                }
            })
        }

    }


    override fun validateData(): Boolean {
        return false
    }

    /**
     * Leaves "from_list" and "filter" set to true and stores the current filter, possibly null,
     * under "filter_input".
     */
    private fun sendContent() {
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            set("from_list", true)
            set("filter", true)
            set("filter_input", viewModel.getFilter())
        }
    }

    /**
     * Replaces the list with an alert page built from the given data.
     */
    private fun showError(pageAlertData: EbkPageAlertData) {
        inflateEmptyFragment(
            EbkSectionPageAlertFragment.newInstance(pageAlertData)
        )
    }

    /**
     * Informational page with the large empty icon. Title and message use the same string, and
     * both are null when the fragment has no context.
     */
    protected open fun showEmptyList(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Informational,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty_large,
            titleText = context?.getString(R.string.interac_pendingETransfers_empty),
            messageText = context?.getString(R.string.interac_pendingETransfers_empty)
        )

    }

    /**
     * Hides the list and the count, shows the emptyState container and replaces its content at
     * once with commitNow under the tag "emptyState". Any exception is logged and not rethrown, so
     * setupUI goes on.
     */
    private fun inflateEmptyFragment(fragment: Fragment) {
        binding?.recyclerView?.visibility = View.GONE
        binding?.labelTv?.visibility = View.GONE
        binding?.emptyState?.visibility = View.VISIBLE
        childFragmentManager.beginTransaction().apply {
            try {
                binding?.emptyState?.let {
                    replace(it.getId(), fragment, "emptyState").commitNow()
                }
            } catch (e: Exception) {
                Log.e("pending e-Transfers", "Error inflating fragment: ${e.message}")
            }
        }
    }

    /**
     * addTabs reads this value back under the same key.
     */
    private fun persistData(tabSelected: String) {
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            ServiceKeys.OPERATION_VIEW.type,
            tabSelected
        )
    }

    /**
     * Shows an informational popup with confirm and cancel buttons; only the confirm button gets a
     * click listener here.
     */
    private fun showRenotifyPopUp(paymentID: String?, currentOperation: String?) {
        val positiveButtonData = EbkAlertButtonObj(
            text = getString(R.string.interacPending_renotifyDialogBtnConfirm),
            accessibilityText = getString(R.string.interacPending_renotifyDialogBtnConfirm),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete"
        )
        val negativeButtonData =
            EbkAlertButtonObj(
                text = getString(R.string.interacPending_renotifyDialogBtnCancel),
                accessibilityText = getString(R.string.interacPending_renotifyDialogBtnCancel),
                alertResultKey = "buttonCancelDelete",
                buttonClickKey = "buttonCancelDelete",
                buttonType = EbkButton.ButtonType.Secondary,
                isEnabled = true
            )
        showPopupAlertDialog(
            popupAlertData = EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.interacPending_renotifyDialogTitle),
                titleAccessibilityText = getString(R.string.interacPending_renotifyDialogTitle),
                messageText = getString(R.string.interacPending_renotifyDialogMessage),
                messageAccessibilityText = getString(R.string.interacPending_renotifyDialogMessage),
                buttonObj = positiveButtonData,
                secondaryButtonObj = negativeButtonData
            )
        )
        // On confirm the back stack is popped first, so the payment id and the operation are
        // written to whichever entry is current after the pop. Page "5029" is opened after that.
        setPopupAlertEbkButtonClickListener(positiveButtonData) {
            findNavController().popBackStack()
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                ServiceKeys.PAYMENT_ID.type,
                paymentID
            )
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                ServiceKeys.OPERATION_VIEW.type,
                currentOperation
            )
            goToPage("5029")
        }
    }

    /**
     * Reads the previous back stack entry, whatever the local name says. A feedback found there is
     * shown once as a top alert and then removed, so later resumes do not show it again.
     */
    private fun getDataFromArguments() {
        val currentBackStackEntry = findNavController().previousBackStackEntry
        currentBackStackEntry?.savedStateHandle?.get<Feedback>(
            MarketplaceFragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.field
        )?.let {
            feedback = it
            // Uses the title first and falls back to the first message when the title is empty; if
            // both are empty the alert text is null.
            var message = feedback?.title
            if (message.isNullOrEmpty()) {
                if (!feedback?.messages.isNullOrEmpty()) {
                    message = feedback?.messages?.firstOrNull()
                }
            }
            // Defaults to Error, and only type names equal to the SUCCESS or WARNING fields change
            // it. A type named like the WARNING field gives a Warning alert; any unknown type
            // gives an Error alert.
            var ebkTopAlertDialogType =
                EbkTopAlertType.Error
            if (feedback?.type?.name == MarketplaceEtransfersFieldsEnumeration.SUCCESS.field) {
                ebkTopAlertDialogType =
                    EbkTopAlertType.Success
            } else if (feedback?.type?.name == MarketplaceEtransfersFieldsEnumeration.WARNING.field) {
                ebkTopAlertDialogType =
                    EbkTopAlertType.Warning
            }
            showTopAlertDialog(
                topAlertData = EbkTopAlertData(
                    iconVisibility = true,
                    topAlertType = ebkTopAlertDialogType,
                    titleText = message,
                    titleAccessibilityText = message
                )
            )

        }
        // The key is removed whether or not a feedback was found.
        currentBackStackEntry?.savedStateHandle?.remove<Feedback>(
            MarketplaceFragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.field
        )
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so feedback placed on the previous entry while this list was
        // hidden is shown when the list returns to the foreground.
        getDataFromArguments()
    }

    /**
     * Builds the fragment areas that the base places in the parent's baseLayoutCl.
     */
    override fun getAreasToShow(
        body: PendingList?,
        additionalInfo: PendingPageAdditionalInfo?
    ): List<com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea> {
        val list: MutableList<FragmentArea> = ArrayList()
        // The disclaimer list must be non-null, or the !! below throws. The same list is handed to
        // the activity-scoped DisclaimerViewModel.
        val disclaimerList = marketplaceDiscUtils.returnDisclaimer(
            viewLifecycleOwner,
            requireActivity(),
            MarketplaceContentDisclaimers.ETRANSFERS.content
        )
        val disclaimerViewModel =
            requireActivity().viewModel<DisclaimerViewModel>()
        disclaimerViewModel.value.setDisclaimerData(disclaimerList!!)
        // Each entry yields at most one top area and one bottom area, and input-specific text wins
        // over global text. An entry with inputTop, globalTop and only globalBottom yields TOP
        // from inputTop and BOTTOM from globalBottom.
        for (data in disclaimerList) {
            if (data.inputTop != null) {
                list.add(
                    FragmentArea(
                        AreaPosition.TOP,
                        DisclaimerComponent.newInstance(data.inputTop),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            } else if (data.globalTop != null) {
                list.add(
                    FragmentArea(
                        AreaPosition.TOP,
                        DisclaimerComponent.newInstance(data.globalTop),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            }
            if (data.inputBottom != null) {
                list.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(data.inputBottom),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            } else if (data.globalBottom != null) {
                list.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(data.globalBottom),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            }
        }
        return list
    }

    override var applicationPageId: String? = null
    /**
     * Turns on all five filter fields; used only when setupUI builds the default filter.
     */
    private fun setupFilterFields(): java.util.HashMap<String, Boolean> {
        return hashMapOf(
            MarketplaceFiltersFields.CREATION_DATE.field to true,
            MarketplaceFiltersFields.START_DATE.field to true,
            MarketplaceFiltersFields.END_DATE.field to true,
            MarketplaceFiltersFields.OPERATIONS.field to true,
            MarketplaceFiltersFields.STATUS.field to true
        )
    }
}
