/*
 * Shows the e-transfer history as one orchestrator step, with tabs for send, receive and request
 * operations. The list has a month header row wherever the month changes, a filter button, and
 * disclaimer areas at the top and bottom. setupUI takes the step's form data and does three
 * things: it builds a GenericFilter in the view model if none exists, rebuilds the tabs, and
 * either creates the list adapter or shows an empty-state alert. The current back stack entry's
 * savedStateHandle carries state to and from the filter and details pages under the keys "filter",
 * "filter_input", "filters_applied" and "from_list". Changing the tab clears the filter and
 * restarts the orchestrator with the matching operation query parameter.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment

import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.utils.toBase64
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.convertToFormattedDateString
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplaceetransfersui.R as EtransfersR
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilterOption
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilterPickerItem
import com.obledor.digital.marketplacebaseui.components.filters.StatusFilter
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceFiltersFields
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.databinding.EtransfersHistoryListFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.OrchestratorEtransfersHistoryListFragment
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details.fragment.DetailsHistory
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.obledor.digital.marketplaceetransfersui.utils.ServiceFieldsName
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys
import com.google.android.material.tabs.TabLayout
import org.joda.time.DateTime

/**
 * Overrides the OrchestratorStepBaseFragment hooks: getAreasToShow, setupUI and validateData, and
 * the body and additionalInfo classes it decodes into.
 */
internal open class EtransfersHistoryListFragment : OrchestratorStepBaseFragment<EtransfersHistoryList, EtransfersHistoryAdditionalInfo, EtransfersHistoryListViewModel.EtansfersHistoryInputFormData, EtransfersHistoryListViewModel>(viewModelClass = EtransfersHistoryListViewModel::class) {

    override val additionalInfoClass = EtransfersHistoryAdditionalInfo::class.java
    override val bodyClass = EtransfersHistoryList::class.java
    /**
     * Set in onCreateView and exposed through contentBinding. Every access goes through
     * binding?.run, so a call made before inflation does nothing.
     */
    private var binding: EtransfersHistoryListFragmentBinding? = null
    override val contentBinding: ViewDataBinding?
        get() = binding

    private val coreModuleDataStore: CoreModuleDataStore by inject()
    /**
     * Created only the first time setupUI sees a non-empty list. The isInitialized checks guard
     * both that creation and the empty-state branch.
     */
    private lateinit var listItemAdapter: EtransfersHistoryAdapter

    /**
     * Read by setupToolbar to choose between the plain and the "applied" filter menu. It is
     * refreshed from the saved-state key "filters_applied" whenever the back stack entry resumes.
     */
    private var filtersApplied: Boolean = false

    override var optionsMenuId: Int? = R.menu.menu_filter

    /**
     * Month header of the last row added by constructObject. It lives on the fragment, so a header
     * is only inserted when an item's month differs from the previous item's. One header per month
     * therefore needs the items grouped by month.
     */
    private var lastHeader: String = ""
    private val filterMaxDate: DateTime? = DateTime.now()

    private val marketplaceDiscUtils : MarketplaceUIComponentsUtils = MarketplaceUIComponentsUtils()
    override var applicationPageId: String? = null

    /**
     * Tab ids are compared against viewModel.currentTab and against TabLayout.Tab.id. returnTag
     * maps 0, 1 and 2 to the send, receive and request operation types.
     */
    private var sendTabId = 0
    private val receiveTabId = 1
    private val requestTabId = 2

    /**
     * Created on first use in constructObject, wrapping whatever context the fragment has at that
     * moment.
     */
    private val contextWrapper by lazy { ContextWrapper(context) }
    companion object {
        /**
         * Month-level pattern for section headers, so every item of one month yields the same
         * header string.
         */
        private const val HEADER_FORMAT  = "MMMM YYY"
    }

    override fun getData(): String? =
        ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the fragment receives the filter and home items in onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated before super is called, and contentBinding hands it to the base
        // class. The view actually returned is the base class's.
        binding = DataBindingUtil.inflate(inflater, EtransfersR.layout.etransfers_history_list_fragment, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads findNavController().currentBackStackEntry, so it must run once the view exists
        // inside the nav host.
        registerContentCallback()

        // Back resets the view model filter and drops "filters_applied" from saved state before
        // popping. This way a later visit does not restore the "applied" filter menu.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.initFilter()
                findNavController().run {
                    currentBackStackEntry?.savedStateHandle?.remove<Boolean>("filters_applied")
                    popBackStack()
                }
            }
        })
        marketplaceDiscUtils.disclaimersEtransfers(
            requireActivity(),
            "5026")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            EtransfersR.id.action_filter -> {
                // Writes the current filter into saved state before page 1020 opens. The resume
                // observer in registerContentCallback reads these keys when this entry resumes.
                sendContent()
                goToPage("1020")
                true
            }
            android.R.id.home -> {
                // Routes the toolbar home button through the activity's back dispatcher, so the
                // callback registered in onViewCreated handles it too.
                requireActivity().onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setupToolbar() {
        coreUiInformation.apply {
            if (!filtersApplied) {
                // The menu id is set synchronously, while visibility and title go through
                // postValue and land later on the main thread.
                actionBarMenu.value = R.menu.menu_filter
            } else {
                actionBarMenu.value = R.menu.menu_filter_applied
            }
            isToHideToolbar.postValue(false)
            actionBarTitle.postValue(getString(EtransfersR.string.activity_history_etransfers_page_title) to false)
        }
    }
    override fun setupUI(body: EtransfersHistoryListViewModel.EtansfersHistoryInputFormData) {
        setupToolbar()
        binding?.run {

            // For the send operation currentTab becomes null. Filter fields then follow the
            // non-receive layout, and setupTabLayout skips selecting a tab.
            if (body.dataToFillScreen.currentOperation == ServiceFieldsName.SEND_MONEY.type)
                viewModel.currentTab = null

            // The filter is only built when the view model has none. Switching tabs sets it to
            // null, so the next setupUI rebuilds it for the new tab.
            if(viewModel.getFilter() == null){
                val fieldRules = setupFilterFields(viewModel.currentTab)

                // The "CreationDateFilter" rule supplies the default range as raw values and the
                // picker bounds as DateTime. startDate holds the rule's maxDate and dueDate its
                // minDate, so each reaches GenericFilter under the matching bound name.
                val creationDateRuleFilter = body.additionalInfo.fieldRules?.firstOrNull { it.fieldName == "CreationDateFilter" }
                val filterMinDate = creationDateRuleFilter?.minDate
                val filterMaxDate = creationDateRuleFilter?.maxDate
                val startDate = creationDateRuleFilter?.maxDate?.convertToDateTime()
                val dueDate = creationDateRuleFilter?.minDate?.convertToDateTime()
                // Every pending status starts unselected. A null pendingStatus list leaves status
                // null.
                val status: List<StatusFilter>? = body.additionalInfo.pendingStatus?.map { StatusFilter(it, isSelected = false) }
                // Target accounts and transfer methods are offered only on the receive tab,
                // matching the extra fields that setupFilterFields enables for it.
                val aaTargetAccounts = if (viewModel.currentTab != null && viewModel.currentTab == receiveTabId) {
                    body.additionalInfo.beneciciaryAccountsList?.map { GenericFilterPickerItem(genericFilterItem = GenericFilterOption(it.description, it.id), isSelected = false) }
                } else {
                    null
                }

                val transferMethods = if (viewModel.currentTab != null && viewModel.currentTab == receiveTabId) {
                    body.additionalInfo.transferMethods?.map { GenericFilterPickerItem(genericFilterItem = GenericFilterOption(it.description.toString(), it.id.toString()), isSelected = false) }
                } else {
                    null
                }

                val filter = GenericFilter(defaultDateFrom = filterMinDate, defaultDateTo = filterMaxDate, minDate = dueDate, maxDate = startDate, status = status, targetAccounts = aaTargetAccounts, transferMethod = transferMethods,fieldsActive = fieldRules)

                viewModel.setFilter(filter)
            }

            historyTabs.setupTabLayout()
            val pageAlertData: EbkPageAlertData
            // A null listInitial throws here. An empty list shows the empty state only when no
            // adapter exists yet or the existing adapter holds no items.
            if (body.dataToFillScreen.listInitial?.size!! > 0) {
                if (!this@EtransfersHistoryListFragment::listItemAdapter.isInitialized) {
                    var lstItems = ArrayList<Item>()
                    lstItems = constructObject(body = body, listResult = lstItems)
                    listItemAdapter = EtransfersHistoryAdapter(
                        itemsList = lstItems,
                        clickListener = { selectedHistoryData ->
                            if (selectedHistoryData.paymentId != null && selectedHistoryData.canViewDetails == true)
                                goToDetailsPage(selectedHistoryData, body.dataToFillScreen.currentOperation)
                        },
                    )
                    // The layout manager is typed with the adapter it serves, which supplies the
                    // header rows built by constructObject.
                    val stickyLayoutMgr = StickyHeadersLinearLayoutManager<EtransfersHistoryAdapter>(requireContext())
                    recyclerView.apply {
                        layoutManager = stickyLayoutMgr
                        adapter = listItemAdapter
                    }
                }
            } else if (!this@EtransfersHistoryListFragment::listItemAdapter.isInitialized || listItemAdapter.itemCount == 0) {
                pageAlertData = showEmptyList()
                showError(pageAlertData)
            }
        }
    }

    /**
     * The five common fields are always enabled, and the receive tab adds two more. For example,
     * currentTab 1 gives seven entries, while 0 or null gives five.
     */
    private fun setupFilterFields(currentTab : Int?): java.util.HashMap<String, Boolean> {
        val fieldRuleList = hashMapOf<String, Boolean>()
        fieldRuleList[MarketplaceFiltersFields.CREATION_DATE.field] = true
        fieldRuleList[MarketplaceFiltersFields.START_DATE.field] = true
        fieldRuleList[MarketplaceFiltersFields.END_DATE.field] = true
        fieldRuleList[MarketplaceFiltersFields.OPERATIONS.field] = true
        fieldRuleList[MarketplaceFiltersFields.STATUS.field] = true
        if (currentTab != null && currentTab == receiveTabId) {
            fieldRuleList[MarketplaceFiltersFields.TARGET_ACCOUNTS.field] = true
            fieldRuleList[MarketplaceFiltersFields.TRANSFER_METHODS.field] = true
        }
        return fieldRuleList
    }

    /**
     * Appends to listResult and returns it. For items dated March, March, April, the result is
     * header March, item, item, header April, item: five entries. creationDate and amountFormatted
     * must be non-null for each item, or the !! throws.
     */
    protected fun constructObject(
        body: EtransfersHistoryListViewModel.EtansfersHistoryInputFormData,
        listResult: ArrayList<Item>): ArrayList<Item> {

        for (i in body.dataToFillScreen.listInitial!!.indices) {
            val header = body.dataToFillScreen.listInitial!![i].creationDate?.convertToFormattedDateString(HEADER_FORMAT).toString()
            if (header != lastHeader) {
                // A header row fills only the header slot and an empty icon. All item-specific
                // fields stay null.
                listResult.add(Item(requireContext(), null, null, null, null, null, header, ListIcon(null, resourceId = null), null, null))
                lastHeader = header
            }

            listResult.add(Item(
                requireContext(),
                body.dataToFillScreen.listInitial!![i].paymentId,
                body.dataToFillScreen.listInitial!![i].creationDate!!.convertToDateAndTimeFormat(coreModuleDataStore = coreModuleDataStore, DateType.Short).toDisplay(""),
                body.dataToFillScreen.listInitial!![i].contactName,
                body.dataToFillScreen.listInitial!![i].statusDescription,
                body.dataToFillScreen.listInitial!![i].amountFormatted!!,
                null,
                ListIcon(
                    IconConstructorHelper.generateInitialsIcon(text = body.dataToFillScreen.listInitial!![i].contactName.toString(), context = contextWrapper).toBase64(),
                    accessibilityText = IconConstructorHelper.getInitialsFromText(body.dataToFillScreen.listInitial!![i].contactName.toString())),
                body.dataToFillScreen.listInitial!![i].statusColorClass,
                body.dataToFillScreen.listInitial!![i].availableRules?.firstOrNull { it.id == MarketplaceEtransfersFieldsEnumeration.CAN_VIEW_DETAIL.field }?.canAccess
            ))
        }
        return listResult
    }

    /**
     * Adds one tab per pair from getTabsAvailable, using first as the tab id and second as its
     * title, each with a custom view from customize_tabs.
     */
    protected fun TabLayout.setupTabLayout(){
        viewModel.getTabsAvailable().forEach{
            val tab = newTab()
            val customView = LayoutInflater.from(requireContext()).inflate(EtransfersR.layout.customize_tabs, null)
            tab.customView = customView
            tab.id = it.first
            tab.setTabTitle(it.second.toDisplay())
            addTab(tab)
        }
        // Selection is posted, so it runs after the listener below is attached. onTabSelected then
        // hides the tabs but skips a restart because the id equals currentTab. The 325 ms delayed
        // post shows them again.
        viewModel.currentTab?.let { position ->
            for (i in 0 until tabCount) {
                val tabAt = getTabAt(i)
                if (tabAt != null && tabAt.id == position) {
                    post { tabAt.select() }
                    postDelayed({ visibility = View.VISIBLE }, 325)
                    break
                }
            }
        }
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // In this class the tabs become visible again only through the delayed post in
                // setupTabLayout.
                this@setupTabLayout.visibility = View.INVISIBLE
                tab?.id?.let { id ->
                    if (viewModel.currentTab != id) {
                        val backStackEntry = findNavController().currentBackStackEntry
                        backStackEntry?.savedStateHandle?.remove<GenericFilter>("filter_input")
                        backStackEntry?.savedStateHandle?.remove<Boolean>("filters_applied")
                        (parentBaseFragment as OrchestratorEtransfersHistoryListFragment).clearFilter()
                        viewModel.setFilter(null)
                        applyTab(id)
                    }
                }
            }
            override fun onTabReselected(p0: TabLayout.Tab?) {}
            override fun onTabUnselected(p0: TabLayout.Tab?) {}
        })
    }


    /**
     * Any id other than 0, 1 or 2, including null, gives null. For example, 1 gives the
     * RECEIVE_MONEY type.
     */
    fun returnTag(currentTab: Int?) : String?{
        val tag = when(currentTab){
            sendTabId -> ServiceFieldsName.SEND_MONEY.type
            receiveTabId -> ServiceFieldsName.RECEIVE_MONEY.type
            requestTabId -> ServiceFieldsName.REQUEST_MONEY.type
            else -> null
        }
        return tag
    }


    protected fun applyTab(position:Int){
        // currentTab is set before the restart so the next setupUI builds filter fields for this
        // tab. A position outside 0..2 makes returnTag null and the !! throws.
        viewModel.currentTab = position
        parentBaseFragment.startOrchestrator(queryParameters = hashMapOf(Pair<String, String>(ServiceKeys.OPERATION_VIEW.type, returnTag(
            position
        )!!)))
        // Stores the operation type under the OPERATION_VIEW key in this entry's saved state.
        persistData(returnTag(position).toString())
    }


    /**
     * Does nothing if the tab has no custom view or the view lacks the title TextView.
     */
    protected fun TabLayout.Tab.setTabTitle(title: String){
        customView?.findViewById<TextView>(EtransfersR.id.customiseProductsListTabTv)?.let {
            it.text = title
        }
    }

    private fun showError(pageAlertData: EbkPageAlertData) {
        val emptyFragment = EbkSectionPageAlertFragment.newInstance(pageAlertData = pageAlertData)
        inflateEmptyFragment(emptyFragment)
    }

    /**
     * Title and message use the same string. Both are null if the fragment is detached.
     */
    protected fun showEmptyList(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Informational,
            titleText = context?.getString(EtransfersR.string.etransfers_history_empty_message),
            messageText = context?.getString(EtransfersR.string.etransfers_history_empty_message),
            iconIdRes = EtransfersR.drawable.ic_warning_empty_large,
            iconVisibility = true
        )
    }

    private fun inflateEmptyFragment(fragment: Fragment) {
        binding?.run {
            // Visibility switches before the transaction, so the list stays hidden even if
            // committing the alert fragment fails.
            recyclerView.visibility = View.GONE
            emptyState.visibility = View.VISIBLE
        }
        val transaction = childFragmentManager.beginTransaction()
        try {
            binding?.run {
                transaction
                    .replace(emptyState.id, fragment, "emptyState")
                    .commitNow()
            }
        } catch (e: Exception) {
            Log.e("pending e-Transfers", "Error inflating fragment: ${e.message}")
        }
    }

    private fun persistData(tabSelected:String){
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        savedStateHandle?.set(ServiceKeys.OPERATION_VIEW.type, tabSelected)
    }

    private fun goToDetailsPage(item: Item, currentOperation: String?){

        // The details page receives the payment id, the current operation, and two of the row's
        // labels as title and subtitle.
        val detailsHistory = DetailsHistory(
            paymentId = item.paymentId,
            operationView = currentOperation,
            title = item.fourthLabel,
            subtitle = item.secondLabel
        )
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        // Stored before navigating to page 5027, so the entry already holds the selection when
        // that page opens.
        savedStateHandle?.set(MarketplaceFragmentDataEnum.SELECTED_HISTORY_ETRANSFER.field, detailsHistory)
        goToPage("5027")
    }

    /**
     * Observes this back stack entry's lifecycle rather than the view's, so returning from the
     * filter page triggers ON_RESUME here.
     */
    private fun registerContentCallback() {
        val backStackEntry = findNavController().currentBackStackEntry

        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                val savedStateHandle = backStackEntry?.savedStateHandle
                // The "filter" flag written by sendContent decides what happens. When present, the
                // filter and applied flag are restored from saved state; otherwise the view model
                // filter is reset through initFilter.
                if (savedStateHandle != null && savedStateHandle.contains("filter")) {
                    savedStateHandle.getContent<GenericFilter?>("filter_input")?.let {
                        viewModel.setFilter(it)
                    }
                    savedStateHandle.get<Boolean>("filters_applied")?.let {
                        filtersApplied = it
                    }
                } else viewModel.initFilter()
            }

        }

        backStackEntry?.lifecycle?.addObserver(observer)

        // The observer is removed when the view is destroyed, so a recreated view does not stack
        // another observer on the same entry.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (backStackEntry != null) backStackEntry.lifecycle?.removeObserver(observer)
            }
        })
    }

    private fun sendContent() {
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        // All three keys are set before navigating to the filter page. "filter" is the marker that
        // the resume observer checks.
        savedStateHandle?.set("from_list", true)
        savedStateHandle?.set("filter", true)
        savedStateHandle?.set("filter_input", viewModel.getFilter())
    }

    /**
     * For each disclaimer at most one TOP area is added, with inputTop winning over globalTop, and
     * at most one BOTTOM area, with inputBottom winning over globalBottom. For example, inputTop
     * and globalTop plus only globalBottom give two areas: TOP from inputTop and BOTTOM from
     * globalBottom.
     */
    override fun getAreasToShow(
        body: EtransfersHistoryList?,
        additionalInfo: EtransfersHistoryAdditionalInfo?,
    ): List<FragmentArea> {
        val disclaimerObject = marketplaceDiscUtils.returnDisclaimer(viewLifecycleOwner, requireActivity(), MarketplaceContentDisclaimers.ETRANSFERS.content)
        // A null disclaimer result throws here. Otherwise the activity-scoped DisclaimerViewModel
        // receives the same data that the areas below are built from.
        requireActivity().viewModelForClass(DisclaimerViewModel::class).value.setDisclaimerData(disclaimerObject!!)

        val areas = mutableListOf<FragmentArea>()
        disclaimerObject.forEach {
            if (it.inputTop != null){
                areas.add(
                    FragmentArea(
                        position = AreaPosition.TOP,
                        fragment = DisclaimerComponent.newInstance(it.inputTop!!),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl,
                    )
                )
            }else if (it.globalTop != null){
                areas.add(
                    FragmentArea(
                        position = AreaPosition.TOP,
                        fragment = DisclaimerComponent.newInstance(it.globalTop!!),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl,
                    )
                )
            }
            if (it.inputBottom != null){
                areas.add(
                    FragmentArea(
                        position = AreaPosition.BOTTOM,
                        fragment = DisclaimerComponent.newInstance(it.inputBottom!!),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl,
                    )
                )
            }else if (it.globalBottom != null){
                areas.add(
                    FragmentArea(
                        position = AreaPosition.BOTTOM,
                        fragment = DisclaimerComponent.newInstance(it.globalBottom!!),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl,
                    )
                )
            }
        }
        return areas
    }

    override fun validateData(): Boolean {
        return false
    }

}
