/*
 * Lets the user edit the filters of the scheduled operations list: transaction types and
 * recurrence type, source accounts, and a minimum and maximum amount, each group in an expandable
 * section. The inputs arrive in the previous back stack entry's savedStateHandle and are read in
 * registerContentCallback. Filter state lives in ScheduleOperationsListFiltersViewModel, and the
 * result goes back to the previous entry when Done (applyFilter) or back (applyPreviousFilter) is
 * pressed. When product groups apply, accounts are picked on a separate selector page;
 * saveScreenData parks the state in this fragment's own entry first, and the fromSelector flag
 * restores it on return. ProductSelectorListener writes the selector's choice into the view model.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources.GenericItem
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes.TransactionTypeDTO
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduledOperationsListFiltersBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.AvailableGroups
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.setupExpandedDefault
import com.obledor.digital.ebankitcomponentsui.ui.utils.toJson
import com.obledor.digital.ebankitcomponentsui.ui.utils.getSelectedPickerItemsString
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.base.baseActivity.BaseActivity
import com.obledor.digital.ebankitcoreui.utils.setSoftInputModeOrResizeScreen
import com.obledor.digital.ebankitcoreui.utils.getContent
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import java.io.Serializable

open class ScheduleOperationsListFiltersFragment :
    BaseFragment<ScheduleOperationsListFiltersViewModel>(ScheduleOperationsListFiltersViewModel::class) {

    override var applicationPageId: String? = "523"
    /**
     * Menu whose action_clear item is routed to clearFilters by onOptionsItemSelected; the
     * fragment only receives these selections because onCreate calls setHasOptionsMenu(true).
     */
    override var optionsMenuId: Int? = R.menu.scheduled_operations_list_filters_menu
    /**
     * Assigned in onCreateView, so reading it earlier throws. It is not cleared in onDestroyView
     * and keeps pointing at the views of the last inflated layout.
     */
    lateinit var bindingManager: BindingManager

    /**
     * Non-null only between onCreateView and onDestroyView; contentBinding exposes it to the base
     * class and to the soft input calls.
     */
    private var binding: FragmentScheduledOperationsListFiltersBinding? = null

    /**
     * Map from expandable view id to its open flag. It is set only when returning from the product
     * selector, from the saved screen data, and is handed to every EbkExpandableItem in
     * setupExpandableDefaults; null leaves the sections at their defaults.
     */
    private var mExpandableState: Map<Int, Boolean>? = null
    /**
     * This field and the three lists and group id below are filled from the previous back stack
     * entry on ON_CREATE in registerContentCallback. Each one is read only if its key is present,
     * so a missing key leaves the field null.
     */
    private var mAccountsList: List<ProductDTO>? = null
    private var mTransactionTypeList: List<TransactionTypeDTO>? = null
    private var mRecurrenceTypeList: List<GenericItem>? = null
    private var mAvailableGroups: List<AvailableGroups>? = null
    /**
     * Passed, with mAvailableGroups and mAccountsList, to viewModel.getGroupsInfo at the end of
     * onViewCreated.
     */
    private var mSelectedGroupId: Int? = null
    /**
     * Stays null until the groupInfo LiveData emits. A non-null noAvailableGroupsData is enough to
     * switch the accounts picker into selector-page mode, even with no available groups.
     */
    private var groupsInfo: ScheduleOperationsListFiltersViewModel.GroupsInfo? = null
    /**
     * Set in registerContentCallback when this entry carries SCHEDULE_OPERATIONS_FROM_SELECTOR. It
     * then stops the list screen's input from overwriting the state restored from this entry.
     */
    private var fromSelector  = false

    companion object {
        /**
         * Public keys shared with the list screen through savedStateHandle. INPUT and SCREEN_DATA
         * are also used on this fragment's own entry to survive a trip to the product selector.
         */
        const val SCHEDULE_OPERATIONS_SCREEN_DATA = "screen_data"
        const val SCHEDULE_OPERATIONS_FILTER_INPUT = "input"
        const val SCHEDULE_OPERATIONS_FILTER_ACCOUNTS = "accounts"
        const val SCHEDULE_OPERATIONS_FILTER_TRANSACTION_TYPE = "transaction_type"
        const val SCHEDULE_OPERATIONS_FILTERS_APPLIED = "scheduled_operations_filters_applied"
        const val SCHEDULED_OPERATIONS_FILTERS_AVAILABLE_GROUPS = "scheduled_operations_filter_available_groups"
        const val SCHEDULED_OPERATIONS_FILTER_SELECTED_GROUP_ID = "scheduled_operations_filter_selected_group_id"
        const val SCHEDULE_OPERATIONS_FROM_SELECTOR = "from_selector"
        const val RECURRENCE_TYPES_TAG = "RecurrenceTypes"

        /**
         * Fragment manager tags for the three picker dialogs opened through setupPicker.
         */
        private const val ACCOUNTS_TAG = "Accounts"
        private const val TRANSFER_TYPES_TAG = "TransferTypes"
        private const val SCHEDULE_TYPES_TAG = "ScheduleTypes"
    }

    /**
     * Returns null after onDestroyView, so callers must use safe calls such as
     * contentBinding?.root.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not be called for the clear action.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is assigned and BindingManager is built before super.onCreateView runs, so
        // contentBinding already returns the inflated layout from that call on.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_scheduled_operations_list_filters, container, false
        )
        // bind returns a manager with every view null if the binding has no root, which turns
        // later safe calls into no-ops.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? BaseActivity)?.activityManageToolbar = true
        // Hides the keyboard left open by the previous screen; if the root layout is not attached
        // yet its window token is null and nothing happens.
        bindingManager.run {
            (fragmentScheduledOperationsFiltersCl)?.windowToken?.let {
                ComponentsUtils.forceHideKeyboard(requireContext(), it)
            }
        }
        super.onViewCreated(view, savedInstanceState)
        // Posts the accessibility string key for the toolbar home icon and a pair of 0 and the
        // action_clear id to the shared UI state.
        coreUiInformation.actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")
        coreUiInformation.actionMessagesCounter.postValue(Pair(0, R.id.action_clear))

        // Order matters: registerContentCallback fills the lists, mExpandableState and the view
        // model's filters synchronously, and every setup call below reads them.
        registerContentCallback()
        observeData()
        // Starts the recurrence options request; setupScheduleTypeEpv runs once now with whatever
        // options exist and again when the Content state arrives.
        loadScheduleRecurrenceItems()
        setupUI()
        setupAccountsEpv()
        setupScheduleTypeEpv()
        setupTransactionTypeEpv()
        setupMinimumEtf()
        setupMaximumEtf()
        setupBackPressAction()
        // Must come after registerContentCallback has read the groups and accounts; the result
        // comes back through observeData, which rebuilds the accounts picker.
        viewModel.getGroupsInfo(mAvailableGroups, mSelectedGroupId, mAccountsList)
    }

    override fun onResume() {
        // The bottom navigation hidden here is shown again in onDestroyView, and the soft input
        // mode set here is undone there.
        coreUiInformation.showBottomNavigation.postValue(false)
        requireActivity().setSoftInputModeOrResizeScreen(true, contentBinding?.root)
        super.onResume()
    }

    override fun onDestroyView() {
        coreUiInformation.showBottomNavigation.postValue(true)
        requireActivity().setSoftInputModeOrResizeScreen(false, contentBinding?.root)
        binding = null
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after restoration so each section header shows the applied label that matches the
        // view model's filters.
        checkExpandableContents()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear -> clearFilters()
            // Sends the toolbar up button through the back dispatcher, so it takes the same path
            // as the system back button in setupBackPressAction.
            android.R.id.home -> requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }

        // Returns true to mark the clear or home item as consumed; other items fall through to the
        // superclass.
        return true
    }

    open fun setupBackPressAction(){
        // The callback is bound to viewLifecycleOwner, so it is dropped together with the view.
        // Back writes the unvalidated current input to the list screen, clears the from-selector
        // flag in the view model and in this entry, and pops.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                applyPreviousFilter()
                viewModel.setIsFromSelector(false)
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
                    SCHEDULE_OPERATIONS_FROM_SELECTOR
                )
                findNavController().popBackStack()
            }
        })
    }

    /**
     * Called just before opening the product selector. The !! on the three expandable views means
     * the layout must contain them, otherwise a NullPointerException is thrown. The open flag of
     * each section is stored in the view model under its view id.
     */
    open fun saveScreenData() {
        bindingManager.run {
            viewModel.saveExpandableSate(
                mapOf(
                    ebkExpandableOperationLayout!!.id to ebkExpandableOperationLayout!!.isOpen(),
                    ebkExpandableAccountLayout!!.id to ebkExpandableAccountLayout!!.isOpen(),
                    ebkExpandableAmountLayout!!.id to ebkExpandableAmountLayout!!.isOpen(),
                )
            )

            // Written to this fragment's own entry, not the previous one, so
            // registerContentCallback can read it back when the selector page returns here.
            findNavController().currentBackStackEntry?.apply {
                savedStateHandle.apply {
                    set(SCHEDULE_OPERATIONS_FILTER_INPUT, viewModel.getFiltersInput())
                    set(SCHEDULE_OPERATIONS_SCREEN_DATA, viewModel.getFiltersScreenData())
                }
            }
            // After saving, the pickers and the section headers are reset; the values themselves
            // stay in the view model and in savedStateHandle.
            fragmentScheduledOperationsFiltersTransactionTypePv?.reset()
            fragmentScheduledOperationsFiltersAccountPv?.reset()
            fragmentScheduledOperationsFiltersScheduleTypePv?.reset()
            ebkGroupListOperationItemHeaderDescription?.text = ""
            ebkGroupListAmountItemHeaderDescription?.text = ""
            ebkGroupListAccountItemHeaderDescription?.text = ""
        }
    }

    protected open fun observeData() {
        // Each new GroupsInfo replaces the cached one and rebuilds the accounts picker, because
        // groupsInfo decides whether the picker opens a local dialog or the selector page.
        viewModel.groupInfo.observe(viewLifecycleOwner) { groupsInfoConversion ->
            this.groupsInfo = groupsInfoConversion
            setupAccountsEpv()
        }
    }

    /**
     * Builds the arguments for the product selector page; setupAccountsEpv turns the map into
     * JSON. selectedGroup falls back from the view model's group to groupsInfo's source group, and
     * finally to an EbkSelectorData built from an empty string. The listener travels as a class
     * name because an instance cannot go into JSON. The customLabels id productName is the one
     * setupAccountsEpv reads back from the selected products.
     */
    protected open fun createSelectorPageData(): Map<String, Any?> {
        return mutableMapOf(
            Pair("title", getString(R.string.scheduledOperations_accountProductsTitle)),
            Pair("selectedGroup", viewModel.getGroupSelected() ?: groupsInfo?.selectedSourceGroup ?: EbkSelectorData("")),
            Pair("selectGroupTitle", getString(R.string.productGroup_selectorTitle)),
            Pair("availableGroups", groupsInfo?.availableGroups ?: ArrayList<AvailableGroups>()),
            Pair("ebkProductSelectorListSelectedListenerClassName", ProductSelectorListener::class.java.name),
            Pair("selectedProducts", viewModel.getProductListSelected()),
            Pair("initialAccountsWithHeaders", viewModel.getSelectedGroupProductItems() ?: viewModel.accountDescriptionToProductItemList(mAccountsList)),
            Pair("showEmptyWarningStateInSetup", false),
            Pair("isMultiSelection", true),
            Pair("customLabels", listOf(
                ProductLabel(
                    id = "entityName",
                    labelType = EbkProductItemView.LabelType.Entity,
                    propertyName = "customerName"
                ),
                ProductLabel(
                    id = "productName",
                    labelType = EbkProductItemView.LabelType.Text(styleRes = com.obledor.digital.ebankitcomponentsui.R.style.EbkProductItemNameAccountGroup),
                    propertyName = "displayName",
                ),
                ProductLabel(
                    id = "productNumber",
                    labelType = EbkProductItemView.LabelType.Text(styleRes = com.obledor.digital.ebankitcomponentsui.R.style.EbkProductItemNumber),
                    propertyName = "displayNumber",
                ),
            )),
            Pair("pageAlertData", groupsInfo?.noAvailableGroupsData),
            Pair("productLabelAccessibilityText", true),
            Pair("productsKeepServiceOrder", false)
        )
    }

    /**
     * Sets or clears the applied filters label on each of the three section headers, using one
     * view model check per section. It runs after state restore, on every expand or collapse, and
     * after the accounts picker text is set.
     */
    protected fun checkExpandableContents() {
        bindingManager.run {
            if (viewModel.operationSectionContainsFilters()) {
                ebkGroupListOperationItemHeaderDescription?.text =
                    getString(R.string.activity_scheduleFiltersAppliedLabel)
            } else {
                ebkGroupListOperationItemHeaderDescription?.text = ""
            }

            if (viewModel.accountSectionContainsFilters()) {
                ebkGroupListAccountItemHeaderDescription?.text =
                    getString(R.string.activity_scheduleFiltersAppliedLabel)
            } else {
                ebkGroupListAccountItemHeaderDescription?.text = ""
            }

            if (viewModel.amountSectionContainsFilters()) {
                ebkGroupListAmountItemHeaderDescription?.text =
                    getString(R.string.activity_scheduleFiltersAppliedLabel)
            } else {
                ebkGroupListAmountItemHeaderDescription?.text = ""
            }
        }
    }

    /**
     * Builds one EbkExpandableItem per section, all sharing mExpandableState, and applies them
     * with setupExpandedDefault. The !! on the expandable views and expand icons makes these views
     * required. Because mExpandableState is read here, setupUI must run after
     * registerContentCallback.
     */
    protected fun setupExpandableDefaults() {
        bindingManager.run {
            (listOf(
                EbkExpandableItem(
                expandableView = ebkExpandableOperationLayout!!,
                initialIcon = ebkGroupListOperationItemHeaderExpandIcon,
                mExpandableState = mExpandableState,
                contentDescription = getString(
                    R.string.accessibility_expandLabel,
                    getString(R.string.activity_scheduleFiltersOperationLabel)
                ),
                ebkGroupListItemHeaderExpandIcon = ebkGroupListOperationItemHeaderExpandIcon!!,
                ebkExpandableViewLabel = getString(R.string.activity_scheduleFiltersOperationLabel),
                ebkGroupListItemHeaderDescription = ebkGroupListOperationItemHeaderDescription,
                onCollapsedAction = { checkExpandableContents() },
                onExpandedAction = { checkExpandableContents() },
            ), EbkExpandableItem(
                expandableView = ebkExpandableAccountLayout!!,
                initialIcon = ebkGroupListAccountItemHeaderExpandIcon,
                mExpandableState = mExpandableState,
                contentDescription = getString(
                    R.string.accessibility_expandLabel,
                    getString(R.string.activity_scheduleFiltersProductsLabel)
                ),
                ebkGroupListItemHeaderExpandIcon = ebkGroupListAccountItemHeaderExpandIcon!!,
                ebkExpandableViewLabel = getString(R.string.activity_scheduleFiltersProductsLabel),
                ebkGroupListItemHeaderDescription = ebkGroupListAccountItemHeaderDescription,
                onCollapsedAction = { checkExpandableContents() },
                onExpandedAction = { checkExpandableContents() },
            ), EbkExpandableItem(
                expandableView = ebkExpandableAmountLayout!!,
                initialIcon = ebkGroupListAmountItemHeaderExpandIcon,
                mExpandableState = mExpandableState,
                contentDescription = getString(
                    R.string.accessibility_expandLabel,
                    getString(R.string.activity_scheduleFiltersAmountLabel)
                ),
                ebkGroupListItemHeaderExpandIcon = ebkGroupListAmountItemHeaderExpandIcon!!,
                ebkExpandableViewLabel = getString(R.string.activity_scheduleFiltersAmountLabel),
                ebkGroupListItemHeaderDescription = ebkGroupListAmountItemHeaderDescription,
                onCollapsedAction = { checkExpandableContents() },
                onExpandedAction = { checkExpandableContents() },
            )
            )).setupExpandedDefault()
        }
    }

    /**
     * Works in two modes. With available groups or noAvailableGroupsData, a click records the
     * from-selector flag, saves the screen, and navigates to the selector page. Otherwise a local
     * multi-selection dialog lists mAccountsList, or an empty list when it is null, with search
     * over label1 and label3. It can run twice, once at view creation and again when groupInfo
     * emits, and the last call sets the click listener.
     */
    private fun setupAccountsEpv() {
        bindingManager.run {
            fragmentScheduledOperationsFiltersAccountPv?.let { pickerView ->
                // With product groups the accounts are chosen on the product selector page
                if(!mAvailableGroups.isNullOrEmpty() || groupsInfo?.noAvailableGroupsData != null){
                    // Posted so the text is set once the picker is laid out. The shown value is
                    // built from each selected product's productName label; a null selection list
                    // is passed through to getSelectedPickerItemsString as is.
                    pickerView.post {
                        val accountsSelected = viewModel.getProductListSelected()?.map {
                            it.getProductLabelDisplayedValueById("productName").toString()
                        }
                        pickerView.setText(getSelectedPickerItemsString(accountsSelected, pickerView.context))
                        pickerView.setLabel(getString(R.string.activity_scheduleFiltersSourceLabel))
                        checkExpandableContents()
                    }

                    pickerView.setOnClickListener {
                        findNavController().currentBackStackEntry?.savedStateHandle?.set(
                            SCHEDULE_OPERATIONS_FROM_SELECTOR, true)

                        // Must run before goToPage, so the filter state and the section state are
                        // already in this entry when the selector opens.
                        saveScreenData()
                        goToPage(destination = "536", pageDataJson = createSelectorPageData().toJson())
                    }
                } else {
                    (mAccountsList ?: emptyList()).let { accounts ->
                        setupPicker(
                            pickerView = pickerView,
                            defaultText = viewModel.getSelectedAccountsStr(accounts),
                            label = getString(R.string.activity_scheduleFiltersSourceLabel),
                            data = EbkPickerListDialogFragment.EbkPickerListData(
                                titleText = getString(R.string.activity_scheduleFiltersSourceLabel),
                                options = viewModel.mapAccountsToPickerItems(accounts),
                                searchParams = EbkPickerListDialogFragment.SearchParams(
                                    listOf(
                                        EbkPickerViewItem::label1, EbkPickerViewItem::label3
                                    ),
                                    getString(R.string.schedule_listAccountSearch),
                                    getString(R.string.schedule_listAccountSearch)
                                ),
                                encodeValuesSeparator = " - ",
                                multiSelection = true,
                                encodeProperties = listOf(EbkPickerViewItem::label1),
                            ),
                            tag = ACCOUNTS_TAG,
                        ) { selectedDescription, selectedItems ->
                            viewModel.setSelectedAccounts(
                                selectedItems.map { it.tag as ProductDTO }
                                    .map { "${it.internalId ?: ""}" })
                            // The view model keeps only the internalId strings of the chosen
                            // ProductDTO tags, with a null id becoming an empty string, while the
                            // picker shows the dialog's encoded description.
                            pickerView.setText(selectedDescription)
                        }
                    }
                }
            }
        }
    }

    private fun setupTransactionTypeEpv() {
        // On a null mTransactionTypeList the whole setup is skipped and the picker gets no label
        // or click handler. The types@ label lets this@types reach the list inside
        // bindingManager.run, where this is the manager.
        mTransactionTypeList?.run types@{
            val picketItems = viewModel.mapTransactionTypeOptions(this)
            bindingManager.run {
                fragmentScheduledOperationsFiltersTransactionTypePv?.let { pickerView ->
                    setupPicker(
                        pickerView = pickerView,
                        defaultText = getSelectedPickerItemsString(viewModel.getSelectedTransactionTypeDescription(this@types),
                            context),
                        label = getString(R.string.activity_scheduleFiltersOperationDropdown),
                        data = EbkPickerListDialogFragment.EbkPickerListData(
                            titleText = getString(R.string.activity_scheduleFiltersOperationDropdown),
                            options = picketItems,
                            searchParams = EbkPickerListDialogFragment.SearchParams(
                                listOf(EbkPickerViewItem::label1),
                                getString(R.string.schedule_listAccountSearch),
                                getString(R.string.schedule_listAccountSearch)
                            ),
                            encodeValuesSeparator = " - ",
                            multiSelection = true,
                            encodeProperties = listOf(EbkPickerViewItem::label1),
                        ),
                        tag = TRANSFER_TYPES_TAG,
                    ) { selectedDescription, selectedItems ->
                        viewModel.setTransactionType(selectedItems.map { it.tag as TransactionTypeDTO }
                            .map { it.transactionId })
                        // Each selected item's tag is cast to TransactionTypeDTO and only its
                        // transactionId is kept in the view model.
                        bindingManager.fragmentScheduledOperationsFiltersTransactionTypePv?.setText(selectedDescription)
                    }
                }
            }
        }
    }

    /**
     * Unlike the other two pickers, this one passes no multiSelection or searchParams, and the
     * handler keeps only the first selected item. The as? cast stores null when nothing is
     * selected or the tag is not a ScheduleRecurrenceType.
     */
    private fun setupScheduleTypeEpv() {
        val pickerItems = viewModel.mapScheduleRecurrenceTypeOptions()
        bindingManager.run {
            fragmentScheduledOperationsFiltersScheduleTypePv?.let { pickerView ->
                setupPicker(
                    pickerView = pickerView,
                    defaultText = viewModel.getScheduleTypeLabel(viewModel.getSelectedScheduleRecurrenceType()),
                    label = getString(R.string.activity_scheduleListScheduleTypeLabel),
                    data = EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = getString(R.string.activity_scheduleListScheduleTypeLabel),
                        options = pickerItems,
                        encodeValuesSeparator = " - ",
                        encodeProperties = listOf(EbkPickerViewItem::label1),
                    ),
                    tag = SCHEDULE_TYPES_TAG,
                ) { selectedDescription, selectedItems ->
                    viewModel.setSelectedScheduleRecurrenceType(selectedItems.firstOrNull()?.tag as? ScheduleRecurrenceType)
                    bindingManager.fragmentScheduledOperationsFiltersScheduleTypePv?.setText(selectedDescription)
                }
            }
        }
    }

    private fun loadScheduleRecurrenceItems() {
        // Starts loading the recurrence items and observes the result. Only the Content state
        // rebuilds the picker; Loading, Empty and Error leave it as the first setup call left it.
        viewModel.getScheduleRecurrenceItems(mRecurrenceTypeList)
        viewModel.scheduleRecurrenceOptionsData.observe(viewLifecycleOwner) { response ->
            when (response) {
                ViewModelOutputUIModel.Loading -> {}

                is ViewModelOutputUIModel.Content -> {
                    setupScheduleTypeEpv()
                }

                is ViewModelOutputUIModel.Empty -> {}

                is ViewModelOutputUIModel.Error -> {}
            }
        }
    }

    private fun registerContentCallback() {
        // Both entries are captured once, before the observer exists, so later navigation cannot
        // change which entries it reads.
        val navController = findNavController()
        val previousBackStackEntry = navController.previousBackStackEntry
        val currentBackStackEntry = navController.currentBackStackEntry

        // Restores the state saved before opening the product selector and reads the data passed by the list screen
        val observer = LifecycleEventObserver { _, event ->
            currentBackStackEntry?.apply {
                // The current entry is checked first, so fromSelector is already set when the
                // previous entry's block decides whether to load the list screen's input.
                if (event == Lifecycle.Event.ON_CREATE && savedStateHandle.getContent<Boolean>(SCHEDULE_OPERATIONS_FROM_SELECTOR) == true){
                    fromSelector  = true
                    viewModel.setIsFromSelector(fromSelector)
                    // Both the expandable state and the screen data come from the same SCREEN_DATA
                    // object that saveScreenData stored.
                    mExpandableState = savedStateHandle.get<ScheduleOperationListFilter>(SCHEDULE_OPERATIONS_SCREEN_DATA)?.expandableStateList
                    viewModel.setFiltersInput(savedStateHandle.get<ScheduleOperationListFilter>(SCHEDULE_OPERATIONS_FILTER_INPUT))
                    viewModel.setFiltersScreenData(savedStateHandle.get<ScheduleOperationListFilter>(SCHEDULE_OPERATIONS_SCREEN_DATA))

                }
            }
            // Reads the list screen's inputs. Each field is assigned only when its key exists, so
            // an absent key keeps the field's earlier value.
            previousBackStackEntry?.savedStateHandle?.apply {
                if (event == Lifecycle.Event.ON_CREATE) {
                    if (previousBackStackEntry?.savedStateHandle?.contains(SCHEDULE_OPERATIONS_FILTER_ACCOUNTS) == true) {
                        mAccountsList = getContent(SCHEDULE_OPERATIONS_FILTER_ACCOUNTS)
                    }
                    if (previousBackStackEntry?.savedStateHandle?.contains(SCHEDULE_OPERATIONS_FILTER_TRANSACTION_TYPE) == true) {
                        mTransactionTypeList = get(SCHEDULE_OPERATIONS_FILTER_TRANSACTION_TYPE)
                    }
                    if (previousBackStackEntry?.savedStateHandle?.contains(SCHEDULED_OPERATIONS_FILTERS_AVAILABLE_GROUPS) == true) {
                        mAvailableGroups = getContent(SCHEDULED_OPERATIONS_FILTERS_AVAILABLE_GROUPS)
                    }
                    if (previousBackStackEntry?.savedStateHandle?.contains(SCHEDULED_OPERATIONS_FILTER_SELECTED_GROUP_ID) == true) {
                        mSelectedGroupId = getContent(SCHEDULED_OPERATIONS_FILTER_SELECTED_GROUP_ID)
                    }
                    if (previousBackStackEntry?.savedStateHandle?.contains(RECURRENCE_TYPES_TAG) == true) {
                        mRecurrenceTypeList = getContent(RECURRENCE_TYPES_TAG)
                    }
                    // Skipped after a selector round trip, so the restored filters are not
                    // replaced by the input the list screen passed in originally.
                    if(!fromSelector){
                        viewModel.setFiltersInput(get(SCHEDULE_OPERATIONS_FILTER_INPUT))
                        viewModel.setFiltersScreenData(get(SCHEDULE_OPERATIONS_FILTER_INPUT))
                    }
                }
            }

        }
        // The previous entry has already been created, so LifecycleRegistry replays ON_CREATE to
        // the new observer during addObserver. That is why all fields are filled before
        // onViewCreated goes on to the setup calls.
        previousBackStackEntry?.lifecycle?.addObserver(observer)
        // Removes the observer when this view is destroyed, so the previous entry does not keep a
        // reference to this fragment's destroyed view.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    previousBackStackEntry?.lifecycle?.removeObserver(observer)
                }
            }
        )
    }

    /**
     * Posted so the field is configured after layout: it gets the label, a text watcher, the view
     * model's decimal format and any stored minimum. When the field loses focus, validateAmount
     * checks both amounts. setupMaximumEtf does the same for the maximum field.
     */
    private fun setupMinimumEtf() {
        bindingManager.run {
            fragmentScheduledOperationsFiltersMinimumAmountTf?.let { ebkTextField ->
                ebkTextField.post {
                    ebkTextField.setTextFieldLabelText(
                        getString(R.string.activity_scheduleFiltersAmountMinInput))
                    ebkTextField.addTextChangedListener(updateTextFieldMaxLength(ebkTextField))
                    ebkTextField.setNumberFormat(viewModel.getTextFieldDecimalFormat())
                    viewModel.getSelectedMinAmount()?.let {
                        ebkTextField.setTextFieldInputText(it.toString(), true)
                    }
                    ebkTextField.setOnFocusChangeListener { _, hasFocus ->
                        ebkTextField.clearError()
                        if (!hasFocus) {
                            validateAmount()
                        }
                    }
                }
            }
        }
    }

    private fun setupMaximumEtf() {
        bindingManager.run {
            fragmentScheduledOperationsFiltersMaximumAmountTf?.let { ebkTextField ->
                ebkTextField.post {
                    ebkTextField.setTextFieldLabelText(
                        getString(R.string.activity_scheduleFiltersAmountMaxInput))
                    ebkTextField.addTextChangedListener(updateTextFieldMaxLength(ebkTextField))
                    ebkTextField.setNumberFormat(viewModel.getTextFieldDecimalFormat())
                    viewModel.getSelectedMaxAmount()?.let {
                        ebkTextField.setTextFieldInputText(it.toString(), true)
                    }
                    ebkTextField.setOnFocusChangeListener { _, hasFocus ->
                        ebkTextField.clearError()
                        if (!hasFocus) {
                            validateAmount()
                        }
                    }
                }
            }
        }
    }

    private fun updateTextFieldMaxLength(ebkTextField: EbkTextField): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Resets the view model first and then every picker, amount field and section header. Nothing
     * is sent to the list screen until Done or back is pressed.
     */
    private fun clearFilters() {
        viewModel.clearFilters()
        bindingManager.run {
            fragmentScheduledOperationsFiltersAccountPv?.reset()
            fragmentScheduledOperationsFiltersTransactionTypePv?.reset()
            fragmentScheduledOperationsFiltersScheduleTypePv?.reset()
            fragmentScheduledOperationsFiltersMinimumAmountTf?.clearError()
            fragmentScheduledOperationsFiltersMaximumAmountTf?.clearError()
            fragmentScheduledOperationsFiltersMinimumAmountTf?.clearTextFieldInputText()
            fragmentScheduledOperationsFiltersMaximumAmountTf?.clearTextFieldInputText()
            ebkGroupListOperationItemHeaderDescription?.text = ""
            ebkGroupListAccountItemHeaderDescription?.text = ""
            ebkGroupListAmountItemHeaderDescription?.text = ""
        }
    }

    /**
     * Parses both fields as doubles. Only when both are present and the maximum is lower, for
     * example min 100 and max 50, does it show the error on the maximum field, open the amount
     * section and return false, leaving the view model unchanged. Otherwise both values are
     * stored, nulls included, so min 100 with an empty max stores 100 and null. Equal amounts are
     * accepted.
     */
    private fun validateAmount(): Boolean {
        bindingManager.run {
            fragmentScheduledOperationsFiltersMinimumAmountTf?.clearError()
            fragmentScheduledOperationsFiltersMaximumAmountTf?.clearError()
            val minimumAmount = fragmentScheduledOperationsFiltersMinimumAmountTf?.getDoubleValueFromText()
            val maximumAmount = fragmentScheduledOperationsFiltersMaximumAmountTf?.getDoubleValueFromText()

            if (minimumAmount != null && maximumAmount != null && maximumAmount < minimumAmount) {
                fragmentScheduledOperationsFiltersMaximumAmountTf?.showError(
                    getString(R.string.activity_scheduleAmountError), getString(R.string.activity_scheduleAmountError)
                )
                ebkExpandableAmountLayout?.openDelay()
                return false
            } else {
                viewModel.setSelectedMinAmount(minimumAmount)
                viewModel.setSelectedMaxAmount(maximumAmount)
                return true
            }
        }
    }

    private fun setupUI() {
        bindingManager.run {
            // Single click guard, so a double tap cannot run applyFilter twice and pop the back
            // stack twice.
            fragmentScheduledOperationsFiltersDoneButton?.setOnSingleClickListenerWithBlock {
                applyFilter()
            }
        }
        setupExpandableDefaults()
    }

    /**
     * Leaves the screen only when validateAmount passes. updateFiltersInput runs before
     * getFiltersInput so the stored input includes the latest choices. The applied flag is true
     * when any of the three sections reports a filter.
     */
    private fun applyFilter() {
        if (validateAmount()) {
            viewModel.updateFiltersInput()
            findNavController().previousBackStackEntry?.savedStateHandle?.apply {
                set(SCHEDULE_OPERATIONS_FILTER_INPUT, viewModel.getFiltersInput())
                set(
                    SCHEDULE_OPERATIONS_FILTERS_APPLIED,
                    viewModel.operationSectionContainsFilters() || viewModel.accountSectionContainsFilters() || viewModel.amountSectionContainsFilters()
                )
            }
            findNavController().popBackStack()
        }
    }

    /**
     * Shared setup for the dialog pickers, posted until after layout. A null defaultText resets
     * the picker instead of showing a value. Each click opens a new dialog on the activity's
     * fragment manager under the given tag and forwards its description and items to
     * onPickerSelectionListener.
     */
    private fun setupPicker(
        pickerView: EbkPickerView,
        defaultText: String?,
        label: String,
        data: EbkPickerListDialogFragment.EbkPickerListData,
        tag: String,
        onPickerSelectionListener: (String, List<EbkPickerViewItem>) -> Unit,
    ) {
        pickerView.post {
            if (defaultText != null) {
                pickerView.setText(defaultText)
            } else {
                pickerView.reset()
            }

            pickerView.setLabel(label)

            pickerView.setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(
                    data
                ) { selectedDescription, selectedItems ->
                    onPickerSelectionListener(selectedDescription, selectedItems)
                }.show(requireActivity().supportFragmentManager, tag)
            }
        }
    }

    /**
     * Sends the view model's current input to the list screen without validation and without
     * calling updateFiltersInput, unlike applyFilter.
     */
    private fun applyPreviousFilter(){
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            set(SCHEDULE_OPERATIONS_FILTER_INPUT, viewModel.getFiltersInput())
        }

    }

    /**
     * Called back by the product selector page, which receives only this class's name in the page
     * data. It forwards the chosen products, the chosen group and the full new product list to
     * setSelectedSourceAccountProducts.
     */
    open class ProductSelectorListener(activity: ComponentActivity) :
        EbkProductSelectorListSelectedProductListener(activity) {
        
        /**
         * Resolved through Koin from componentActivity when selectedProducts is first called; if
         * componentActivity is null the view model is null and the selection is dropped.
         */
        private val viewModel by lazy {
            componentActivity?.viewModelForClass(ScheduleOperationsListFiltersViewModel::class)?.value
        }

        override fun selectedProducts(
            listProducts: MutableList<EbkProductItem>,
            groupSelected: EbkSelectorData?,
            allNewProducts: List<EbkProductItem>?,
        ) {
            viewModel?.setSelectedSourceAccountProducts(
                listProducts,
                groupSelected,
                allNewProducts
            )
        }
    }

    /**
     * Holds every view the fragment uses, each nullable, so a view missing from the layout turns
     * the safe calls on it into no-ops. The !! uses in saveScreenData and setupExpandableDefaults
     * are the exception.
     */
    class BindingManager(
        val fragmentScheduledOperationsFiltersCl: ConstraintLayout? = null,
        val fragmentScheduledOperationsFiltersLl: LinearLayout? = null,
        val ebkExpandableOperationLayout: EbkExpandableView? = null,
        val ebkExpandableOperationLayoutHeader: ConstraintLayout? = null,
        val ebkGroupListOperationItemHeaderPanel: LinearLayout? = null,
        val ebkGroupListOperationItemHeaderTitle: TextView? = null,
        val ebkGroupListOperationItemHeaderDescription: TextView? = null,
        val ebkGroupListOperationItemHeaderExpandIcon: ImageView? = null,
        val ebkExpandableOperationLayoutContent: LinearLayout? = null,
        val fragmentScheduledOperationsFiltersTransactionTypePv: EbkPickerView? = null,
        val fragmentScheduledOperationsFiltersScheduleTypePv: EbkPickerView? = null,
        val ebkExpandableAccountLayout: EbkExpandableView? = null,
        val ebkExpandableAccountLayoutHeader: ConstraintLayout? = null,
        val ebkGroupListAccountItemHeaderPanel: LinearLayout? = null,
        val ebkGroupListAccountItemHeaderTitle: TextView? = null,
        val ebkGroupListAccountItemHeaderDescription: TextView? = null,
        val ebkGroupListAccountItemHeaderExpandIcon: ImageView? = null,
        val ebkExpandableAccountLayoutContent: LinearLayout? = null,
        val fragmentScheduledOperationsFiltersAccountPv: EbkPickerView? = null,
        val ebkExpandableAmountLayout: EbkExpandableView? = null,
        val ebkExpandableAmountLayoutHeader: ConstraintLayout? = null,
        val ebkGroupListAmountItemHeaderPanel: LinearLayout? = null,
        val ebkGroupListAmountItemHeaderTitle: TextView? = null,
        val ebkGroupListAmountItemHeaderDescription: TextView? = null,
        val ebkGroupListAmountItemHeaderExpandIcon: ImageView? = null,
        val ebkExpandableAmountLayoutContent: LinearLayout? = null,
        val fragmentScheduledOperationsFiltersMinimumAmountTf: EbkTextField? = null,
        val fragmentScheduledOperationsFiltersMaximumAmountTf: EbkTextField? = null,
        val fragmentScheduledOperationsFiltersDoneButton: EbkButton? = null,
    ) : Serializable {
        companion object {

            /**
             * Looks up each view by id under the binding root and casts it with as?, so a missing
             * id or a view of another type gives null for that field.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let { rootView ->
                    return BindingManager(
                        fragmentScheduledOperationsFiltersCl =  rootView.findViewById<View>(R.id.fragmentScheduledOperationsFiltersCl) as? ConstraintLayout,
                        fragmentScheduledOperationsFiltersLl =  rootView.findViewById<View>(R.id.fragmentScheduledOperationsFiltersLl) as? LinearLayout,
                        ebkExpandableOperationLayout =  rootView.findViewById<View>(R.id.ebkExpandableOperationLayout) as? EbkExpandableView,
                        ebkExpandableOperationLayoutHeader =  rootView.findViewById<View>(R.id.ebkExpandableOperationLayoutHeader) as? ConstraintLayout,
                        ebkGroupListOperationItemHeaderPanel =  rootView.findViewById<View>(R.id.ebkGroupListOperationItemHeaderPanel) as? LinearLayout,
                        ebkGroupListOperationItemHeaderTitle =  rootView.findViewById<View>(R.id.ebkGroupListOperationItemHeaderTitle) as? TextView,
                        ebkGroupListOperationItemHeaderDescription =  rootView.findViewById<View>(R.id.ebkGroupListOperationItemHeaderDescription) as? TextView,
                        ebkGroupListOperationItemHeaderExpandIcon =  rootView.findViewById<View>(R.id.ebkGroupListOperationItemHeaderExpandIcon) as? ImageView,
                        ebkExpandableOperationLayoutContent =  rootView.findViewById<View>(R.id.ebkExpandableOperationLayoutContent) as? LinearLayout,
                        fragmentScheduledOperationsFiltersTransactionTypePv =  rootView.findViewById<View>(R.id.fragmentScheduledOperationsFiltersTransactionTypePv) as? EbkPickerView,
                        fragmentScheduledOperationsFiltersScheduleTypePv =  rootView.findViewById<View>(R.id.fragmentScheduledOperationsFiltersScheduleTypePv) as? EbkPickerView,
                        ebkExpandableAccountLayout =  rootView.findViewById<View>(R.id.ebkExpandableAccountLayout) as? EbkExpandableView,
                        ebkExpandableAccountLayoutHeader =  rootView.findViewById<View>(R.id.ebkExpandableAccountLayoutHeader) as? ConstraintLayout,
                        ebkGroupListAccountItemHeaderPanel =  rootView.findViewById<View>(R.id.ebkGroupListAccountItemHeaderPanel) as? LinearLayout,
                        ebkGroupListAccountItemHeaderTitle =  rootView.findViewById<View>(R.id.ebkGroupListAccountItemHeaderTitle) as? TextView,
                        ebkGroupListAccountItemHeaderDescription =  rootView.findViewById<View>(R.id.ebkGroupListAccountItemHeaderDescription) as? TextView,
                        ebkGroupListAccountItemHeaderExpandIcon =  rootView.findViewById<View>(R.id.ebkGroupListAccountItemHeaderExpandIcon) as? ImageView,
                        ebkExpandableAccountLayoutContent =  rootView.findViewById<View>(R.id.ebkExpandableAccountLayoutContent) as? LinearLayout,
                        fragmentScheduledOperationsFiltersAccountPv =  rootView.findViewById<View>(R.id.fragmentScheduledOperationsFiltersAccountPv) as? EbkPickerView,
                        ebkExpandableAmountLayout =  rootView.findViewById<View>(R.id.ebkExpandableAmountLayout) as? EbkExpandableView,
                        ebkExpandableAmountLayoutHeader =  rootView.findViewById<View>(R.id.ebkExpandableAmountLayoutHeader) as? ConstraintLayout,
                        ebkGroupListAmountItemHeaderPanel =  rootView.findViewById<View>(R.id.ebkGroupListAmountItemHeaderPanel) as? LinearLayout,
                        ebkGroupListAmountItemHeaderTitle =  rootView.findViewById<View>(R.id.ebkGroupListAmountItemHeaderTitle) as? TextView,
                        ebkGroupListAmountItemHeaderDescription =  rootView.findViewById<View>(R.id.ebkGroupListAmountItemHeaderDescription) as? TextView,
                        ebkGroupListAmountItemHeaderExpandIcon =  rootView.findViewById<View>(R.id.ebkGroupListAmountItemHeaderExpandIcon) as? ImageView,
                        ebkExpandableAmountLayoutContent =  rootView.findViewById<View>(R.id.ebkExpandableAmountLayoutContent) as? LinearLayout,
                        fragmentScheduledOperationsFiltersMinimumAmountTf =  rootView.findViewById<View>(R.id.fragmentScheduledOperationsFiltersMinimumAmountTf) as? EbkTextField,
                        fragmentScheduledOperationsFiltersMaximumAmountTf =  rootView.findViewById<View>(R.id.fragmentScheduledOperationsFiltersMaximumAmountTf) as? EbkTextField,
                        fragmentScheduledOperationsFiltersDoneButton =  rootView.findViewById<View>(R.id.fragmentScheduledOperationsFiltersDoneButton) as? EbkButton,
                    )
                }
                // Reached only when the binding or its root is null, and returns a manager with
                // every view null.
                return BindingManager()
            }
        }
    }
}
