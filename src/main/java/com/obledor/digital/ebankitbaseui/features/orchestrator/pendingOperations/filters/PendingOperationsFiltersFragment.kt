/*
 * Lets the user edit the pending-operations filter section by section and hands the result back to
 * the list screen. onViewCreated first copies the option lists and the filter in force from the
 * previous back stack entry into the fragment's fields and the view model. Each setup method then
 * fills its views from the view model and registers a callback that writes the user's choice back
 * to it. Apply validates the date ranges and amounts, commits the view model's screen data into
 * its filter input, stores it on the previous entry and pops; Clear resets the view model and the
 * views, then reruns the setups.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes.TransactionTypeDTO
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsFiltersBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.AccountDescription
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OperationCreator
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OperationStatus
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.getSelectedPickerItemsString
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.setupExpandedDefault
import com.obledor.digital.ebankitcore.util.getBeginningOfDay
import com.obledor.digital.ebankitcore.util.getEndOfDay
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import java.io.Serializable
import java.util.Date

/**
 * The filters of the pending-operations list (page 529). The list screen leaves the options in its back stack
 * entry (creators, transaction types, statuses on the not-executed tab, currencies, accounts) with the filter in
 * force; applying writes the new filter back under "filter_input", which the list applies when it resumes.
 * AmountTextWatcher and BeneficiaryTextWatcher feed the amount and beneficiary fields to the view model.
 */
open class PendingOperationsFiltersFragment :
    BaseFragment<PendingOperationsFiltersViewModel>(PendingOperationsFiltersViewModel::class) {

    companion object {
        /** Keys of the list screen's back stack entry (OrchestratorPendingInputFormFragment). */
        const val PENDING_OPERATIONS_FILTER_INPUT = "filter_input"
        /**
         * Written by applyFilters as true when at least one of the five sections holds a filter.
         */
        const val PENDING_OPERATIONS_FILTERS_APPLIED = "pending_operations_filters_applied"
        const val OPERATION_CREATORS_LIST = "operation_creators_list"
        const val TRANSACTION_TYPE = "transaction_type"
        const val SOURCE_ACCOUNT_LIST = "source_account_list"
        /**
         * Read as a Boolean; a missing value counts as false, which hides the status picker and
         * drops any status list.
         */
        const val OPERATION_STATUS_FILTER_ACTIVE = "operation_status_filter_active"
        const val OPERATION_STATUS_LIST = "operation_status_list"
        const val OPERATION_FILTER_CURRENCY_LIST = "operation_filter_currency_list"

        /**
         * Fragment manager tags for the picker dialogs that setupPicker shows, one per picker.
         */
        private const val STATUS_TAG = "status_tag"
        private const val TYPE_TAG = "type_tag"
        private const val CREATOR_TAG = "creator_tag"
        private const val SOURCE_ACCOUNT_TAG = "source_account_tag"
        private const val CURRENCY_TAG = "currency_tag"
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; contentBinding exposes it to BaseFragment.
     */
    private var binding: FragmentPendingOperationsFiltersBinding? = null
    /**
     * Rebuilt in every onCreateView from the new binding; reading it before the first onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bindingManager: BindingManager
    override val contentBinding: ViewDataBinding? get() = binding

    override var applicationPageId: String? = "529"
    override var optionsMenuId: Int? = R.menu.scheduled_operations_list_filters_menu

    /**
     * The option lists the pickers offer. They stay empty until readListScreenData fills them, and
     * stay empty if there is no previous back stack entry.
     */
    private var mCreators: List<OperationCreator> = emptyList()
    private var mTransactionTypes: List<TransactionTypeDTO> = emptyList()
    private var mSourceAccounts: List<AccountDescription> = emptyList()
    private var mStatusList: List<OperationStatus> = emptyList()
    private var mCurrencies: List<String> = emptyList()
    /**
     * True only on the tab the list screen marks as filtering by status; it decides the status
     * picker's visibility and whether mStatusList is read at all.
     */
    private var isStatusFilterActive = false
    /**
     * Text fields that already carry a watcher. The account and amount setups run again on Clear,
     * and add returns false for a field already in the set, so a field never gets a second
     * watcher.
     */
    private val watchedFields = mutableSetOf<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onOptionsItemSelected to receive the menu's Clear and home clicks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding and bindingManager are both set before super.onCreateView runs, so anything it
        // reads through contentBinding already sees this layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pending_operations_filters, container, false)
        // With a null binding, bind returns a BindingManager whose views are all null, and every
        // use below is null-safe.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coreUiInformation.actionMessagesCounter.postValue(Pair(0, R.id.action_clear))
        coreUiInformation.actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")

        // The options and the filter in force come from the list screen, before the fields read them.
        readListScreenData()
        setupDates()
        setupOperationPickers()
        setupAccountFields()
        setupAmountFields()
        // Done is the only path that writes a new filter back to the list screen.
        bindingManager.fragmentPendingOperationsFiltersDoneButton?.setOnSingleClickListenerWithBlock { applyFilters() }
        // Runs after the fields are set up so the headers' applied labels reflect the filter just
        // loaded.
        setupExpandableDefaults()
        setupBackPressAction()
    }

    override fun onDestroyView() {
        // The next view brings new field instances that need their own watchers, so the set must
        // start empty again.
        watchedFields.clear()
        binding = null
        super.onDestroyView()
    }

    /**
     * Handled items return true; home goes through the dispatcher, so it reaches the same back
     * callback as the system Back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear -> clearFilters()
            android.R.id.home -> requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    open fun setupBackPressAction() {
        // Back leaves the filter in force as it was: only Apply hands a new one to the list.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Pops without touching the previous entry's saved state, so the list screen
                // receives nothing new.
                findNavController().popBackStack()
            }
        })
    }

    /**
     * With no previous entry, nothing is read: the option lists stay empty and the view model is
     * not seeded. Each get is an unchecked cast, so a value of another type only fails where it is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun readListScreenData() {
        findNavController().previousBackStackEntry?.savedStateHandle?.let { state ->
            mCreators = state.get<List<OperationCreator>>(OPERATION_CREATORS_LIST).orEmpty()
            mTransactionTypes = state.get<List<TransactionTypeDTO>>(TRANSACTION_TYPE).orEmpty()
            mSourceAccounts = state.get<List<AccountDescription>>(SOURCE_ACCOUNT_LIST).orEmpty()
            isStatusFilterActive = state.get<Boolean>(OPERATION_STATUS_FILTER_ACTIVE) == true
            // Off the status tab, any status list stored on the entry is ignored.
            mStatusList = if (isStatusFilterActive) state.get<List<OperationStatus>>(OPERATION_STATUS_LIST).orEmpty() else emptyList()
            mCurrencies = state.get<List<String>>(OPERATION_FILTER_CURRENCY_LIST).orEmpty()
            // May be null when the list screen stored no filter; it is passed on as it is.
            val filter = state.get<PendingOperationsListFilter>(PENDING_OPERATIONS_FILTER_INPUT)
            // The filter in force becomes both the applied filter and what the fields show.
            viewModel.setFiltersInput(filter)
            viewModel.setFiltersScreenData(filter)
        }
    }

    /**
     * A chosen start date is stored through getBeginningOfDay and a chosen end date through
     * getEndOfDay. The stored value is therefore not the raw picked time.
     */
    private fun setupDates() {
        bindingManager.run {
            setupDate(ebkCreationDateStartDatePicker, R.string.operationsHistory_filtersStartDateInput,
                viewModel.getCreationDateBeganDate()) { viewModel.setCreationDateBeganDate(it.getBeginningOfDay()) }
            setupDate(ebkCreationDateEndDatePicker, R.string.operationsHistory_filtersEndDateInput,
                viewModel.getCreationDateEndDate()) { viewModel.setCreationDateEndDate(it.getEndOfDay()) }
            setupDate(ebkExpirationDateStartDatePicker, R.string.operationsHistory_filtersStartDateInput,
                viewModel.getExpirationDateBeganDate()) { viewModel.setExpirationDateBeganDate(it.getBeginningOfDay()) }
            setupDate(ebkExpirationDateEndDatePicker, R.string.operationsHistory_filtersEndDateInput,
                viewModel.getExpirationDateEndDate()) { viewModel.setExpirationDateEndDate(it.getEndOfDay()) }
        }
    }

    /**
     * Posted to the picker's message queue, so it runs after the current layout pass. The listener
     * writes only to the view model; the picker shows what the user picked.
     */
    private fun setupDate(picker: EbkDateSelectorView?, label: Int, selected: Date?, onChosen: (Date) -> Unit) {
        picker?.post {
            picker.setDateSelectorLabelText(getString(label))
            picker.setDateFormat(viewModel.getTextFieldDateFormat())
            // A null date resets the picker, so a date that is not part of the filter shows blank.
            selected?.let { picker.setSelectedDateTimestamp(it.time) } ?: picker.reset()
            picker.setOnDateChosenListener { calendar -> onChosen(calendar.time) }
        }
    }

    private fun setupOperationPickers() {
        // A picker missing from the layout is skipped along with its callback, and that filter can
        // then not be changed here.
        bindingManager.fragmentPendingOperationsFiltersStatusPv?.let { picker ->
            // Only the not-executed tab filters by status.
            picker.visibility = if (isStatusFilterActive) View.VISIBLE else View.GONE
            setupPicker(picker, viewModel.getSelectedStatusList(mStatusList), getString(R.string.operationsHistory_filtersStatusLabel),
                getString(R.string.operationsHistory_filtersStatusTitle), viewModel.mapStatusToPickerItems(mStatusList), STATUS_TAG
            ) { items -> viewModel.setSelectedStatus(items.map { (it.tag as OperationStatus).key }) }
        }
        bindingManager.fragmentPendingOperationsFiltersTypePv?.let { picker ->
            setupPicker(picker, viewModel.getSelectedTransactionTypeDescription(mTransactionTypes),
                getString(R.string.operationsHistory_filtersOperationPicker), getString(R.string.operationsHistory_filtersOperationPageTitle),
                viewModel.mapTransactionTypeOptionsToPickerItems(mTransactionTypes), TYPE_TAG
            ) { items -> viewModel.setTransactionType(items.map { (it.tag as TransactionTypeDTO).transactionId }) }
        }
        bindingManager.fragmentPendingOperationsFiltersCreatorPv?.let { picker ->
            setupPicker(picker, viewModel.getSelectedCreatorsList(mCreators), getString(R.string.operationsHistory_filtersCreatedByLabel),
                getString(R.string.operationsHistory_filtersCreatedByTitle), viewModel.mapCreatorsToPickerItems(mCreators), CREATOR_TAG
            ) { items -> viewModel.setSelectedCreators(items.map { (it.tag as OperationCreator).userId }) }
        }
    }

    private fun setupAccountFields() {
        // Here the tag's string form is taken as the account key, so it has no cast to fail.
        bindingManager.fragmentPendingOperationsFiltersSourceAccountPv?.let { picker ->
            setupPicker(picker, viewModel.getSelectedSourceAccount(mSourceAccounts), getString(R.string.activity_scheduleFiltersSourceLabel),
                getString(R.string.activity_scheduleFiltersProductsLabel), viewModel.mapSourceAccountsToPickerItems(mSourceAccounts),
                SOURCE_ACCOUNT_TAG
            ) { items -> viewModel.setSelectedSourceAccount(items.map { it.tag.toString() }) }
        }
        bindingManager.fragmentPendingOperationsFiltersBeneficiaryAccountTf?.let { field ->
            field.post {
                field.setTextFieldLabelText(getString(R.string.pendingOperations_filtersBeneficiaryInput))
                // The stored beneficiary is written into the field before the watcher is attached;
                // with none stored the field is reset.
                viewModel.getBeneficiary()?.let { field.setTextFieldInputText(it, true) } ?: field.reset()
                // BeneficiaryTextWatcher gets the fragment rather than the field.
                if (watchedFields.add(field)) field.addTextChangedListener(BeneficiaryTextWatcher(this))
            }
        }
    }

    private fun setupAmountFields() {
        // Uses the same label string for the field and the dialog title; the selected currencies
        // come from the view model alone, not from mCurrencies.
        bindingManager.fragmentPendingOperationsFiltersCurrencyPv?.let { picker ->
            setupPicker(picker, viewModel.getSelectedCurrencyList(), getString(R.string.pendingOperations_filtersCurrencyLabel),
                getString(R.string.pendingOperations_filtersCurrencyLabel), viewModel.mapOperationCurrencyOptionsToPickerItems(mCurrencies),
                CURRENCY_TAG
            ) { items -> viewModel.setOperationCurrency(items.map { it.tag.toString() }) }
        }
        // Index 0 is the minimum field and index 1 the maximum, and the index picks the label. A
        // missing field is skipped.
        listOf(
            bindingManager.fragmentPendingOperationsFiltersMinimumAmountTf to viewModel.getSelectedMinAmountValue(),
            bindingManager.fragmentPendingOperationsFiltersMaximumAmountTf to viewModel.getSelectedMaxAmountValue()
        ).forEachIndexed { index, (field, value) ->
            field?.post {
                field.setTextFieldLabelText(getString(
                    if (index == 0) R.string.operationsHistory_filtersAmountMinInput else R.string.operationsHistory_filtersAmountMaxInput))
                // The number format is set before any text goes in.
                field.setNumberFormat(viewModel.getTextFieldDecimalFormat())
                if (watchedFields.add(field)) field.addTextChangedListener(AmountTextWatcher(field, this))
                // The stored amount goes in as its toString form; a null amount resets the field.
                value?.let { field.setTextFieldInputText(it.toString(), true) } ?: field.reset()
            }
        }
    }

    /**
     * Builds the dialog data once per call, so a dialog shows the options passed at setup. Both
     * labels are searched, multiple items can be chosen, and the chosen items are encoded by
     * label1 with " - " as separator.
     */
    private fun setupPicker(
        pickerView: EbkPickerView,
        selected: List<String>?,
        label: String,
        title: String,
        options: List<EbkPickerViewItem>,
        tag: String,
        onSelected: (List<EbkPickerViewItem>) -> Unit
    ) {
        val data = EbkPickerListDialogFragment.EbkPickerListData(
            titleText = title,
            options = options,
            searchParams = EbkPickerListDialogFragment.SearchParams(
                propertiesToSearch = listOf(EbkPickerViewItem::label1, EbkPickerViewItem::label2),
                contentDescription = getString(R.string.general_search), hint = getString(R.string.general_search)
            ),
            encodeValuesSeparator = " - ",
            encodeProperties = listOf(EbkPickerViewItem::label1),
            multiSelection = true
        )
        pickerView.post {
            // ifEmpty turns an empty selection into null, so an empty list resets the picker
            // instead of setting empty text; for example, [] resets it while ["A"] shows the text
            // built from that list.
            getSelectedPickerItemsString(selected?.ifEmpty { null }, context)?.let { pickerView.setText(it) } ?: pickerView.reset()
            pickerView.setLabel(label)
            pickerView.setOnSingleClickListenerWithBlock {
                // Every click opens a fresh dialog from the same data. On confirm, the view model
                // is updated first and the picker then shows the encoded value the dialog returns.
                EbkPickerListDialogFragment.newInstance(data) { encodedValue, itemsSelected ->
                    onSelected(itemsSelected)
                    pickerView.setText(encodedValue)
                }.show(requireActivity().supportFragmentManager, tag)
            }
        }
    }

    /** The dates of a range in order and the amounts in order; the section at fault opens with the error. */
    private fun validate(): Boolean {
        bindingManager.run {
            // Each entry pairs a range's begin and end dates with the end-date picker and the
            // section holding them; creation is checked before expiration.
            val ranges = listOf(
                Triple(viewModel.getCreationDateBeganDate(), viewModel.getCreationDateEndDate(), ebkCreationDateEndDatePicker to ebkExpandableCreationDateLayout),
                Triple(viewModel.getExpirationDateBeganDate(), viewModel.getExpirationDateEndDate(), ebkExpirationDateEndDatePicker to ebkExpandableExpirationDateLayout)
            )
            for ((begin, end, views) in ranges) {
                // Fails only when both ends are set and the end is strictly earlier. Equal dates
                // and open ranges pass: begin 10 March with end 9 March fails, and begin 10 March
                // with no end passes.
                if (begin != null && end != null && end.before(begin)) {
                    views.first?.showError()
                    views.second?.openDelay()
                    // Stops at the first bad range, so at most one section is opened.
                    return false
                }
            }
            // The old error on the maximum field is cleared on every check, so an amount pair that
            // now passes shows no error.
            fragmentPendingOperationsFiltersMaximumAmountTf?.clearError()
            // viewModel.checkAmount alone decides whether the minimum and maximum pair is
            // acceptable; on failure, only the maximum field shows the error.
            if (!viewModel.checkAmount(viewModel.getSelectedMinAmountValue(), viewModel.getSelectedMaxAmountValue())) {
                fragmentPendingOperationsFiltersMaximumAmountTf?.showDefaultError()
                ebkExpandableAmountLayout?.openDelay()
                return false
            }
        }
        return true
    }

    private fun applyFilters() {
        // Nothing is written back and the screen stays open while validation fails.
        if (!validate()) return
        // Must come before getFiltersInput below, which otherwise hands back the filter as it was
        // loaded.
        viewModel.updateFiltersInput()
        // Written to the list screen's entry, since this fragment is still on top of it.
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            set(PENDING_OPERATIONS_FILTER_INPUT, viewModel.getFiltersInput())
            set(PENDING_OPERATIONS_FILTERS_APPLIED, viewModel.creationDateSectionContainsFilters() ||
                    viewModel.expirationDateSectionContainsFilters() || viewModel.operationSectionContainsFilters() ||
                    viewModel.accountSectionContainsFilters() || viewModel.amountSectionContainsFilters())
        }
        // Popped only after both values are stored, so the list screen finds them when it resumes.
        findNavController().popBackStack()
    }

    /**
     * Resets only this screen and the view model; the list screen keeps its filter until Apply is
     * pressed, and Back after Clear leaves it unchanged.
     */
    private fun clearFilters() {
        // The view model is cleared before the setups below run, so they read empty selections and
        // values.
        viewModel.clearFilters()
        bindingManager.run {
            listOf(ebkCreationDateStartDatePicker, ebkCreationDateEndDatePicker, ebkExpirationDateStartDatePicker,
                ebkExpirationDateEndDatePicker).forEach { it?.reset() }
            listOf(fragmentPendingOperationsFiltersStatusPv, fragmentPendingOperationsFiltersTypePv, fragmentPendingOperationsFiltersCreatorPv,
                fragmentPendingOperationsFiltersSourceAccountPv, fragmentPendingOperationsFiltersCurrencyPv).forEach { it?.reset() }
            listOf(fragmentPendingOperationsFiltersBeneficiaryAccountTf, fragmentPendingOperationsFiltersMinimumAmountTf,
                fragmentPendingOperationsFiltersMaximumAmountTf).forEach { it?.reset() }
        }
        // The pickers offer the options again with nothing selected.
        setupOperationPickers()
        // The beneficiary field and both amount fields are already in watchedFields, so rerunning
        // these setups adds no second watcher.
        setupAccountFields()
        setupAmountFields()
    }

    /** Each section header says "applied" while the filter in force uses it. */
    private fun checkExpandableContent() {
        // Runs on every expand and collapse; a section with no filter gets an empty description.
        val applied = getString(R.string.operationsHistory_filtersAppliedLabel)
        bindingManager.run {
            ebkGroupListCreationDateItemHeaderDescription?.text = if (viewModel.creationDateSectionContainsFilters()) applied else ""
            ebkGroupListExpirationDateItemHeaderDescription?.text = if (viewModel.expirationDateSectionContainsFilters()) applied else ""
            ebkGroupListOperationItemHeaderDescription?.text = if (viewModel.operationSectionContainsFilters()) applied else ""
            ebkGroupListAccountItemHeaderDescription?.text = if (viewModel.accountSectionContainsFilters()) applied else ""
            ebkGroupListAmountItemHeaderDescription?.text = if (viewModel.amountSectionContainsFilters()) applied else ""
        }
    }

    private fun setupExpandableDefaults() {
        // Builds one expandable item per section. A section whose expand icon or layout is missing
        // is dropped by mapNotNull and is left unmanaged.
        bindingManager.run {
            listOf(
                Triple(ebkExpandableCreationDateLayout, ebkGroupListCreationDateItemHeaderExpandIcon to ebkGroupListCreationDateItemHeaderDescription,
                    R.string.operationsHistory_filtersCreationDateLabel),
                Triple(ebkExpandableExpirationDateLayout, ebkGroupListExpirationDateItemHeaderExpandIcon to ebkGroupListExpirationDateItemHeaderDescription,
                    R.string.pendingOperations_filtersExpirationDateLabel),
                Triple(ebkExpandableOperationLayout, ebkGroupListOperationItemHeaderExpandIcon to ebkGroupListOperationItemHeaderDescription,
                    R.string.operationsHistory_filtersOperationLabel),
                Triple(ebkExpandableAccountLayout, ebkGroupListAccountItemHeaderExpandIcon to ebkGroupListAccountItemHeaderDescription,
                    R.string.activity_scheduleFiltersProductsLabel),
                Triple(ebkExpandableAmountLayout, ebkGroupListAmountItemHeaderExpandIcon to ebkGroupListAmountItemHeaderDescription,
                    R.string.operationsHistory_filtersAmountLabel)
            ).mapNotNull { (layout, header, label) ->
                val expandIcon = header.first ?: return@mapNotNull null
                layout?.let {
                    EbkExpandableItem(
                        expandableView = it,
                        initialIcon = expandIcon,
                        contentDescription = getString(R.string.accessibility_expandLabel, getString(label)),
                        ebkGroupListItemHeaderExpandIcon = expandIcon,
                        ebkExpandableViewLabel = getString(label),
                        ebkGroupListItemHeaderDescription = header.second,
                        onExpandedAction = { checkExpandableContent() },
                        onCollapsedAction = { checkExpandableContent() }
                    )
                }
            }.setupExpandedDefault()
        }
        // Sets the headers once at start, since the expand and collapse actions only fire later.
        checkExpandableContent()
    }

    /**
     * Holds every view the fragment uses. Each one is nullable, so a layout that lacks an id, or
     * has a view of another type there, gives null through the as? cast instead of crashing.
     */
    class BindingManager(
        val fragmentPendingOperationsFiltersCl: ConstraintLayout? = null,
        val fragmentPendingOperationsFiltersLl: LinearLayout? = null,
        val ebkExpandableCreationDateLayout: EbkExpandableView? = null,
        val ebkGroupListCreationDateItemHeaderDescription: TextView? = null,
        val ebkGroupListCreationDateItemHeaderExpandIcon: ImageView? = null,
        val ebkCreationDateStartDatePicker: EbkDateSelectorView? = null,
        val ebkCreationDateEndDatePicker: EbkDateSelectorView? = null,
        val ebkExpandableExpirationDateLayout: EbkExpandableView? = null,
        val ebkGroupListExpirationDateItemHeaderDescription: TextView? = null,
        val ebkGroupListExpirationDateItemHeaderExpandIcon: ImageView? = null,
        val ebkExpirationDateStartDatePicker: EbkDateSelectorView? = null,
        val ebkExpirationDateEndDatePicker: EbkDateSelectorView? = null,
        val ebkExpandableOperationLayout: EbkExpandableView? = null,
        val ebkGroupListOperationItemHeaderDescription: TextView? = null,
        val ebkGroupListOperationItemHeaderExpandIcon: ImageView? = null,
        val fragmentPendingOperationsFiltersStatusPv: EbkPickerView? = null,
        val fragmentPendingOperationsFiltersTypePv: EbkPickerView? = null,
        val fragmentPendingOperationsFiltersCreatorPv: EbkPickerView? = null,
        val ebkExpandableAccountLayout: EbkExpandableView? = null,
        val ebkGroupListAccountItemHeaderDescription: TextView? = null,
        val ebkGroupListAccountItemHeaderExpandIcon: ImageView? = null,
        val fragmentPendingOperationsFiltersSourceAccountPv: EbkPickerView? = null,
        val fragmentPendingOperationsFiltersBeneficiaryAccountTf: EbkTextField? = null,
        val ebkExpandableAmountLayout: EbkExpandableView? = null,
        val ebkGroupListAmountItemHeaderDescription: TextView? = null,
        val ebkGroupListAmountItemHeaderExpandIcon: ImageView? = null,
        val fragmentPendingOperationsFiltersCurrencyPv: EbkPickerView? = null,
        val fragmentPendingOperationsFiltersMinimumAmountTf: EbkTextField? = null,
        val fragmentPendingOperationsFiltersMaximumAmountTf: EbkTextField? = null,
        val fragmentPendingOperationsFiltersDoneButton: EbkButton? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root gives a BindingManager with every view null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager = viewDataBinding?.root?.run {
                BindingManager(
                    fragmentPendingOperationsFiltersCl = findViewById<View>(R.id.fragmentPendingOperationsFiltersCl) as? ConstraintLayout,
                    fragmentPendingOperationsFiltersLl = findViewById<View>(R.id.fragmentPendingOperationsFiltersLl) as? LinearLayout,
                    ebkExpandableCreationDateLayout = findViewById<View>(R.id.ebkExpandableCreationDateLayout) as? EbkExpandableView,
                    ebkGroupListCreationDateItemHeaderDescription = findViewById<View>(R.id.ebkGroupListCreationDateItemHeaderDescription) as? TextView,
                    ebkGroupListCreationDateItemHeaderExpandIcon = findViewById<View>(R.id.ebkGroupListCreationDateItemHeaderExpandIcon) as? ImageView,
                    ebkCreationDateStartDatePicker = findViewById<View>(R.id.ebkCreationDateStartDatePicker) as? EbkDateSelectorView,
                    ebkCreationDateEndDatePicker = findViewById<View>(R.id.ebkCreationDateEndDatePicker) as? EbkDateSelectorView,
                    ebkExpandableExpirationDateLayout = findViewById<View>(R.id.ebkExpandableExpirationDateLayout) as? EbkExpandableView,
                    ebkGroupListExpirationDateItemHeaderDescription = findViewById<View>(R.id.ebkGroupListExpirationDateItemHeaderDescription) as? TextView,
                    ebkGroupListExpirationDateItemHeaderExpandIcon = findViewById<View>(R.id.ebkGroupListExpirationDateItemHeaderExpandIcon) as? ImageView,
                    ebkExpirationDateStartDatePicker = findViewById<View>(R.id.ebkExpirationDateStartDatePicker) as? EbkDateSelectorView,
                    ebkExpirationDateEndDatePicker = findViewById<View>(R.id.ebkExpirationDateEndDatePicker) as? EbkDateSelectorView,
                    ebkExpandableOperationLayout = findViewById<View>(R.id.ebkExpandableOperationLayout) as? EbkExpandableView,
                    ebkGroupListOperationItemHeaderDescription = findViewById<View>(R.id.ebkGroupListOperationItemHeaderDescription) as? TextView,
                    ebkGroupListOperationItemHeaderExpandIcon = findViewById<View>(R.id.ebkGroupListOperationItemHeaderExpandIcon) as? ImageView,
                    fragmentPendingOperationsFiltersStatusPv = findViewById<View>(R.id.fragmentPendingOperationsFiltersStatusPv) as? EbkPickerView,
                    fragmentPendingOperationsFiltersTypePv = findViewById<View>(R.id.fragmentPendingOperationsFiltersTypePv) as? EbkPickerView,
                    fragmentPendingOperationsFiltersCreatorPv = findViewById<View>(R.id.fragmentPendingOperationsFiltersCreatorPv) as? EbkPickerView,
                    ebkExpandableAccountLayout = findViewById<View>(R.id.ebkExpandableAccountLayout) as? EbkExpandableView,
                    ebkGroupListAccountItemHeaderDescription = findViewById<View>(R.id.ebkGroupListAccountItemHeaderDescription) as? TextView,
                    ebkGroupListAccountItemHeaderExpandIcon = findViewById<View>(R.id.ebkGroupListAccountItemHeaderExpandIcon) as? ImageView,
                    fragmentPendingOperationsFiltersSourceAccountPv = findViewById<View>(R.id.fragmentPendingOperationsFiltersSourceAccountPv) as? EbkPickerView,
                    fragmentPendingOperationsFiltersBeneficiaryAccountTf = findViewById<View>(R.id.fragmentPendingOperationsFiltersBeneficiaryAccountTf) as? EbkTextField,
                    ebkExpandableAmountLayout = findViewById<View>(R.id.ebkExpandableAmountLayout) as? EbkExpandableView,
                    ebkGroupListAmountItemHeaderDescription = findViewById<View>(R.id.ebkGroupListAmountItemHeaderDescription) as? TextView,
                    ebkGroupListAmountItemHeaderExpandIcon = findViewById<View>(R.id.ebkGroupListAmountItemHeaderExpandIcon) as? ImageView,
                    fragmentPendingOperationsFiltersCurrencyPv = findViewById<View>(R.id.fragmentPendingOperationsFiltersCurrencyPv) as? EbkPickerView,
                    fragmentPendingOperationsFiltersMinimumAmountTf = findViewById<View>(R.id.fragmentPendingOperationsFiltersMinimumAmountTf) as? EbkTextField,
                    fragmentPendingOperationsFiltersMaximumAmountTf = findViewById<View>(R.id.fragmentPendingOperationsFiltersMaximumAmountTf) as? EbkTextField,
                    fragmentPendingOperationsFiltersDoneButton = findViewById<View>(R.id.fragmentPendingOperationsFiltersDoneButton) as? EbkButton
                )
            } ?: BindingManager()
        }
    }
}
