/*
 * Shows the operation history as a paged list with sticky group headers, and passes the filter to
 * and from other pages through the current back stack entry's saved state. Each
 * OperationsHistoryData given to setupUI either builds the adapter and scroll listener, on the
 * first non-empty page, or appends to the existing adapter. Scrolling near the end calls
 * viewModel.getMoreItems, and the next page comes back through setupUI. Before leaving for the
 * filter page or the details page, sendContent writes the filter into saved state. On resume,
 * registerContentCallback reads it back and applies it, or resets the filter when it is absent.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationHistoryListOutput
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationStatusType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentOperationsHistoryBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.OrchestratorOperationsHistoryFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters.OperationsHistoryFilter
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.convertToFormattedDateString
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.ebankitcoreui.utils.recyclerview.PaginationScrollListener
import org.koin.android.ext.android.inject
import java.io.Serializable
import java.util.HashMap
import java.util.SortedMap

open class OperationsHistoryFragment : OrchestratorStepBaseFragment<BaseBody, OperationsHistoryAdditionalInfo, OperationsHistoryViewModel.OperationsHistoryData, OperationsHistoryViewModel>(
    OperationsHistoryViewModel::class) {
    //region Members
    override var optionsMenuId: Int? = R.menu.operation_history_menu
    override val bodyClass: Class<BaseBody> = BaseBody::class.java
    override val additionalInfoClass: Class<OperationsHistoryAdditionalInfo> = OperationsHistoryAdditionalInfo::class.java
    /**
     * Assigned in onCreateView before any other use, since it is lateinit.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Chooses which toolbar menu setupToolbar shows; it is only changed on resume, from the
     * "operation_history_filters_applied" saved-state flag.
     */
    private var filtersApplied: Boolean = false

    private val coreModuleDataStore: CoreModuleDataStore by inject()
    /**
     * Created once, on the first page with results, and kept when the view is recreated; its
     * isInitialized check is how setupUI tells the first page from later ones.
     */
    private lateinit var listItemAdapter: OperationHistoryListItemAdapter
    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view alive.
     */
    private var binding: FragmentOperationsHistoryBinding? = null
    /**
     * Assigned in formatRecyclerView; setupUI's append branch reads it, which works only because
     * formatRecyclerView runs whenever the adapter is created.
     */
    private lateinit var paginationScrollListener: PaginationScrollListener
    //endregion
    //region Overridden Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated first so that contentBinding returns it when BindingManager.bind runs on the
        // next line.
        binding = DataBindingUtil.inflate<FragmentOperationsHistoryBinding>(inflater, R.layout.fragment_operations_history, container, false)
        // Each view is looked up by id, so a missing id or a view of another type gives null
        // rather than an exception.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not when only its view is torn down.
        viewModel.refreshItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerContentCallback()
        // A recreated view keeps the existing adapter, so the new list is wired to it here.
        if (::listItemAdapter.isInitialized)
            formatRecyclerView()
        // Only a fresh start asks for the first page; a restored instance does not request it
        // again.
        if (savedInstanceState == null)
            viewModel.getMoreItems()
        bindingManager.fragmentOperationsHistoryRl?.run {
            // Posted so it runs after layout; the layout's height is then replaced with
            // getPageHeight.
            post {
                removeTopPagePadding()
                val newHeight = getPageHeight()
                layoutParams = layoutParams.apply {
                    height = newHeight
                }
            }
        }

        // Bound to viewLifecycleOwner, so the callback goes away with the view. Back resets the
        // view model filter and drops the applied flag, so the list is unfiltered when opened
        // again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.initOperationHistoryFilter()
                viewModel.clearFilter()
                findNavController().let {
                    it.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("operation_history_filters_applied")
                    it.popBackStack()
                }
            }
        })
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter_operation_history -> {
                // Saves the current filter in this entry's saved state before navigating, so it
                // can be read on the next page and restored on return.
                sendContent()
                goToPage("535")
                return true
            }
            android.R.id.home -> {
                // The Up button goes through the same back callback, so it also clears the filter.
                requireActivity().onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setupUI(body: OperationsHistoryViewModel.OperationsHistoryData) {
        setupToolbar()
        bindingManager.progressBar?.visibility = View.GONE
        // A null totalResults shows the error alert. Zero shows the empty state. A positive count
        // builds the list or appends to it.
        body.operationsHistoryListOutput?.run {
            totalResults?.let {
                if (it > 0) {
                    // On the first page, items are grouped with the flag false. A tap saves the
                    // filter state, then opens details through the parent, which must be an
                    // OrchestratorOperationsHistoryFragment or the cast throws.
                    if(!::listItemAdapter.isInitialized) {
                        listItemAdapter = OperationHistoryListItemAdapter(
                            viewModel
                                .handleListWithHeaders(
                                    mapToAdapterDataList(this, requireContext()),
                                    false)
                        ) { operationSelectedData ->
                            sendContent()
                            (parentBaseFragment as OrchestratorOperationsHistoryFragment).goToDetails(
                                OperationSelectedData(operationSelectedData.operationId)
                            )
                        }

                        formatRecyclerView()
                    }
                    else {
                        // Clears the flag that loadMoreItems set, so scrolling can request another
                        // page. Appended pages are grouped with the flag true.
                        paginationScrollListener.isLoading = false

                        listItemAdapter.addMoreItems(
                            viewModel.handleListWithHeaders(
                                mapToAdapterDataList(
                                    this,
                                    requireContext()
                                ),
                                true
                            )
                        )
                    }
                }
                else {
                    // A later page with no results leaves the rows already shown in place.
                    if(!::listItemAdapter.isInitialized || listItemAdapter.itemCount == 0) showEmptyState()
                }
            }?:getErrorAlertData()
        }
    }
    //endregion
    //region Public Methods
    fun getErrorAlertData() {
        // Full-page error alert with the general error message, used when the response has no
        // totalResults.
        val alertData = EbkPageAlertData(
            EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_error,
            messageText = requireContext().getString(R.string.general_errorMessage),
            messageAccessibilityText = requireContext().getString(R.string.general_errorMessage),
            iconHeight = R.dimen.largeIconHeight,
            iconWidth = R.dimen.largeIconWidth
        )
        showFullPageAlert(alertData)
    }
    //endregion
    //region Private Methods
    private fun setupToolbar() {
        coreUiInformation.run {
            if(!filtersApplied)
                actionBarMenu.value = R.menu.operation_history_menu
            else
                actionBarMenu.value = R.menu.operations_history_menu_with_filters
            isToHideToolbar.postValue(false)
            parentBaseFragment.binding?.stepLayoutAppBarLayout?.visibility = View.GONE
        }
    }

    private fun showEmptyState() {
        // Full-page informational alert, shown only when no rows are displayed.
        val alertData = EbkPageAlertData(
            EbkPageAlertType.Informational,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty_large,
            messageText = requireContext().getString(R.string.operationHistory_emptyMessage),
            messageAccessibilityText = requireContext().getString(R.string.operationHistory_emptyMessage),
            iconHeight = R.dimen.largeIconHeight,
            iconWidth = R.dimen.largeIconWidth
        )
        showFullPageAlert(alertData)
    }

    /**
     * Called on the first page and again for a recreated view, so the new RecyclerView gets a new
     * layout manager and scroll listener; the field then points to the latest listener.
     */
    private fun formatRecyclerView() {
        val layoutManager = StickyHeadersLinearLayoutManager<OperationHistoryListItemAdapter>(requireContext())
        bindingManager.listItems?.apply {
            setHasFixedSize(true)
            adapter = listItemAdapter
            setLayoutManager(layoutManager)
            paginationScrollListener = object: PaginationScrollListener(layoutManager) {
                // Checked on each scroll against the view model, so it tracks pages as they
                // arrive.
                override val isLastPage: Boolean get() {
                    return !viewModel.hasMoreItemsToGet()
                }

                override fun loadMoreItems() {
                    // The spinner shown here is hidden again in setupUI, when the next page
                    // arrives.
                    bindingManager.progressBar?.visibility = View.VISIBLE
                    isLoading = true
                    viewModel.getMoreItems()
                }
            }
            addOnScrollListener(paginationScrollListener)
        }
    }

    /**
     * Groups operations under header labels in HEADER_FORMAT. Each item builds its own HeaderData
     * from its own millis and the label, so whether two items share a group depends on HeaderData
     * equality. Groups are sorted by order, highest first: headers with order 1700 and 1600 come
     * out 1700 first.
     */
    private fun mapToAdapterDataList(
        operationHistoryListOutput: OperationHistoryListOutput,
        context: Context): SortedMap<OperationHistoryListItemAdapter.HeaderData, ArrayList<OperationHistoryListItemAdapter.ListItemData>> =
        HashMap<OperationHistoryListItemAdapter.HeaderData, ArrayList<OperationHistoryListItemAdapter.ListItemData>>().apply {
            operationHistoryListOutput.contents?.forEach {
                // Operations whose creation date cannot be formatted are skipped.
                it.creationDate.convertToFormattedDateString(HEADER_FORMAT)?.run {
                    // Throws if the date formats to a label but does not parse to a date-time.
                    val date = it.creationDate.convertToDateTime()?.millis!!
                    val headerData = OperationHistoryListItemAdapter.HeaderData(date, this)
                    // The first item for a header creates its list; later items append to it.
                    if (this@apply[headerData] == null)
                        this@apply[headerData] = arrayListOf()
                    this@apply[headerData]?.add(
                        OperationHistoryListItemAdapter.ListItemData(
                            coreModuleDataStore,
                            context = requireContext(),
                            operationId = it.operationId,
                            iconResource = TransactionUtils
                                .getTransactionIcon(coreModuleDataStore, it.transactionId)
                                .resourceFromKey(context, ResourceType.DRAWABLE),
                            operationName = it.transactionDescription.toDisplay(""),
                            operationDate = it.creationDate.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short).toDisplay(""),
                            operationAmount = it.transactionValue,
                            operationCurrency = it.transactionCurrency,
                            operationStatusType = it.statusId ?: OperationStatusType.Undefined,
                            headerTitle = null)
                    )
                }
            }
        }.toSortedMap(compareByDescending { it.order })

    /**
     * These three keys are what registerContentCallback looks for on resume, so the filter
     * survives the round trip to another page.
     */
    private fun sendContent(){
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            set("from_operation_history_list", true)
            set("operation_history_filter", true)
            set("operation_history_filter_input", viewModel.getOperationsHistoryFilter())
        }
    }

    /**
     * Observes the current back stack entry rather than the view, so it fires each time this
     * destination resumes, including on return from the filter or details page.
     */
    private fun registerContentCallback(){
        findNavController().let { navController ->
            val currentBackStackEntry = navController.currentBackStackEntry
            val observer = LifecycleEventObserver { _, event ->
                when(event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // The key is present only after sendContent ran, so its absence means a
                        // fresh entry and the filter is reset.
                        if (currentBackStackEntry?.savedStateHandle?.contains("operation_history_filter") == true) {
                            currentBackStackEntry.savedStateHandle.getContent<OperationsHistoryFilter>("operation_history_filter_input")?.let {
                                viewModel.setOperationsHistoryFilter(it)
                                viewModel.applyFilter(it)
                            }
                            // Applied only when the returning page set the flag; otherwise
                            // filtersApplied keeps its last value.
                            currentBackStackEntry.savedStateHandle.get<Boolean>("operation_history_filters_applied")?.run {
                                filtersApplied = this
                            }
                        }
                        else {
                            viewModel.initOperationHistoryFilter()
                            viewModel.clearFilter()
                        }
                    }

                    else -> {}
                }
            }
            // The observer outlives the view unless it is removed, so it is removed when the view
            // is destroyed; this keeps a recreated view from adding a second one.
            currentBackStackEntry?.lifecycle?.addObserver(observer)
            viewLifecycleOwner.lifecycle.addObserver(
                LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            currentBackStackEntry?.lifecycle?.removeObserver(observer)
                        }
                        else -> {}
                    }
                }
            )
        }
    }

    override fun validateData(): Boolean {
        // This step has no input to check, so it always passes.
        return true
    }

    override fun updateBaseUI() {}
    //endregion
    //region Data Structures
    class BindingManager(
        val fragmentOperationsHistoryRl: RelativeLayout? = null,
        val listItems: RecyclerView? = null,
        val progressBar: ProgressBar? = null,
    ): Serializable {
        companion object {
            /**
             * A null binding yields a manager whose views are all null; callers use safe calls on
             * every field.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return BindingManager(
                    fragmentOperationsHistoryRl = viewDataBinding?.root?.findViewById<View>(R.id.fragmentOperationsHistoryRl) as? RelativeLayout,
                    listItems = viewDataBinding?.root?.findViewById<View>(R.id.listItems) as? RecyclerView,
                    progressBar = viewDataBinding?.root?.findViewById<View>(R.id.loadingProgressBar) as? ProgressBar,
                )
            }
        }
    }
    //endregion

    companion object {
        /**
         * Header label pattern; items whose labels differ are placed in separate groups.
         */
        private const val HEADER_FORMAT = "MMMM YYY"
    }
}
