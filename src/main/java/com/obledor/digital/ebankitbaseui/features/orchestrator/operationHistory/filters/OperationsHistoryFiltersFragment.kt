/*
 * Runs the operation-history filter screen: a date range, four multi-select pickers (status,
 * category, operation, creator) and a minimum/maximum amount, grouped into three expandable
 * sections. onCreateView inflates the layout, and BindingManager looks up each widget by id.
 * onViewCreated then loads any incoming filter from the previous back stack entry into the view
 * model and seeds every widget from that view model. Widget changes are written back to the view
 * model as the user works. Done validates the dates and amounts, commits them with setNewFilters,
 * writes the result into the previous entry's SavedStateHandle and pops; back and home call
 * revertFilters instead.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.InputFilter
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentOperationsHistoryFiltersBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setupExpandedDefault
import com.obledor.digital.ebankitcomponentsui.ui.utils.getSelectedPickerItemsString
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.convertToCalendar
import com.obledor.digital.ebankitcore.util.getBeginningOfDay
import com.obledor.digital.ebankitcore.util.getEndOfDay
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

/**
 * Every widget access goes through bindingManager with ?. calls, so a widget missing from the
 * layout turns its setup into a no-op instead of a crash. The exception is
 * setupExpandableDefaults, which uses checkNotNull.
 */
open class OperationsHistoryFiltersFragment : BaseFragment<OperationsHistoryFiltersViewModel>(OperationsHistoryFiltersViewModel::class) {

    /**
     * These keys name entries in the previous back stack entry's SavedStateHandle, and the *_TAG
     * values are the fragment tags used when showing the picker dialogs.
     */
    companion object {
        /**
         * Written by setDataFilters as true when at least one of the three sections (date,
         * operation, amount) holds a filter.
         */
        const val OPERATIONS_HISTORY_FILTERS_APPLIED = "operation_history_filters_applied"
        /**
         * Set to true by setDataFilters on every successful apply, whether or not any filter is
         * active.
         */
        const val OPERATIONS_HISTORY_FILTER = "operation_history_filter"
        /**
         * Used in both directions: registerContentCallback reads the incoming filter under this
         * key, and setDataFilters writes the committed filter back under it.
         */
        const val OPERATIONS_HISTORY_FILTER_INPUT = "operation_history_filter_input"
        /**
         * Consumed once: registerContentCallback reads this flag and immediately sets it to false.
         */
        const val FROM_OPERATIONS_HISTORY_LIST = "from_operation_history_list"
        const val STATUS_TAG = "status_tag"
        const val CATEGORY_TAG = "category_tag"
        const val OPERATIONS_TAG = "operations_tag"
        const val CREATED_BY_TAG = "created_by"
    }

    /**
     * Nulled in onDestroyView so the fragment does not keep the destroyed view hierarchy alive;
     * binding is therefore null outside the view's lifetime.
     */
    private var _binding: FragmentOperationsHistoryFiltersBinding? = null
    private val binding get() = _binding
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     * It is rebuilt on every view creation and so always points at the current views.
     */
    lateinit var bindingManager: BindingManager
    /**
     * Read by onCreateView and passed to BindingManager.bind, which makes it the root from which
     * every widget is found.
     */
    override val contentBinding: ViewDataBinding?
        get() = binding

    override var applicationPageId: String? = "535"

    /**
     * This menu supplies action_clear_operations_history_filter, which onOptionsItemSelected
     * routes to clearFilters.
     */
    override var optionsMenuId: Int? = R.menu.operations_history_filters_menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onOptionsItemSelected would not receive the clear action or the home
        // button.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false; the view returned from onCreateView comes from the base class,
        // not directly from this binding's root.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_operations_history_filters,
            container,
            false
        )
        // Must follow the inflate above, because contentBinding reads _binding; binding earlier
        // would give a BindingManager whose fields are all null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters. registerContentCallback can load the incoming filter into the view
        // model synchronously, and it runs before the setup* calls so they seed the widgets from
        // that filter. setupUI comes after the sections exist because it configures their
        // expandable behaviour.
        setupHeader()
        registerContentCallback()
        setupDate()
        setupStatus()
        setupCategories()
        setupOperations()
        setupCreatedBy()
        setupMinimumEtf()
        setupMaximumEtf()
        setupUI()
        setupBackPressAction()
    }

    override fun onDestroyView() {
        // Cleared before super so nothing in the base teardown can reach the old binding through
        // contentBinding.
        _binding = null

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_clear_operations_history_filter -> {
                clearFilters()
                true
            }
            // The home button is routed through the back dispatcher so it takes the same
            // revert-and-pop path as the system back gesture.
            android.R.id.home -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed automatically with the view.
     * revertFilters discards unapplied edits, and the pop writes nothing to the previous entry, so
     * the caller sees no change.
     */
    open fun setupBackPressAction() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.revertFilters()
                    findNavController().popBackStack()
                }
            }
        )
    }

    /**
     * Wraps the three sections (creation date, operation, amount) as expandable items.
     * checkNotNull throws IllegalStateException if the layout lacks a section container or its
     * expand icon. Every expand and collapse re-runs checkExpandableContent, so the header
     * summaries stay current.
     */
    protected fun setupExpandableDefaults() {
        (listOf(
                EbkExpandableItem(checkNotNull(bindingManager.ebkExpandableCreationDateLayout),
                    bindingManager.ebkGroupListCreationDateItemHeaderExpandIcon,
                    contentDescription = getString(
                        R.string.accessibility_expandLabel,
                        getString(R.string.operationsHistory_filtersCreationDateLabel)
                    ),
                    ebkGroupListItemHeaderExpandIcon = checkNotNull(bindingManager.ebkGroupListCreationDateItemHeaderExpandIcon),
                    ebkExpandableViewLabel = getString(
                        R.string.operationsHistory_filtersCreationDateLabel
                    ), ebkGroupListItemHeaderDescription = bindingManager.ebkGroupListCreationDateItemHeaderDescription,
                    onExpandedAction = { checkExpandableContent() }, onCollapsedAction = { checkExpandableContent() }),
                EbkExpandableItem(checkNotNull(bindingManager.ebkExpandableOperationLayout),
                    bindingManager.ebkGroupListOperationItemHeaderExpandIcon,
                    contentDescription = getString(
                        R.string.accessibility_expandLabel,
                        getString(R.string.operationsHistory_filtersOperationLabel)
                    ),
                    ebkGroupListItemHeaderExpandIcon = checkNotNull(bindingManager.ebkGroupListOperationItemHeaderExpandIcon),
                    ebkExpandableViewLabel = getString(
                        R.string.operationsHistory_filtersOperationLabel
                    ), ebkGroupListItemHeaderDescription = bindingManager.ebkGroupListOperationItemHeaderDescription,
                    onExpandedAction = { checkExpandableContent() }, onCollapsedAction = { checkExpandableContent() }),
                EbkExpandableItem(checkNotNull(bindingManager.ebkExpandableAmountLayout),
                    bindingManager.ebkGroupListAmountItemHeaderExpandIcon,
                    contentDescription = getString(
                        R.string.accessibility_expandLabel,
                        getString(R.string.operationsHistory_filtersAmountLabel)
                    ),
                    ebkGroupListItemHeaderExpandIcon = checkNotNull(bindingManager.ebkGroupListAmountItemHeaderExpandIcon),
                    ebkExpandableViewLabel = getString(
                        R.string.operationsHistory_filtersAmountLabel
                    ), ebkGroupListItemHeaderDescription = bindingManager.ebkGroupListAmountItemHeaderDescription, onExpandedAction = { checkExpandableContent() }, onCollapsedAction = { checkExpandableContent() })
            )).setupExpandedDefault()
    }

    private fun setupHeader() {
        // postValue delivers on the main thread later, so observers get this pair after the
        // current setup pass, not immediately.
        coreUiInformation.actionMessagesCounter.postValue(Pair(0, R.id.action_clear_operations_history_filter))
        // Posts a resource key name as a string, not resolved text.
        coreUiInformation.actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")
    }

    private fun setupUI() {
        bindingManager.fragmentOperationsHistoryFiltersDoneButton?.setOnSingleClickListenerWithBlock { applyFilter() }

        setupExpandableDefaults()
    }

    /**
     * Clears old errors on both pickers before re-validating, so a stale message does not survive
     * a correction. If either picker is absent, the let chain yields null and the == true
     * comparison returns false, which blocks apply.
     */
    private fun clearAndCheckDate(): Boolean {
        bindingManager.ebkStartDatePicker?.clearDateSelectorErrorText()
        bindingManager.ebkEndDatePicker?.clearDateSelectorErrorText()

        return bindingManager.ebkStartDatePicker?.let { ebkStartDate ->
            bindingManager.ebkEndDatePicker?.let { ebkEndDate ->
                validateDate(ebkStartDate, ebkEndDate)
            }
        } == true
    }

    /**
     * Compares the start date floored to the beginning of its day with the end date raised to the
     * end of its day. For example, 10 Mar to 10 Mar becomes 00:00 to end of day, which is valid,
     * while an end of 9 Mar lies before the start and fails. A null on either side always passes.
     * On success the normalized values, possibly null, replace the raw times stored by the date
     * listeners.
     */
    private fun validateDate(
        ebkStartDate: EbkDateSelectorView,
        ebkEndDate: EbkDateSelectorView
    ): Boolean {
        val beganDate = ebkStartDate.getSelectedDate()?.getBeginningOfDay()
        val endDate = ebkEndDate.getSelectedDate()?.getEndOfDay()

        return if (beganDate != null && endDate != null && endDate.before(beganDate)) {
            ebkEndDate.showError()
            // Opens the date section so the error on the end picker is visible even if the section
            // was collapsed.
            bindingManager.ebkExpandableCreationDateLayout?.openDelay()
            false
        } else {
            viewModel.beganDate = beganDate
            viewModel.endDate = endDate
            true
        }
    }

    /**
     * Resets both the view model and every widget, including header summaries. The operations
     * picker's options are rebuilt with an empty category list, the same argument used on first
     * setup, so a category chosen earlier no longer narrows them.
     */
    private fun clearFilters(): Unit? {
        viewModel.clearFilters()
        setupOperations(emptyList())
        bindingManager.ebkGroupListCreationDateItemHeaderDescription?.setText("")
        bindingManager.ebkStartDatePicker?.let {
            it.reset()
            // maxDate is set again to the current moment after the reset, matching what setupDate
            // applies.
            it.maxDate = org.joda.time.DateTime.now()
        }
        bindingManager.ebkEndDatePicker?.let {
            it.reset()
            it.maxDate = org.joda.time.DateTime.now()
        }
        bindingManager.ebkGroupListOperationItemHeaderDescription?.setText("")
        bindingManager.ebkStatusPicker?.reset()
        bindingManager.ebkCategoryPicker?.reset()
        bindingManager.ebkOperationsPicker?.reset()
        bindingManager.ebkCreatedByPicker?.reset()
        bindingManager.ebkGroupListAmountItemHeaderDescription?.setText("")
        bindingManager.ebkMinAmountEditText?.reset()
        return bindingManager.ebkMaxAmountEditText?.reset()
    }

    /**
     * Imports the filter passed in by the previous destination. LifecycleRegistry replays missed
     * events synchronously to a newly added observer, so if that entry is already created,
     * ON_CREATE fires inside addObserver below, before any setup* call runs. The filter reaches
     * the view model only when FROM_OPERATIONS_HISTORY_LIST was true.
     */
    private fun registerContentCallback() {
        val navBackStackEntry = findNavController().previousBackStackEntry

        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE &&
                navBackStackEntry != null &&
                navBackStackEntry.savedStateHandle?.contains(OPERATIONS_HISTORY_FILTER_INPUT) == true
            ) {
                val fromOperationHistoryList = navBackStackEntry.savedStateHandle?.getContent<Boolean>(FROM_OPERATIONS_HISTORY_LIST)
                // Resetting the flag right after reading it means a later view recreation skips
                // the import and keeps the view model's current edits instead of overwriting them.
                navBackStackEntry.savedStateHandle?.set(FROM_OPERATIONS_HISTORY_LIST, false)
                val filter = navBackStackEntry.savedStateHandle?.getContent<OperationsHistoryFilter>(OPERATIONS_HISTORY_FILTER_INPUT)

                if (fromOperationHistoryList == true) {
                    viewModel.setFiltersInput(filter)
                }
            }
        }

        navBackStackEntry?.lifecycle?.addObserver(observer)

        // Removes the observer when this fragment's view is destroyed, so repeated view creations
        // do not stack observers on the previous entry.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY &&
                navBackStackEntry != null
            ) {
                navBackStackEntry.lifecycle?.removeObserver(observer)
            }
        })
    }

    /**
     * The && short-circuits, so amount validation and its error run only when the dates pass.
     * setNewFilters must precede setDataFilters so the data written back reflects the committed
     * filter, and both must run before the pop while previousBackStackEntry still names the
     * caller.
     */
    private fun applyFilter() {
        if (clearAndCheckDate() && validateAmount(true)) {
            viewModel.setNewFilters()
            setDataFilters()
            findNavController().popBackStack()
        }
    }

    /**
     * Seeds each picker from the explicit argument first, then the view model, and otherwise
     * resets it. onViewCreated passes no arguments, so the view model decides. The work is posted
     * to run once the views are attached, which means the returned end picker comes back before
     * that work has happened.
     */
    private fun setupDate(inputStart: Date? = null, inputEnd: Date? = null): EbkDateSelectorView? {
        bindingManager.ebkStartDatePicker?.let { ebkStartDatePicker ->
            ebkStartDatePicker.post {
                ebkStartDatePicker.setDateSelectorLabelText(ebkStartDatePicker.resources.getString(R.string.operationsHistory_filtersStartDateInput))

                ebkStartDatePicker.setDateFormat(viewModel.textFieldDateFormat)

                // convertToCalendar()?.time gives a Date, and its .time gives the epoch millis
                // that setSelectedDateTimestamp expects.
                inputStart?.convertToCalendar()?.time?.let {
                    ebkStartDatePicker.setSelectedDateTimestamp(it.time)
                } ?: viewModel.beganDate?.let { beganDate ->
                    ebkStartDatePicker.setSelectedDateTimestamp(beganDate.time)
                } ?: ebkStartDatePicker.reset()

                ebkStartDatePicker.maxDate = org.joda.time.DateTime.now()

                // Stores the raw chosen time; it is normalized to the start or end of day only
                // when validateDate runs on apply.
                ebkStartDatePicker.setOnDateChosenListener { calendar ->
                    viewModel.beganDate = calendar.time
                }

                checkExpandableContent()
            }
        }

        return bindingManager.ebkEndDatePicker?.also { ebkEndDatePicker ->
            ebkEndDatePicker.post {
                ebkEndDatePicker.setDateSelectorLabelText(ebkEndDatePicker.resources.getString(R.string.operationsHistory_filtersEndDateInput))

                ebkEndDatePicker.setDateFormat(viewModel.textFieldDateFormat)

                inputEnd?.convertToCalendar()?.time?.let {
                    ebkEndDatePicker.setSelectedDateTimestamp(it.time)
                } ?: viewModel.endDate?.let { endDate ->
                    ebkEndDatePicker.setSelectedDateTimestamp(endDate.time)
                } ?: ebkEndDatePicker.reset()

                ebkEndDatePicker.maxDate = org.joda.time.DateTime.now()

                ebkEndDatePicker.setOnDateChosenListener { calendar ->
                    viewModel.endDate = calendar.time
                }

                // Re-applies the same rule as validateDate when restoring a saved range, so an
                // inverted range shows its error at once, though without opening the section.
                if (viewModel.beganDate != null &&
                    viewModel.endDate?.getEndOfDay()?.before(
                        viewModel.beganDate?.getBeginningOfDay()
                    ) == true
                ) {
                    bindingManager.ebkEndDatePicker?.showError()
                }

                checkExpandableContent()
            }
        }
    }

    /**
     * Builds a multi-select list that is searchable on label1 and label2. The dialog returns the
     * encoded string, which is shown in the field, and the chosen items, whose keys go to the view
     * model.
     */
    private fun setupStatus() {
        bindingManager.ebkStatusPicker?.let {
            val data = EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.operationsHistory_filtersStatusTitle),
                options = viewModel.mapOperationStatusToPickerItems(),
                searchParams = EbkPickerListDialogFragment.SearchParams(propertiesToSearch = listOf(EbkPickerViewItem::label1, EbkPickerViewItem::label2), contentDescription = getString(R.string.general_search), hint = getString(R.string.general_search)),
                encodeValuesSeparator = " - ",
                encodeProperties = listOf(EbkPickerViewItem::label1),
                multiSelection = true
            )

            setupPicker(
                pickerView = it,
                defaultText = getSelectedPickerItemsString(viewModel.selectedStatusList, context),
                label = getString(R.string.operationsHistory_filtersStatusLabel),
                data = data,
                tag = STATUS_TAG
            ) { encodedValue, itemsSelected ->
                viewModel.setSelectedStatus(itemsSelected.map { (it.tag as OperationsHistoryStatusFilter).dto.key })
                bindingManager.ebkStatusPicker?.setText(encodedValue)
            }
        }
    }

    /**
     * A category change also cascades: updateOperationsPicker drops the chosen operations and
     * rebuilds the operations list for the new categories.
     */
    private fun setupCategories() {
        bindingManager.ebkCategoryPicker?.let { ebkCategoryPicker ->
            val data = EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.operationsHistory_filtersCategoryPageTitle),
                options = viewModel.mapOperationCategoriesToPickerItems(),
                searchParams = EbkPickerListDialogFragment.SearchParams(propertiesToSearch = listOf(EbkPickerViewItem::label1, EbkPickerViewItem::label2), contentDescription = getString(R.string.general_search), hint = getString(R.string.general_search)),
                encodeValuesSeparator = " - ",
                encodeProperties = listOf(EbkPickerViewItem::label1),
                multiSelection = true
            )

            setupPicker(
                pickerView = ebkCategoryPicker,
                defaultText = getSelectedPickerItemsString(viewModel.selectedCategoriesList, context),
                label = getString(R.string.operationsHistory_filtersCategoryPicker),
                data = data,
                tag = CATEGORY_TAG
            ) { encodedValue, itemsSelected ->

                viewModel.setSelectedCategories(itemsSelected.map { (it.tag as OperationsHistoryCategoriesFilter).dto.categoryId })
                bindingManager.ebkCategoryPicker?.setText(encodedValue)

                // No category selected means operations of every category are offered
                updateOperationsPicker((itemsSelected
                    .ifEmpty { viewModel.mapOperationCategoriesToPickerItems() }
                    .map {
                        (it.tag as OperationsHistoryCategoriesFilter).dto.categoryId
                    })
                )
            }
        }
    }

    /**
     * The options are computed once per call from categoryList, and the dialog always shows that
     * snapshot. Calling this again, as updateOperationsPicker and clearFilters do, is what changes
     * the list.
     */
    private fun setupOperations(categoryList: List<Int> = emptyList()) {
        bindingManager.ebkOperationsPicker?.let {
            val data = EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.operationsHistory_filtersOperationPageTitle),
                options = viewModel.mapOperationsToPickerItems(categoryList),
                searchParams = EbkPickerListDialogFragment.SearchParams(propertiesToSearch = listOf(EbkPickerViewItem::label1, EbkPickerViewItem::label2), contentDescription = getString(R.string.general_search), hint = getString(R.string.general_search)),
                encodeValuesSeparator = " - ",
                encodeProperties = listOf(EbkPickerViewItem::label1),
                multiSelection = true
            )

            setupPicker(
                pickerView = it,
                defaultText = getSelectedPickerItemsString(viewModel.selectedOperationsList, context),
                label = getString(R.string.operationsHistory_filtersOperationPicker),
                data = data,
                tag = OPERATIONS_TAG
            ) { encodedValue, itemsSelected ->
                viewModel.setSelectedOperations(itemsSelected.map { (it.tag as OperationsHistoryOperationsFilter).dto.transactionId })
                bindingManager.ebkOperationsPicker?.setText(encodedValue)
            }
        }
    }

    /**
     * Uses requireContext, which throws if the fragment is detached, whereas the other pickers
     * pass the nullable context.
     */
    private fun setupCreatedBy() {
        bindingManager.ebkCreatedByPicker?.let {
            val data = EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.operationsHistory_filtersCreatedByTitle),
                options = viewModel.mapOperationCreatedByToPickerItems(),
                searchParams = EbkPickerListDialogFragment.SearchParams(propertiesToSearch = listOf(EbkPickerViewItem::label1, EbkPickerViewItem::label2), contentDescription = getString(R.string.general_search), hint = getString(R.string.general_search)),
                encodeValuesSeparator = " - ",
                encodeProperties = listOf(EbkPickerViewItem::label1),
                multiSelection = true
            )

            setupPicker(
                pickerView = it,
                defaultText = getSelectedPickerItemsString(viewModel.getSelectedCreatedBy(), requireContext()),
                label = getString(R.string.operationsHistory_filtersCreatedByLabel),
                data = data,
                tag = CREATED_BY_TAG
            ) { encodedValue, itemsSelected ->
                viewModel.setSelectedCreatedBy(itemsSelected.map { (it.tag as OperationsHistoryCreatorFilter).dto.userId })
                bindingManager.ebkCreatedByPicker?.setText(encodedValue)
            }
        }
    }

    /**
     * Seeds the field from the argument first, then the view model's saved minimum, and otherwise
     * resets it. Values are passed as Double.toString(), so 150.0 arrives as "150.0". The work is
     * posted to run once the field is attached.
     */
    private fun setupMinimumEtf(input: Double? = null) {
        bindingManager.ebkMinAmountEditText?.let { ebkMinAmountText ->
            ebkMinAmountText.post {
                ebkMinAmountText.setTextFieldLabelText(getString(R.string.operationsHistory_filtersAmountMinInput))
                // A new watcher is added on each call; this method runs once per view creation
                // here.
                ebkMinAmountText.addTextChangedListener(UpdateTextFieldMaxLengthWatcher(ebkMinAmountText, this))
                ebkMinAmountText.setNumberFormat(viewModel.textFieldDecimalFormat)

                input?.let {
                    ebkMinAmountText.setTextFieldInputText(it.toString(), true)
                } ?: viewModel.selectedMinAmount?.let { minAmount ->
                    ebkMinAmountText.setTextFieldInputText(minAmount.toString(), true)
                } ?: ebkMinAmountText.reset()
            }
        }
    }

    /**
     * Seeds the field in the same order as the minimum. It then validates immediately, so a
     * restored pair where minimum exceeds maximum shows its error on entry.
     */
    private fun setupMaximumEtf(input: Double? = null) {
        bindingManager.ebkMaxAmountEditText?.let { ebkMaxAmountEditText ->
            ebkMaxAmountEditText.post {
                ebkMaxAmountEditText.setTextFieldLabelText(getString(R.string.operationsHistory_filtersAmountMaxInput))
                ebkMaxAmountEditText.addTextChangedListener(UpdateTextFieldMaxLengthWatcher(ebkMaxAmountEditText, this))
                ebkMaxAmountEditText.setNumberFormat(viewModel.textFieldDecimalFormat)

                input?.let {
                    ebkMaxAmountEditText.setTextFieldInputText(it.toString(), true)
                } ?: viewModel.selectedMaxAmount?.let { maxAmount ->
                    ebkMaxAmountEditText.setTextFieldInputText(maxAmount.toString(), true)
                } ?: ebkMaxAmountEditText.reset()

                validateAmount(false)

                // Any focus change clears the error, and leaving the field re-checks the pair.
                // This way the error is not shown while the user is still typing.
                ebkMaxAmountEditText.setOnFocusChangeListener { _, hasFocus ->
                    ebkMaxAmountEditText.clearError()
                    if(!hasFocus){
                        validateAmount(false)
                    }
                }
            }
        }
    }

    /**
     * Whether the pair is acceptable is decided by viewModel.checkAmount; the error is always
     * shown on the maximum field. With isFromApply false, the section is re-opened only if it is
     * already open, so background checks never expand a collapsed section, while apply forces it
     * open.
     */
    private fun validateAmount(isFromApply: Boolean): Boolean {
        var result = true

        bindingManager.ebkMinAmountEditText?.clearError()
        bindingManager.ebkMaxAmountEditText?.clearError()

        if (!viewModel.checkAmount(
                bindingManager.ebkMinAmountEditText?.getDoubleValueFromText(),
                bindingManager.ebkMaxAmountEditText?.getDoubleValueFromText()
            )
        ) {
            result = false
            bindingManager.ebkMaxAmountEditText?.showDefaultError()
            if(bindingManager.ebkExpandableAmountLayout?.isOpen() == true || isFromApply){
                bindingManager.ebkExpandableAmountLayout?.openDelay()
            }
        }

        return result
    }

    /**
     * After each edit, the returned watcher replaces the field's input filters with a single
     * LengthFilter. Its limit comes from the view model based on the current text, with null text
     * passed as an empty string.
     */
    private fun updateTextFieldMaxLength(ebkTextField: EbkTextField): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                ebkTextField.setInputFilters(arrayOf(InputFilter.LengthFilter(viewModel.getAmountTextFieldMaxLength(editable?.toString().orEmpty()))))
            }
        }
    }

    /**
     * Does nothing if there is no previous entry. Otherwise it writes the apply flag, the filter
     * data and whether any section is active. The caller reads these after this fragment pops.
     */
    private fun setDataFilters() {

        val navBackStackEntry = findNavController().previousBackStackEntry

        navBackStackEntry?.savedStateHandle?.set(OPERATIONS_HISTORY_FILTER, true)
        navBackStackEntry?.savedStateHandle?.set(
            OPERATIONS_HISTORY_FILTER_INPUT,
            viewModel.getFilterInputScreenData()
        )

        navBackStackEntry?.savedStateHandle?.set(
            OPERATIONS_HISTORY_FILTERS_APPLIED,
            viewModel.creationDateSectionContainsFilters() ||
                    viewModel.operationSectionContainsFilters() ||
                    viewModel.amountSectionContainsFilters()
        )

    }

    /**
     * Each section header shows the applied label when the view model reports filters in that
     * section, and is empty otherwise. Both date setups, both expand actions and collapse call
     * this.
     */
    private fun checkExpandableContent() {
        if (!viewModel.creationDateSectionContainsFilters()) {
            bindingManager.ebkGroupListCreationDateItemHeaderDescription?.setText("")
        } else {
            bindingManager.ebkGroupListCreationDateItemHeaderDescription?.text = getString(R.string.operationsHistory_filtersAppliedLabel)
        }

        if (!viewModel.operationSectionContainsFilters()) {
            bindingManager.ebkGroupListOperationItemHeaderDescription?.setText("")
        } else {
            bindingManager.ebkGroupListOperationItemHeaderDescription?.text = getString(R.string.operationsHistory_filtersAppliedLabel)
        }

        if (!viewModel.amountSectionContainsFilters()) {
            bindingManager.ebkGroupListAmountItemHeaderDescription?.setText("")
        } else {
            bindingManager.ebkGroupListAmountItemHeaderDescription?.text = getString(R.string.operationsHistory_filtersAppliedLabel)
        }
    }

    /**
     * Shows defaultText, or resets the picker when it is null. Every click opens a new dialog on
     * the activity's fragment manager with the same data captured here, so the options do not
     * change unless this is called again.
     */
    private fun setupPicker(
        pickerView: EbkPickerView,
        defaultText: String?,
        label: String,
        data: EbkPickerListDialogFragment.EbkPickerListData,
        tag: String,
        onPickerSelectionListener: ((String, List<EbkPickerViewItem>) -> Unit)
    ) {
        pickerView.post {
            defaultText?.let {
                pickerView.setText(defaultText)
            } ?: pickerView.reset()
            pickerView.setLabel(label)
            pickerView.setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(data) { encodedValue, itemsSelected ->
                    onPickerSelectionListener(encodedValue, itemsSelected)
                }.show(requireActivity().supportFragmentManager, tag)
            }
        }
    }

    /**
     * Clears the chosen and filtered operations and sets both view-model flags before rebuilding.
     * The picker is reset explicitly so it shows no leftover text from operations that may not
     * belong to the new categories.
     */
    private fun updateOperationsPicker(categoryList: List<Int>) {
        viewModel.setSelectedOperations(emptyList())
        viewModel.setFilteredOperations(ArrayList())
        viewModel.setUpdateOperationsPickerFlag(true)
        viewModel.setCategorySelectedFlag(true)
        bindingManager.ebkOperationsPicker?.reset()
        setupOperations(categoryList)
    }

    /**
     * Holds direct references to the screen's widgets, all nullable and defaulting to null. A
     * widget that is missing or has a different type stays null, and its callers skip it through
     * ?. calls.
     */
    class BindingManager(
        val ebkExpandableCreationDateLayout: EbkExpandableView? = null,
        val ebkExpandableCreationDateLayoutHeader: ConstraintLayout? = null,
        val ebkGroupListCreationDateItemHeaderPanel: LinearLayout? = null,
        val ebkGroupListCreationDateItemHeaderTitle: TextView? = null,
        val ebkGroupListCreationDateItemHeaderDescription: TextView? = null,
        val ebkGroupListCreationDateItemHeaderExpandIcon: ImageView? = null,
        val ebkExpandableCreationDateLineDivider: View? = null,
        val ebkExpandableCreationDateLayoutContent: LinearLayout? = null,
        val ebkStartDatePicker: EbkDateSelectorView? = null,
        val ebkEndDatePicker: EbkDateSelectorView? = null,

        val ebkExpandableOperationLayout: EbkExpandableView? = null,
        val ebkExpandableOperationLayoutHeader: ConstraintLayout? = null,
        val ebkGroupListOperationItemHeaderPanel: LinearLayout? = null,
        val ebkGroupListOperationItemHeaderTitle: TextView? = null,
        val ebkGroupListOperationItemHeaderDescription: TextView? = null,
        val ebkGroupListOperationItemHeaderExpandIcon: ImageView? = null,
        val ebkExpandableOperationLineDivider: View? = null,
        val ebkExpandableOperationLayoutContent: LinearLayout? = null,
        val ebkStatusPicker: EbkPickerView? = null,
        val ebkCategoryPicker: EbkPickerView? = null,
        val ebkOperationsPicker: EbkPickerView? = null,
        val ebkCreatedByPicker: EbkPickerView? = null,

        val ebkExpandableAmountLayout: EbkExpandableView? = null,
        val ebkExpandableAmountLayoutHeader: ConstraintLayout? = null,
        val ebkGroupListAmountItemHeaderPanel: LinearLayout? = null,
        val ebkGroupListAmountItemHeaderTitle: TextView? = null,
        val ebkGroupListAmountItemHeaderDescription: TextView? = null,
        val ebkGroupListAmountItemHeaderExpandIcon: ImageView? = null,
        val ebkExpandableAmountLineDivider: View? = null,
        val ebkExpandableAmountLayoutContent: LinearLayout? = null,
        val ebkMinAmountEditText: EbkTextField? = null,
        val ebkMaxAmountEditText: EbkTextField? = null,

        val fragmentOperationsHistoryFiltersDoneButton: EbkButton? = null
    ) : Serializable {
        companion object {
            /**
             * Looks up each id under the binding's root with a safe cast; a null binding produces
             * an instance whose fields are all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return BindingManager(
                    ebkExpandableCreationDateLayout = viewDataBinding?.root?.findViewById<View>(R.id.ebkExpandableCreationDateLayout) as? EbkExpandableView,
                    ebkExpandableCreationDateLayoutHeader = viewDataBinding?.root?.findViewById<View>(R.id.ebkExpandableCreationDateLayoutHeader) as? ConstraintLayout,
                    ebkGroupListCreationDateItemHeaderPanel = viewDataBinding?.root?.findViewById<View>(R.id.ebkGroupListCreationDateItemHeaderPanel) as? LinearLayout,
                    ebkGroupListCreationDateItemHeaderTitle = viewDataBinding?.root?.findViewById<View>(R.id.ebkGroupListCreationDateItemHeaderTitle) as? TextView,
                    ebkGroupListCreationDateItemHeaderDescription = viewDataBinding?.root?.findViewById<View>(
                        R.id.ebkGroupListCreationDateItemHeaderDescription
                    ) as? TextView,
                    ebkGroupListCreationDateItemHeaderExpandIcon = viewDataBinding?.root?.findViewById<View>(
                        R.id.ebkGroupListCreationDateItemHeaderExpandIcon
                    ) as? ImageView,
                    ebkExpandableCreationDateLineDivider = viewDataBinding?.root?.findViewById(R.id.ebkExpandableCreationDateLineDivider),
                    ebkExpandableCreationDateLayoutContent = viewDataBinding?.root?.findViewById<View>(
                        R.id.ebkExpandableCreationDateLayoutContent
                    ) as? LinearLayout,
                    ebkStartDatePicker = viewDataBinding?.root?.findViewById<View>(R.id.ebkStartDatePicker) as? EbkDateSelectorView,
                    ebkEndDatePicker = viewDataBinding?.root?.findViewById<View>(R.id.ebkEndDatePicker) as? EbkDateSelectorView,

                    ebkExpandableOperationLayout = viewDataBinding?.root?.findViewById<View>(R.id.ebkExpandableOperationLayout) as? EbkExpandableView,
                    ebkExpandableOperationLayoutHeader = viewDataBinding?.root?.findViewById<View>(R.id.ebkExpandableOperationLayoutHeader) as? ConstraintLayout,
                    ebkGroupListOperationItemHeaderPanel = viewDataBinding?.root?.findViewById<View>(R.id.ebkGroupListOperationItemHeaderPanel) as? LinearLayout,
                    ebkGroupListOperationItemHeaderTitle = viewDataBinding?.root?.findViewById<View>(R.id.ebkGroupListOperationItemHeaderTitle) as? TextView,
                    ebkGroupListOperationItemHeaderDescription = viewDataBinding?.root?.findViewById<View>(
                        R.id.ebkGroupListOperationItemHeaderDescription
                    ) as? TextView,
                    ebkGroupListOperationItemHeaderExpandIcon = viewDataBinding?.root?.findViewById<View>(
                        R.id.ebkGroupListOperationItemHeaderExpandIcon
                    ) as? ImageView,
                    ebkExpandableOperationLineDivider = viewDataBinding?.root?.findViewById(R.id.ebkExpandableOperationLineDivider),
                    ebkExpandableOperationLayoutContent = viewDataBinding?.root?.findViewById<View>(
                        R.id.ebkExpandableOperationLayoutContent
                    ) as? LinearLayout,
                    ebkStatusPicker = viewDataBinding?.root?.findViewById<View>(R.id.ebkStatusPicker) as? EbkPickerView,
                    ebkCategoryPicker = viewDataBinding?.root?.findViewById<View>(R.id.ebkCategoryPicker) as? EbkPickerView,
                    ebkOperationsPicker = viewDataBinding?.root?.findViewById<View>(R.id.ebkOperationsPicker) as? EbkPickerView,
                    ebkCreatedByPicker = viewDataBinding?.root?.findViewById<View>(R.id.ebkCreatedByPicker) as? EbkPickerView,

                    ebkExpandableAmountLayout = viewDataBinding?.root?.findViewById<View>(R.id.ebkExpandableAmountLayout) as? EbkExpandableView,
                    ebkExpandableAmountLayoutHeader = viewDataBinding?.root?.findViewById<View>(R.id.ebkExpandableAmountLayoutHeader) as? ConstraintLayout,
                    ebkGroupListAmountItemHeaderPanel = viewDataBinding?.root?.findViewById<View>(R.id.ebkGroupListAmountItemHeaderPanel) as? LinearLayout,
                    ebkGroupListAmountItemHeaderTitle = viewDataBinding?.root?.findViewById<View>(R.id.ebkGroupListAmountItemHeaderTitle) as? TextView,
                    ebkGroupListAmountItemHeaderDescription = viewDataBinding?.root?.findViewById<View>(
                        R.id.ebkGroupListAmountItemHeaderDescription
                    ) as? TextView,
                    ebkGroupListAmountItemHeaderExpandIcon = viewDataBinding?.root?.findViewById<View>(
                        R.id.ebkGroupListAmountItemHeaderExpandIcon
                    ) as? ImageView,
                    ebkExpandableAmountLineDivider = viewDataBinding?.root?.findViewById(R.id.ebkExpandableAmountLineDivider),
                    ebkExpandableAmountLayoutContent = viewDataBinding?.root?.findViewById<View>(
                        R.id.ebkExpandableAmountLayoutContent
                    ) as? LinearLayout,
                    ebkMinAmountEditText = viewDataBinding?.root?.findViewById<View>(R.id.ebkMinAmountEditText) as? EbkTextField,
                    ebkMaxAmountEditText = viewDataBinding?.root?.findViewById<View>(R.id.ebkMaxAmountEditText) as? EbkTextField,
                    fragmentOperationsHistoryFiltersDoneButton = viewDataBinding?.root?.findViewById<View>(
                        R.id.fragmentOperationsHistoryFiltersDoneButton
                    ) as? EbkButton,
                )
            }
        }
    }
}
