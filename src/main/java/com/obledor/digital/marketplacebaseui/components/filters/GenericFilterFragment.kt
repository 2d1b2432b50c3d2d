/*
 * Presents a filter screen whose sections (creation date, operation, account, amount, cheque
 * number) are shown according to the view model's fieldsActive map, prefilled from view model
 * state, and reported back to the previous navigation destination. On view creation it first
 * imports any filter input from the previous back-stack entry's SavedStateHandle into
 * GenericFilterViewModel. It then builds the expandable sections and sets field visibility, and
 * configures each field inside a posted runnable that reads the view model after that import.
 * Picker choices reach the view model as soon as they are made, while dates, amounts and cheque
 * numbers are copied from the widgets only when Done is pressed and the earlier checks pass. Done
 * writes the result under FILTER, FILTER_INPUT and FILTERS_APPLIED on the previous entry and pops
 * the back stack, and the clear menu item resets both the view model and every widget.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setupExpandedDefault
import com.obledor.digital.ebankitcomponentsui.ui.utils.getSelectedPickerItemsString
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.convertToCalendar
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.getBeginningOfDay
import com.obledor.digital.ebankitcore.util.getEndOfDay
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.databinding.GenericFiltersFragmentBinding
import com.obledor.digital.marketplacebaseui.utils.MarketplaceFiltersFields
import com.obledor.digital.marketplacebaseui.utils.ScheduleTypes
import java.util.Date
import java.util.Locale

/**
 * Screen state is held by GenericFilterViewModel, which is supplied through BaseFragment; this
 * class moves values between the widgets, that view model and the navigation SavedStateHandle.
 */
class GenericFilterFragment :
    BaseFragment<GenericFilterViewModel>(GenericFilterViewModel::class) {

    /**
     * Keys shared with the previous destination through its SavedStateHandle. FILTER, FILTER_INPUT
     * and FILTERS_APPLIED are written on Done, and FILTER_INPUT and FROM_LIST are read on entry.
     * The TAG values name the picker dialogs in the activity's fragment manager.
     */
    companion object {
        const val FILTERS_APPLIED = "filters_applied"
        const val FILTER = "filter"
        const val FILTER_INPUT = "filter_input"
        const val STATUS_TAG = "status_tag"
        const val SCHEDULE_TYPE_TAG = "schedule_type_tag"
        const val SOURCE_ACCOUNTS_TAG = "source_accounts_tag"
        const val FROM_LIST = "from_list"
    }

    override var applicationPageId: String? = "1020"
    /**
     * Supplies the menu whose R.id.action_clear_operations item is handled in
     * onOptionsItemSelected; setHasOptionsMenu in onCreate is what routes those clicks to this
     * fragment.
     */
    override var optionsMenuId: Int? = R.menu.menu_filter_clear

    /**
     * Non-null only between onCreateView and onDestroyView; binding dereferences it with !!, so
     * any access outside that window throws.
     */
    private var _binding: GenericFiltersFragmentBinding? = null
    val binding get() = _binding!!

    override val contentBinding get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before delegating to super.onCreateView, so contentBinding, which reads
        // binding, already resolves if the base class uses it there; attachToRoot is false, so the
        // container is not modified here.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.generic_filters_fragment,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        // Must run before setupUI and setupFilters. The observer it adds to the previous entry's
        // already-created lifecycle receives ON_CREATE synchronously during addObserver, so the
        // caller's input reaches the view model before fieldsActive and the stored values are
        // read.
        registerContentCallback()
        setupUI()
        // Each setup below defers its widget work with post, so these calls return at once and the
        // widgets are filled on a later main-thread pass, after setupFieldsShown has already set
        // visibility.
        setupFilters()
        setupBackPressAction()
    }

    private fun setupFilters() {
        setupDate()
        setupStatus()
        setupTransferMethod()
        setupScheduleType()
        setupAccounts()
        setupTargetAccounts()
        setupMinAmount()
        setupMaxAmount()
        setupChequeNumbers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the assignment in onCreateView; the fragment instance can outlive its view
        // while it sits on the back stack, and the binding must not be kept past that point.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Resets the view model and the widgets but writes nothing to the previous entry, so
            // the caller learns of the cleared state only after Done.
            R.id.action_clear_operations -> {
                clearFilters()
                true
            }
            // The toolbar up button goes through the activity's back dispatch, which reaches the
            // callback from setupBackPressAction and pops without applying the filters.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back pops this destination without calling setDataFilters, so nothing is written under
     * FILTER or FILTERS_APPLIED; picker choices already stored in the view model are not rolled
     * back here.
     */
    fun setupBackPressAction() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view registers a fresh one instead of adding to an old one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    /**
     * Only ever switches views to VISIBLE and never hides any, so a view not matched here keeps
     * the visibility it already had. A field key is checked only inside its section's branch: for
     * example, STATUS without OPERATIONS leaves the status picker untouched. Only key presence
     * matters and the map's values are ignored; fieldsActive must be non-null because of the !!.
     */
    private fun setupFieldsShown(){
        if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.CREATION_DATE.field)){
            binding.expandableCreationDateLayout.visibility = View.VISIBLE
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.START_DATE.field)){
                binding.startDatePicker.visibility = View.VISIBLE
            }
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.END_DATE.field)){
                binding.endDatePicker.visibility = View.VISIBLE
            }
        }
        // The operation section gathers four pickers: status, schedule type, transfer method and
        // target accounts.
        if(viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.OPERATIONS.field)){
            binding.expandableOperationLayout.visibility = View.VISIBLE
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.STATUS.field)){
                binding.statusPicker.visibility = View.VISIBLE
            }
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.SCHEDULE_TYPE.field)){
                binding.scheduleTypePicker.visibility = View.VISIBLE
            }
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.TRANSFER_METHODS.field)){
                binding.transferMethodPicker.visibility = View.VISIBLE
            }
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.TARGET_ACCOUNTS.field)){
                binding.targetAccountsPicker.visibility = View.VISIBLE
            }

        }
        // The account section holds the source-account picker, which is gated by ACCOUNTS_TYPE.
        if(viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.ACCOUNTS.field)){
            binding.expandableAccountLayout.visibility = View.VISIBLE
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.ACCOUNTS_TYPE.field)){
                binding.accountsTypePicker.visibility = View.VISIBLE
            }
        }
        if(viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.AMOUNT.field)){
            binding.expandableAmountLayout.visibility = View.VISIBLE
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.AMOUNT_MIN.field)){
                binding.minAmountEbkTxtField.visibility = View.VISIBLE
            }
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.AMOUNT_MAX.field)){
                binding.maxAmountEbkTxtField.visibility = View.VISIBLE
            }
        }
        // FIRST_CHEQUE and LAST_CHEQUE gate the min and max cheque number fields respectively.
        if(viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.CHEQUE_NUMBER.field)){
            binding.expandableChequeNumberLayout.visibility = View.VISIBLE
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.FIRST_CHEQUE.field)){
                binding.minChequeNumberEbkTxtField.visibility = View.VISIBLE
            }
            if (viewModel.getFilterInputScreenData().fieldsActive!!.containsKey(MarketplaceFiltersFields.LAST_CHEQUE.field)){
                binding.maxChequeNumberEbkTxtField.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds one EbkExpandableItem per section in screen order and passes the list to
     * setupExpandedDefault. Every expand or collapse reruns checkExpandableContent, so each
     * header's applied label is recomputed from the view model at that moment. Each accessibility
     * description formats R.string.accessibility_expandLabel with that section's own label.
     */
    protected fun setupExpandableDefaults() {
        (listOf(
                EbkExpandableItem(
                    expandableView = binding.expandableCreationDateLayout,
                    ebkGroupListItemHeaderExpandIcon = binding.groupListCreationDateItemHeaderExpandIcon,
                    initialIcon = binding.groupListCreationDateItemHeaderExpandIcon,
                    contentDescription =
                    getString(
                        R.string.accessibility_expandLabel,
                        getString(R.string.filtersCreationDateLabel)
                    ),
                    ebkGroupListItemHeaderDescription = binding.groupListCreationDateItemHeaderDescription,
                    ebkExpandableViewLabel = getString(R.string.filtersCreationDateLabel),
                    onExpandedAction = { checkExpandableContent() },
                    onCollapsedAction = { checkExpandableContent() },
                ),
                EbkExpandableItem(
                    expandableView = binding.expandableOperationLayout,
                    ebkGroupListItemHeaderExpandIcon = binding.groupListOperationItemHeaderExpandIcon,
                    initialIcon = binding.groupListOperationItemHeaderExpandIcon,
                    contentDescription =
                    getString(
                        R.string.accessibility_expandLabel,
                        getString(R.string.filtersOperationLabel)
                    ),
                    ebkGroupListItemHeaderDescription = binding.groupListOperationItemHeaderDescription,
                    ebkExpandableViewLabel = getString(R.string.filtersOperationLabel),
                    onExpandedAction = { checkExpandableContent() },
                    onCollapsedAction = { checkExpandableContent() },
                ),
                EbkExpandableItem(
                    expandableView = binding.expandableAccountLayout,
                    ebkGroupListItemHeaderExpandIcon = binding.groupListAccountItemHeaderExpandIcon,
                    initialIcon = binding.groupListAccountItemHeaderExpandIcon,
                    contentDescription =
                    getString(
                        R.string.accessibility_expandLabel,
                        getString(R.string.activity_scheduleBPFiltersAccountLabel)
                    ),
                    ebkGroupListItemHeaderDescription = binding.groupListAccountItemHeaderDescription,
                    ebkExpandableViewLabel = getString(R.string.activity_scheduleBPFiltersAccountLabel),
                    onExpandedAction = { checkExpandableContent() },
                    onCollapsedAction = { checkExpandableContent() },
                ),
                EbkExpandableItem(
                    expandableView = binding.expandableAmountLayout,
                    ebkGroupListItemHeaderExpandIcon = binding.groupListAmountItemHeaderExpandIcon,
                    initialIcon = binding.groupListAmountItemHeaderExpandIcon,
                    contentDescription =
                    getString(
                        R.string.accessibility_expandLabel,
                        getString(R.string.activity_scheduleBPFiltersAmountLabel)
                    ),
                    ebkGroupListItemHeaderDescription = binding.groupListAmountItemHeaderDescription,
                    ebkExpandableViewLabel = getString(R.string.activity_scheduleBPFiltersAmountLabel),
                    onExpandedAction = { checkExpandableContent() },
                    onCollapsedAction = { checkExpandableContent() },
                ),
                EbkExpandableItem(
                    expandableView = binding.expandableChequeNumberLayout,
                    ebkGroupListItemHeaderExpandIcon = binding.groupListChequeNumberItemHeaderExpandIcon,
                    initialIcon = binding.groupListChequeNumberItemHeaderExpandIcon,
                    contentDescription =
                    getString(
                        R.string.accessibility_expandLabel,
                        getString(R.string.stopCheques_filtersChequeNumber)
                    ),
                    ebkGroupListItemHeaderDescription = binding.groupListChequeNumberItemHeaderDescription,
                    ebkExpandableViewLabel = getString(R.string.stopCheques_filtersChequeNumber),
                    onExpandedAction = { checkExpandableContent() },
                    onCollapsedAction = { checkExpandableContent() },
                ),
            )).setupExpandedDefault()
    }

    /**
     * Posts the title, counter pair and home-icon accessibility text to the shared
     * coreUiInformation LiveData; postValue delivers them on the main thread later, so observers
     * see them only after this method returns.
     */
    private fun setupHeader() {
        with(coreUiInformation) {
            actionMessagesCounter.postValue(Pair(0, R.id.action_clear_operations_history_filter))
            actionBarTitle.postValue(Pair(getString(R.string.filtersPageTitle), false))
            actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")
        }
    }

    private fun setupUI() {
        // Done runs the whole validate, store and report sequence in applyFilter.
        binding.fragmentFiltersDoneButton.setOnSingleClickListenerWithBlock {
            applyFilter()
        }
        // The expandable items are configured before visibility is applied, so setupFieldsShown
        // has the final say on which sections show.
        setupExpandableDefaults()
        setupFieldsShown()
    }

    /**
     * Clears both date errors first, so an earlier failure does not linger after the range is
     * corrected; validateDate may then set a new error, and it also stores the dates when the
     * range is accepted.
     */
    private fun clearAndCheckDate(): Boolean {
        binding.startDatePicker.clearDateSelectorErrorText()
        binding.endDatePicker.clearDateSelectorErrorText()
        return validateDate(binding.startDatePicker, binding.endDatePicker)
    }

    /**
     * Both amounts are stored only after validateAmount accepts the pair; on failure neither
     * stored value changes.
     */
    private fun clearAndCheckAmount(): Boolean {
        return if (validateAmount()) {
            viewModel.setMinAmount(binding.minAmountEbkTxtField.getDoubleValueFromText())
            viewModel.setMaxAmount(binding.maxAmountEbkTxtField.getDoubleValueFromText())
            true
        } else {
            false
        }
    }

    /**
     * Performs no validation: the raw text of both cheque fields is stored and the method returns
     * true, so it never blocks Done.
     */
    private fun clearAndCheckChequeNumbers(): Boolean {
        viewModel.setFirstChequeNumber(binding.minChequeNumberEbkTxtField.getTextFieldInputText())
        viewModel.setLastChequeNumber(binding.maxChequeNumberEbkTxtField.getTextFieldInputText())
        return true
    }

    /**
     * Rejects only when both dates are set and the end, moved by getEndOfDay, falls before the
     * start, moved by getBeginningOfDay; a missing date on either side is accepted. On rejection
     * it marks the end picker, opens the date section and stores nothing. On acceptance each side
     * is stored independently through convertDateToString.
     */
    private fun validateDate(
        ebkStartDate: EbkDateSelectorView,
        ebkEndDate: EbkDateSelectorView
    ): Boolean {
        val beginningOfDay = ebkStartDate.getSelectedDate()?.getBeginningOfDay()
        val endOfDay = ebkEndDate.getSelectedDate()?.getEndOfDay()
        return if (beginningOfDay != null && endOfDay != null && endOfDay.before(beginningOfDay)) {
            ebkEndDate.showError()
            binding.expandableCreationDateLayout.openDelay()
            false
        } else {
            if (viewModel.getDefaultDateFrom() != null) {
                // When a default start date exists, the chosen start is compared with it using
                // convertToDateTimeWithDateOnly and stored only when they differ. If they match,
                // setBeganDate is skipped and the view model keeps whatever start it already held.
                if (viewModel.convertToDateTimeWithDateOnly(beginningOfDay) != viewModel.convertToDateTimeWithDateOnly(
                        viewModel.getDefaultDateFrom()?.convertToDateTime()?.toDate()
                    )
                ) {
                    viewModel.setBeganDate(
                        viewModel.convertDateToString(beginningOfDay))
                }
            } else {
                // With no default configured, the chosen start is always stored, including a null
                // selection passed through convertDateToString.
                viewModel.setBeganDate(
                    viewModel.convertDateToString(beginningOfDay))
            }
            // The end date follows the same rule, compared against getDefaultDateTo.
            if (viewModel.getDefaultDateTo() != null) {
                if (viewModel.convertToDateTimeWithDateOnly(endOfDay) != viewModel.convertToDateTimeWithDateOnly(
                        viewModel.getDefaultDateTo()?.convertToDateTime()?.toDate()
                    )
                ) {
                    viewModel.setEndDate(
                        viewModel.convertDateToString(endOfDay))
                }

            } else {
                viewModel.setEndDate(
                    viewModel.convertDateToString(endOfDay))
            }
            true
        }
    }

    /**
     * Clears both amount errors, then lets viewModel.checkAmount judge the pair. A failure always
     * shows its error on the max field and opens the amount section so the error is visible. Runs
     * on Done and whenever either amount field loses focus.
     */
    private fun validateAmount(): Boolean {
        binding.minAmountEbkTxtField.clearError()
        binding.maxAmountEbkTxtField.clearError()
        return if (viewModel.checkAmount(
                binding.minAmountEbkTxtField.getDoubleValueFromText(),
                binding.maxAmountEbkTxtField.getDoubleValueFromText()
            )
        ) {
            true
        } else {
            binding.maxAmountEbkTxtField.showDefaultError()
            binding.expandableAmountLayout.openDelay()
            false
        }
    }

    /**
     * Resets the view model first, then each widget section by section. The date pickers are not
     * left empty: after reset, their bounds are restored, the stored dates are nulled, and any
     * configured default dates are selected again, so a cleared screen still shows the defaults.
     * The header descriptions are blanked directly here rather than through
     * checkExpandableContent.
     */
    private fun clearFilters() {
        viewModel.clearFilters()

        binding.groupListCreationDateItemHeaderDescription.text = ""
        with(binding.startDatePicker) {
            reset()
            maxDate = viewModel.getMaxDate()
            minDate = viewModel.getMinDate()
            viewModel.setBeganDate(null)
            // The default date string must convert, because the !! on the resulting timestamp
            // throws otherwise; the end picker below has the same requirement.
            if (viewModel.getDefaultDateFrom() != null) {
                setSelectedDateTimestamp(
                    viewModel.getDefaultDateFrom()?.convertToDateTime()?.toCalendar(Locale.getDefault())?.timeInMillis!!
                )
            }
        }
        with(binding.endDatePicker) {
            reset()
            maxDate = viewModel.getMaxDate()
            minDate = viewModel.getMinDate()
            viewModel.setEndDate(null)
            if (viewModel.getDefaultDateTo() != null) {
                setSelectedDateTimestamp(
                    viewModel.getDefaultDateTo()?.convertToDateTime()?.toCalendar(Locale.getDefault())?.timeInMillis!!
                )
            }
        }

        binding.groupListOperationItemHeaderDescription.text = ""
        binding.statusPicker.reset()
        binding.scheduleTypePicker.reset()
        binding.transferMethodPicker.reset()
        binding.targetAccountsPicker.reset()

        binding.groupListAccountItemHeaderDescription.text = ""
        binding.accountsTypePicker.reset()

        binding.groupListAmountItemHeaderDescription.text = ""
        binding.minAmountEbkTxtField.reset()
        binding.maxAmountEbkTxtField.reset()

        binding.groupListChequeNumberItemHeaderDescription.text = ""
        binding.minChequeNumberEbkTxtField.reset()
        binding.maxChequeNumberEbkTxtField.reset()
    }

    /**
     * Imports the caller's input from the previous back-stack entry's SavedStateHandle. Adding the
     * observer to that entry's lifecycle, which is already created, replays ON_CREATE immediately,
     * so the import happens inside this call. This method runs on every view creation, but
     * FROM_LIST is reset after each read, so an input is applied once for each time the caller
     * sets that flag. Without a previous entry nothing happens.
     */
    private fun registerContentCallback() {
        val navBackStackEntry = findNavController().previousBackStackEntry
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE &&
                navBackStackEntry?.savedStateHandle?.contains(FILTER_INPUT) == true
            ) {
                val savedStateHandle = navBackStackEntry.savedStateHandle
                // FROM_LIST is read and then cleared before the input is used; FILTER_INPUT is
                // applied only when the flag was true, and otherwise it stays in the handle but is
                // ignored.
                val fromList = savedStateHandle.getContent<Boolean>(FROM_LIST)
                savedStateHandle.set(FROM_LIST, false)
                val filterInputData =
                    savedStateHandle.getContent<GenericFilter>(FILTER_INPUT)
                if (fromList == true){
                    viewModel.setFiltersInput(filterInputData)
                }
            }
        }
        // The observer lives on the previous entry's lifecycle, so it is detached when this
        // fragment's view is destroyed to keep it from outliving the view.
        navBackStackEntry?.lifecycle?.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    navBackStackEntry?.lifecycle?.removeObserver(observer)
                }
            },
        )
    }

    /**
     * Acts only when every check passes. setNewFilters runs before setDataFilters, so FILTER_INPUT
     * and FILTERS_APPLIED are read after it, and then the screen pops back to the caller.
     */
    private fun applyFilter() {
        if (isFiltersValid()) {
            viewModel.setNewFilters()
            setDataFilters()
            findNavController().popBackStack()
        }
    }

    /**
     * The && short-circuits in order, and each check also stores values: a date failure leaves the
     * amounts and cheque numbers unstored, and an amount failure leaves the cheque numbers
     * unstored.
     */
    private fun isFiltersValid(): Boolean {
        return clearAndCheckDate() && clearAndCheckAmount() && clearAndCheckChequeNumbers()
    }

    /**
     * Configures the start and end pickers in two posted blocks and returns the end picker. In the
     * call from setupFilters, inputStart and inputEnd are both null, so restored dates come from
     * the view model.
     */
    private fun setupDate(inputStart: Date? = null, inputEnd: Date? = null): EbkDateSelectorView {
        // Replaces the section header title only when the screen data supplies one.
        with(viewModel.getFilterInputScreenData().creationDateSectionTitle) {
            if (this != null)
                binding.groupListCreationDateItemHeaderTitle.text = this
        }
        with(binding.startDatePicker) {
            post {
                setDateSelectorLabelText(
                    resources.getString(R.string.filtersStartDateInput)
                )
                setDateFormat(viewModel.getTextFieldDateFormat())
                // With no stored start date, the picker shows the default start date when one
                // converts, and is reset otherwise.
                if (viewModel.getBeganDate() == null) {
                    (viewModel.getDefaultDateFrom()?.convertToDateTime()?.toDate()?.convertToCalendar()?.time)
                        ?.let {
                            setSelectedDateTimestamp(
                                it.time
                            )
                        }
                        ?: viewModel.getBeganDate()?.let {
                            setSelectedDateTimestamp(
                                it.convertToDateTime()?.toCalendar(Locale.getDefault())?.timeInMillis!!
                            )
                        }
                        ?: reset()
                } else {
                    // With a stored start date, an explicit inputStart takes precedence, then the
                    // stored string, and the picker is reset only when neither yields a value.
                    inputStart?.convertToCalendar()?.time?.let {
                        setSelectedDateTimestamp(
                            it.time
                        )
                    } ?: viewModel.getBeganDate()?.let {
                        setSelectedDateTimestamp(
                            it.convertToDateTime()?.toCalendar(Locale.getDefault())?.timeInMillis!!
                        )
                    }
                    ?: reset()
                }
                // Bounds are applied after the selection is set. The date-chosen listener
                // refreshes the section headers, and the final checkExpandableContent makes the
                // header reflect the restored state straight away.
                maxDate = viewModel.getMaxDate()
                minDate = viewModel.getMinDate()
                setOnDateChosenListener(object : EbkDateSelectorView.OnEbkDateSelectorViewListener {
                    override fun onDateChosen(calendar: java.util.Calendar) {
                        checkExpandableContent()
                    }
                })
                checkExpandableContent()
            }
        }
        return binding.endDatePicker.apply {
            post {
                setDateSelectorLabelText(
                    resources.getString(R.string.filtersEndDateInput)
                )
                setDateFormat(viewModel.getTextFieldDateFormat())
                // Mirrors the start picker using getEndDate, getDefaultDateTo and inputEnd.
                if (viewModel.getEndDate() == null) {
                    (viewModel.getDefaultDateTo()?.convertToDateTime()?.toDate()?.convertToCalendar()?.time)
                        ?.let {
                            setSelectedDateTimestamp(
                                it.time
                            )
                        }
                        ?: viewModel.getEndDate()?.let {
                            setSelectedDateTimestamp(
                                it.convertToDateTime()?.toCalendar(Locale.getDefault())?.timeInMillis!!
                            )
                        }
                        ?: reset()
                } else {
                    inputEnd?.convertToCalendar()?.time?.let {
                        setSelectedDateTimestamp(
                            it.time
                        )
                    } ?: viewModel.getEndDate()?.let {
                        setSelectedDateTimestamp(
                            it.convertToDateTime()?.toCalendar(Locale.getDefault())?.timeInMillis!!
                        )
                    }
                    ?: reset()
                }
                setOnDateChosenListener(object : EbkDateSelectorView.OnEbkDateSelectorViewListener {
                    override fun onDateChosen(calendar: java.util.Calendar) {
                        checkExpandableContent()
                    }
                })
                maxDate = viewModel.getMaxDate()
                minDate = viewModel.getMinDate()
                // Flag a stored end date that lies before the stored start date
                if (!viewModel.getBeganDate().isNullOrEmpty()) {
                    // Both stored strings are normalised with getEndOfDay and getBeginningOfDay as
                    // in validateDate, so a pair restored from the view model shows the same
                    // end-picker error that Done would produce.
                    viewModel.getEndDate()?.convertToDateTime()?.toCalendar(Locale.getDefault())?.time?.getEndOfDay()
                        ?.let { endOfDay ->
                            val beginningOfDay = viewModel.getBeganDate()?.convertToDateTime()
                                ?.toCalendar(Locale.getDefault())?.time?.getBeginningOfDay()
                            if (endOfDay.before(beginningOfDay)) {
                                showError()
                            }
                        }
                }
                checkExpandableContent()
            }
        }
    }

    /**
     * A single-selection status picker, prefilled from getSelectedStatusList, whose search matches
     * label1 and label2. Each selected item's tag must be a StatusFilter with a non-null
     * statusItem.id, and the ids are stored at once.
     */
    private fun setupStatus() {
        setupPicker(
            binding.statusPicker,
            getSelectedPickerItemsString(
                viewModel.getSelectedStatusList(),
                context = context
            ),
            label = getString(R.string.filtersStatusTitle),
            data = EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.filtersStatusTitle),
                options = viewModel.mapOperationStatusToPickerItems(),
                encodeProperties = listOf(EbkPickerViewItem::label1),
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    listOf(
                        EbkPickerViewItem::label1,
                        EbkPickerViewItem::label2
                    ),
                    getString(R.string.general_search),
                    getString(R.string.general_search)
                ),
                multiSelection = false
            ),
            tag = STATUS_TAG
        ) { text, selectedData ->
            if (selectedData.isNotEmpty()) {
                // An empty selection changes only the displayed text; the view model keeps its
                // previous status selection.
                viewModel.setSelectedStatus(
                    selectedData.map { it.tag as StatusFilter }
                        .map { it.statusItem.id!! })
            }
            binding.statusPicker.setText(text)
        }
    }


    /**
     * Works like the status picker, but its tags are GenericFilterPickerItem and the stored values
     * are genericFilterItem ids.
     */
    private fun setupTransferMethod() {
        setupPicker(
            binding.transferMethodPicker,
            getSelectedPickerItemsString(
                viewModel.getSelectedTransferMethodList(),
                context = context
            ),
            label = getString(R.string.etransfersHistory_filterTransferMethod),
            data = EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.etransfersHistory_filterTransferMethod),
                options = viewModel.mapOperationTransferMethodToPickerItems(),
                encodeProperties = listOf(EbkPickerViewItem::label1),
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    listOf(
                        EbkPickerViewItem::label1,
                        EbkPickerViewItem::label2
                    ),
                    getString(R.string.general_search),
                    getString(R.string.general_search)
                ),
                multiSelection = false
            ),
            tag = STATUS_TAG
        ) { text, selectedData ->
            if (selectedData.isNotEmpty()) {
                viewModel.setSelectedTransferMethod(
                    selectedData.map { it.tag as GenericFilterPickerItem }
                        .map { it.genericFilterItem.id!! })
            }
            binding.transferMethodPicker.setText(text)
        }
    }

    /**
     * A single-selection schedule type picker that searches label1 only. scheduleTypeItem may be
     * null on a tag, but the !! requires an id for every chosen item.
     */
    private fun setupScheduleType() {
        setupPicker(
            binding.scheduleTypePicker,
            getSelectedPickerItemsString(
                viewModel.getSelectedScheduledTypeList(),
                context = context
            ),
            label = getString(R.string.scheduleBP_listScheduleTypeLabel),
            data = EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.scheduleBP_listScheduleTypeLabel),
                options = viewModel.mapOperationScheduleTypeToPickerItems(),
                encodeProperties = listOf(EbkPickerViewItem::label1),
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    listOf(
                        EbkPickerViewItem::label1,
                    ),
                    getString(R.string.general_search),
                    getString(R.string.general_search)
                ),
                multiSelection = false
            ),
            tag = SCHEDULE_TYPE_TAG
        ) { text, selectedData ->
            if (selectedData.isNotEmpty()) {
                viewModel.setSelectedScheduleType(
                    selectedData.map { it.tag as ScheduleTypeFilter }
                        .map { it.scheduleTypeItem?.id!! })
            }
            binding.scheduleTypePicker.setText(text)
        }
    }

    /**
     * The only picker with multiSelection set to true. It stores each chosen account's
     * displayNumber rather than an id, and its search checks label2 before label1.
     */
    private fun setupAccounts() {
        setupPicker(
            binding.accountsTypePicker,
            getSelectedPickerItemsString(viewModel.getSelectedAccountsList(), context = context),
            label = getString(R.string.activity_scheduleBPFiltersSourceLabel),
            data = EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.activity_scheduleBPFiltersSourceLabel),
                options = viewModel.mapAccountsSourceToPickerItems(),
                encodeProperties = listOf(EbkPickerViewItem::label1),
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    listOf(
                        EbkPickerViewItem::label2,
                        EbkPickerViewItem::label1
                    ),
                    getString(R.string.general_search),
                    getString(R.string.general_search)
                ),
                multiSelection = true
            ),
            tag = SOURCE_ACCOUNTS_TAG
        ) { text, selectedData ->
            if (selectedData.isNotEmpty()) {
                // For example, choosing two accounts stores both display numbers in selection
                // order, while choosing none leaves the stored list unchanged.
                viewModel.setSelectedAccounts(
                    selectedData.map { it.tag as AccountFilter }
                        .map { it.accountItem.displayNumber!! })
            }
            binding.accountsTypePicker.setText(text)
        }
    }

    /**
     * A single-selection target account picker whose search covers label2 only; it stores
     * genericFilterItem ids taken from GenericFilterPickerItem tags.
     */
    private fun setupTargetAccounts() {
        setupPicker(
            binding.targetAccountsPicker,
            getSelectedPickerItemsString(
                viewModel.getSelectedTargetAccountsList(),
                context = context
            ),
            label = getString(R.string.etransfersHistory_filterTargetAccount),
            data = EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.etransfersHistory_filterTargetAccount),
                options = viewModel.mapTargetAccountsToPickerItems(),
                encodeProperties = listOf(EbkPickerViewItem::label1),
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    listOf(
                        EbkPickerViewItem::label2,
                    ),
                    getString(R.string.general_search),
                    getString(R.string.general_search)
                ),
                multiSelection = false
            ),
            tag = SOURCE_ACCOUNTS_TAG
        ) { text, selectedData ->
            if (selectedData.isNotEmpty()) {
                viewModel.setSelectedTargetAccounts(
                    selectedData.map { it.tag as GenericFilterPickerItem }
                        .map { it.genericFilterItem.id!! })
            }
            binding.targetAccountsPicker.setText(text)
        }
    }

    /**
     * Sets the label, the text watcher and the view model's decimal format, then restores the
     * stored minimum as text. Gaining or losing focus clears this field's error, and losing focus
     * also reruns validateAmount, which may flag the max field.
     */
    private fun setupMinAmount() {
        with(binding.minAmountEbkTxtField) {
            post {
                setTextFieldLabelText(
                    getString(R.string.activity_scheduleBPFiltersAmountMinInput)
                )
                addTextChangedListener(updateTextFieldMaxLength(this))
                setNumberFormat(viewModel.getTextFieldDecimalFormat())
                viewModel.getMinAmount()?.let { setTextFieldInputText(it.toString(), true) }
                setOnFocusChangeListener { _, hasFocus ->
                    clearError()
                    if (!hasFocus) validateAmount()
                }
            }
        }
    }

    /**
     * Mirrors setupMinAmount for the maximum; because validateAmount always reports on the max
     * field, leaving either field can place an error here.
     */
    private fun setupMaxAmount() {
        with(binding.maxAmountEbkTxtField) {
            post {
                setTextFieldLabelText(
                    getString(R.string.activity_scheduleBPFiltersAmountMaxInput)
                )
                addTextChangedListener(updateTextFieldMaxLength(this))
                setNumberFormat(viewModel.getTextFieldDecimalFormat())
                viewModel.getMaxAmount()?.let { setTextFieldInputText(it.toString(), true) }
                setOnFocusChangeListener { _, hasFocus ->
                    clearError()
                    if (!hasFocus) validateAmount()
                }
            }
        }
    }

    /**
     * Unlike the amount fields, both cheque fields pass null to setNumberFormat instead of the
     * view model's decimal format and have no focus validation; their text is checked only by the
     * Done path, which accepts anything.
     */
    private fun setupChequeNumbers() {
        with(binding.minChequeNumberEbkTxtField) {
            post {
                setTextFieldLabelText(
                    getString(R.string.stopCheques_filtersFrom)
                )
                addTextChangedListener(
                    updateChequesTextFieldMaxLength(this)
                )
                setNumberFormat(null)
                viewModel.getFirstChequeNumber()?.let { setTextFieldInputText(it.toString(), true) }
            }
        }
        with(binding.maxChequeNumberEbkTxtField) {
            post {
                setTextFieldLabelText(
                    getString(R.string.stopCheques_filtersTo)
                )
                addTextChangedListener(
                    updateChequesTextFieldMaxLength(this)
                )
                setNumberFormat(null)
                viewModel.getLastChequeNumber()?.let { setTextFieldInputText(it.toString(), true) }
            }
        }
    }

    /**
     * Acts only after each edit: it clears that field's error and recomputes the section headers;
     * it leaves the text itself unchanged.
     */
    private fun updateTextFieldMaxLength(ebkTextField: EbkTextField): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                ebkTextField.clearError()
                checkExpandableContent()
            }
        }
    }

    /**
     * Behaves the same as updateTextFieldMaxLength and is attached to the two cheque number
     * fields.
     */
    private fun updateChequesTextFieldMaxLength(ebkTextField: EbkTextField): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                ebkTextField.clearError()
                checkExpandableContent()
            }
        }
    }

    /**
     * Writes nothing when there is no previous entry. FILTERS_APPLIED is true when any of the five
     * section predicates is true; for example, a minimum amount alone makes it true even when
     * every other section is empty.
     */
    private fun setDataFilters() {
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            set(FILTER, true)
            set(FILTER_INPUT, viewModel.getFilterInputScreenData())
            set(
                FILTERS_APPLIED,
                viewModel.creationDateSectionContainsFilters()
                        || viewModel.operationSectionContainsFilters()
                        || viewModel.accountSectionContainsFilters()
                        || viewModel.amountSectionContainsFilters()
                        || viewModel.chequeNumberSectionContainsFilters()
            )
        }
    }

    /**
     * Each of the five headers shows R.string.filtersAppliedLabel when its view model predicate
     * reports filters and is blank otherwise. It runs on expand and collapse, on date choice,
     * after text edits and at the end of date setup.
     */
    private fun checkExpandableContent() {
        if (!viewModel.creationDateSectionContainsFilters()) binding.groupListCreationDateItemHeaderDescription.text =
            ""
        else binding.groupListCreationDateItemHeaderDescription.text =
            getString(R.string.filtersAppliedLabel)
        if (!viewModel.operationSectionContainsFilters()) binding.groupListOperationItemHeaderDescription.text =
            ""
        else binding.groupListOperationItemHeaderDescription.text =
            getString(R.string.filtersAppliedLabel)
        if (!viewModel.accountSectionContainsFilters()) binding.groupListAccountItemHeaderDescription.text =
            ""
        else binding.groupListAccountItemHeaderDescription.text =
            getString(R.string.filtersAppliedLabel)
        if (!viewModel.amountSectionContainsFilters()) binding.groupListAmountItemHeaderDescription.text =
            ""
        else binding.groupListAmountItemHeaderDescription.text =
            getString(R.string.filtersAppliedLabel)
        if (!viewModel.chequeNumberSectionContainsFilters()) binding.groupListChequeNumberItemHeaderDescription.text =
            ""
        else binding.groupListChequeNumberItemHeaderDescription.text =
            getString(R.string.filtersAppliedLabel)
    }

    /**
     * Shared picker wiring. The data object is built by the caller before this runs, so the
     * dialog's options reflect the view model's state at setup time, not at click time.
     */
    private fun setupPicker(
        pickerView: EbkPickerView,
        defaultText: String?,
        label: String,
        data: EbkPickerListDialogFragment.EbkPickerListData,
        tag: String,
        onPickerSelectionListener: (String, List<EbkPickerViewItem>) -> Unit
    ) {
        with(pickerView) {
            post {
                // A null defaultText resets the picker instead of showing an empty string.
                defaultText?.let { setText(it) } ?: reset()
                setLabel(label)
                setOnSingleClickListenerWithBlock {
                    // Each click creates a new dialog under the given tag in the activity's
                    // fragment manager, and its selection is passed unchanged to
                    // onPickerSelectionListener.
                    EbkPickerListDialogFragment.newInstance(data) { text, selectedData ->
                        onPickerSelectionListener(text, selectedData)
                    }.show(requireActivity().supportFragmentManager, tag)
                }
            }
        }
    }
}
