/*
 * Collects the settings for a recurring schedule (start date, end date, frequency and number of
 * occurrences) and writes them back into the schedule data it was opened with. newInstance puts
 * the UI data into the arguments, and onViewCreated reads it back together with the field
 * validators from the previous back-stack entry's saved state. For each validator present,
 * onViewCreated sets up the matching widget, and all widgets are reached through BindingManager's
 * id lookups. Choosing a start date keeps the end date at least one day later. The host then calls
 * validateScreen and getScreenData, which copies the widget values into the same ScheduleDataCL
 * instance.
 */
package com.obledor.digital.marketplacebaseui.schedule

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleDataCL
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ValidationsForScheduled
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.databinding.FragmentClScheduleOptionsRecurrentBinding
import com.obledor.digital.marketplacebaseui.utils.MarketplaceScheduleFields
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import org.joda.time.DateTime
import java.io.Serializable
import java.util.Calendar

open class CLScheduleOptionsRecurrentFragment :
    BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    companion object {
        /**
         * The "SCHEDULE_DATA" key must match the one onViewCreated uses with getSerializable, so
         * the UI data has to be Serializable for the round trip.
         */
        fun newInstance(scheduleOptionsUiData: CLScheduleOptionsViewModel.ScheduleOptionsUiData): CLScheduleOptionsRecurrentFragment {
            return CLScheduleOptionsRecurrentFragment().apply {
                arguments = bundleOf(Pair("SCHEDULE_DATA", scheduleOptionsUiData))
            }
        }
    }

    /**
     * Nullable because it is cleared in onDestroyView; the listeners that go through binding?. do
     * nothing once the view is gone.
     */
    private var binding: FragmentClScheduleOptionsRecurrentBinding? = null
    private lateinit var bindingManager: BindingManager

    private var scheduleOptionsUiData: CLScheduleOptionsViewModel.ScheduleOptionsUiData? = null
    /**
     * Rebuilt on every onViewCreated, so it only holds what the current view copied during setup;
     * here that is the prefilled number of occurrences.
     */
    private lateinit var scheduleDataCache: ScheduleDataCL
    private var validationsForSchedule: ValidationsForScheduled? = null
    /**
     * Label of the chosen frequency, kept apart from the picker text. Validation checks this
     * value, a stored label sets it, and clearing the dialog resets it to null.
     */
    var freqSelected: String? = null

    /**
     * The base class reads the inflated binding from here, so it is null before onCreateView and
     * after onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun updateBaseUI() {
        // Not implemented
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is assigned first because BindingManager.bind reads it through
        // contentBinding; with a null binding, bind returns a manager whose views are all null.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_cl_schedule_options_recurrent,
                container,
                false,
            )
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the field setup below, because setupNumberTransactionsInputText writes
        // into the lateinit cache and would throw if it were uninitialized.
        initializeScheduleDataCache()
        this.scheduleOptionsUiData =
            this.arguments?.getSerializable("SCHEDULE_DATA") as CLScheduleOptionsViewModel.ScheduleOptionsUiData?
        val scheduled =
            findNavController().previousBackStackEntry?.savedStateHandle?.get<ValidationsForScheduled>(
                MarketplaceScheduleFields.SCHEDULING_VALIDATIONS.fieldName,
            )
        // Kept for validateAllScreen and buildFrequencyPickerItemList, which both dereference it
        // with !!. Neither may run unless the previous entry supplied validations.
        this.validationsForSchedule = scheduled

        val optionsUiData = scheduleOptionsUiData
        // Without UI data the screen cannot prefill or return anything, so it leaves the back
        // stack and stops before any widget is configured.
        if (optionsUiData == null) {
            findNavController().popBackStack()
            Logger.error("ScheduleOptionsRecurrentFragment", "The schedule data is null")
            return
        }

        // Only fields that have a validator get configured; the others keep their layout defaults.
        // If the previous entry stored no validations, nothing is set up.
        scheduled?.configuratorValidator?.forEach { fieldValidator ->
            when (fieldValidator.fieldName) {
                MarketplaceScheduleFields.START_DATE.fieldName -> {
                    // The earliest allowed start is one hour after the validator's minimum. For
                    // example, a minimum of 10:00 gives 11:00.
                    val minStartDate = DateTime(fieldValidator.minDate).plusHours(1)
                    // Stored dates count as a prefill only when the stored schedule type is
                    // Recurrent, so dates saved under another recurrence type are not shown here.
                    val datePreFilled: DateTime? =
                        if (optionsUiData.scheduleDataCL.scheduleStartDate != null &&
                            optionsUiData.scheduleDataCL.scheduleType == ScheduleRecurrenceType.Recurrent.id
                        ) {
                            DateTime(optionsUiData.scheduleDataCL.scheduleStartDate)
                        } else {
                            null
                        }
                    // The returned date, not minStartDate, becomes the base for the end-date
                    // minimum.
                    val startDate = setupStartDatePicker(minStartDate, datePreFilled)
                    val datePrefilledEnd: DateTime? =
                        if (optionsUiData.scheduleDataCL.scheduleEndDate != null &&
                            optionsUiData.scheduleDataCL.scheduleType == ScheduleRecurrenceType.Recurrent.id
                        ) {
                            DateTime(optionsUiData.scheduleDataCL.scheduleEndDate)
                        } else {
                            null
                        }
                    setupEndDatePicker(startDate, datePrefilledEnd)
                }

                MarketplaceScheduleFields.FREQUENCY.fieldName -> {
                    val pickerItemList = buildFrequencyPickerItemList()
                    setupFrequencyPicker(pickerItemList)
                }

                MarketplaceScheduleFields.NUMBER_OF_OCCURRENCES.fieldName -> {
                    // A null maxLength means no length filter is installed on the field.
                    val maxLength = fieldValidator.maxLength?.toInt()
                    setupNumberTransactionsInputText(maxLength)
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Open hook for subclasses; by default it runs every validation that applies to the recurrent
     * type.
     */
    open fun validateScreen(): Boolean {
        return validateAllScreen()
    }

    /**
     * Writes into the ScheduleDataCL held inside the argument object and returns that same
     * instance rather than a copy. It returns null only when there was no UI data.
     */
    open fun getScreenData(): ScheduleDataCL? {
        scheduleOptionsUiData?.scheduleDataCL?.let { scheduleDataCL ->
            // fill data in ScheduleDataCL instance
            scheduleDataCL.let {
                // toIntOrNull turns an empty or non-numeric entry into null instead of throwing.
                it.scheduleNumberOfTimes = bindingManager.recurrentNumberTransactionsTF?.getTextFieldInputText()?.toIntOrNull()
                it.scheduleFrequencyDisplayLabel = bindingManager.recurrentFrequencyPv?.getText()
                it.scheduleStartDate = bindingManager.recurrentStartDatePicker?.getSelectedDate()
                it.scheduleEndDate = bindingManager.recurrentEndDatePicker?.getSelectedDate()
                // Marking the data as Recurrent lets a later onViewCreated treat these start and
                // end dates as prefills.
                it.scheduleType = ScheduleRecurrenceType.Recurrent.id
            }
            return scheduleDataCL
        }
        return null
    }

    private fun setupFrequencyPicker(pickerItemList: ArrayList<EbkPickerViewItem>?) {
        // Nothing is wired when there is no UI data; onViewCreated has already returned in that
        // case.
        if (scheduleOptionsUiData != null) {
            pickerItemList?.let {
                bindingManager.recurrentFrequencyPv?.let { frequencyPicker ->
                    frequencyPicker.setOnSingleClickListenerWithBlock {
                        val openPickerDialog = {
                            val label = this.getString(com.obledor.digital.ebankitbaseui.R.string.schedule_transactionFrequencyDropdownLabel)
                            val searchParams =
                                EbkPickerListDialogFragment.SearchParams(
                                    propertiesToSearch = listOf(EbkPickerViewItem::label1),
                                    hint = this.getString(R.string.general_search),
                                    contentDescription = this.getString(R.string.general_search),
                                )

                            val ebkPickerListDialog =
                                EbkPickerListDialogFragment.newInstance(
                                    EbkPickerListDialogFragment.EbkPickerListData(
                                        titleText = label,
                                        options = pickerItemList,
                                        searchParams = searchParams,
                                        encodeProperties = listOf(EbkPickerViewItem::label1),
                                    ),
                                    onPickerSelectionListener = { selectionAsString: String, itemsSelected: List<EbkPickerViewItem> ->
                                        frequencyPicker.setText(selectionAsString)
                                        bindingManager.recurrentFrequencyPv?.hideError()
                                        if (itemsSelected.isNotEmpty()) {
                                            // The text first set from selectionAsString is
                                            // replaced with the first item's label1 whenever
                                            // something was picked. Clearing gives an empty list,
                                            // which resets freqSelected to null.
                                            frequencyPicker.setText(itemsSelected[0].label1)
                                            freqSelected = itemsSelected[0].label1
                                        } else {
                                            freqSelected = null
                                        }
                                    },
                                )
                            ebkPickerListDialog.setHasClearOption(true)
                            ebkPickerListDialog.show(requireActivity().supportFragmentManager, "FrequencyPicker")
                        }
                        // The dialog is built afresh on each click, so it always shows
                        // pickerItemList as it was when setup ran.
                        openPickerDialog.invoke()
                    }
                    // With no usable frequencies the picker is disabled rather than opening an
                    // empty dialog.
                    frequencyPicker.isEnabled = pickerItemList.isNotEmpty()
                }
            }
            // A stored label is shown and also copied into freqSelected, so validation passes
            // without the user reopening the dialog.
            val frequencyLabel = scheduleOptionsUiData!!.scheduleDataCL.scheduleFrequencyDisplayLabel
            if (!frequencyLabel.isNullOrEmpty()) {
                binding?.recurrentFrequencyPv?.setText(frequencyLabel)
                freqSelected = frequencyLabel
            }
        }
    }

    private fun setupStartDatePicker(
        minDate: DateTime,
        datePreFilled: DateTime?,
    ): DateTime {
        // if user already input a start date, use it as prefilled
        val prefilledDate = scheduleOptionsUiData?.let { optionsUIData ->
            optionsUIData.scheduleDataCL?.getStartDateAccordingRecurrenceType(
                ScheduleRecurrenceType.Recurrent.id,
            )?.let { date ->
                // prefill date must always be most recent than minDate
                val dt = DateTime(date)
                // The stored start is clamped upward. With minDate at 11:00, a stored start of
                // 09:00 the same day becomes 11:00, while 14:00 is kept.
                if (dt.isAfter(minDate.toInstant())) {
                    dt
                } else {
                    minDate
                }
            }
        } ?: minDate

        // The picker shows the clamped stored date only when a Recurrent prefill exists; otherwise
        // it shows minDate.
        bindingManager.recurrentStartDatePicker?.apply {
            this.minDate = minDate
            scheduleOptionsUiData?.let { optionsUiData ->
                this.setDateFormat(optionsUiData.dateFormat)
                if (datePreFilled != null) {
                    this.setSelectedDateTimestamp(prefilledDate.millis)
                } else {
                    this.setSelectedDateTimestamp(minDate.millis)
                }
                this.setOnDateChosenListener(object : EbkDateSelectorView.OnEbkDateSelectorViewListener {
                    // Each new start date moves the end-date minimum to one day after it.
                    override fun onDateChosen(calendar: Calendar) {
                    updateEndDatePicker(
                        startDate = DateTime(calendar.time),
                    )
                }})
            }
        }
        // This returns the clamped stored start date, the value shown in the picker. The caller
        // uses it as the base for the end-date minimum.
        return prefilledDate
    }

    private fun setupEndDatePicker(
        startDate: DateTime,
        prefilledEndDate: DateTime?,
    ) {
        // The end must fall at least one day after the start. A start of day D at 11:00 gives a
        // minimum of D+1 at 11:00.
        val endDateMinimum = startDate.plusDays(1)
        val prefilledDate = scheduleOptionsUiData?.let { optionsUIData ->
            optionsUIData.scheduleDataCL?.getEndDateAccordingRecurrenceType(
                ScheduleRecurrenceType.Recurrent.id,
            )?.let { date ->
                // prefill date must always be most recent than minDate
                val dt = DateTime(date)
                // A stored end that is not strictly after the minimum is dropped rather than
                // clamped. A stored end of D+1 at 10:00 therefore falls back to D+1 at 11:00.
                if (dt.isAfter(endDateMinimum.toInstant())) {
                    dt
                } else {
                    null
                }
            }
        }

        bindingManager.recurrentEndDatePicker?.apply {
            this.minDate = endDateMinimum
            scheduleOptionsUiData?.dateFormat?.let { pattern ->
                this.setDateFormat(pattern)
            }
            if (prefilledEndDate != null) {
                // Even with a prefill, the picker shows the minimum when the stored end was
                // dropped above.
                this.setSelectedDateTimestamp((prefilledDate ?: endDateMinimum).millis)
            } else {
                this.setSelectedDateTimestamp(endDateMinimum.millis)
            }
        }
    }

    private fun setupNumberTransactionsInputText(maxLengh: Int?) {
        bindingManager.recurrentNumberTransactionsTF?.apply {
            // Called with null before the prefill is set.
            this.setNumberFormat(null)
            // if user already input a number of times, use it as prefilled
            scheduleOptionsUiData?.let { optionsUIData ->
                optionsUIData.scheduleDataCL?.let { scheduleData ->
                    scheduleData.scheduleNumberOfTimes?.let { time ->
                        if (time > 0) {
                            // Only positive counts are prefilled, so a stored zero or negative
                            // value leaves the field empty.
                            setTextFieldInputText(time.toString())
                            visibility = View.VISIBLE

                            scheduleDataCache.scheduleNumberOfTimes = scheduleData.scheduleNumberOfTimes
                        }
                    }
                }
            }
            if (maxLengh != null) {
                // Limits the number of characters typed, not the numeric value. A maxLength of 3
                // allows up to 999.
                this.setInputFilters(arrayOf(InputFilter.LengthFilter(maxLengh)))
            }
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        // Not implemented
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Any edit removes an earlier validation error straight away.
                        binding?.recurrentNumberTransactionsTF?.clearError()
                    }

                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            // Empty text is skipped, so setting the field to empty below does not
                            // process the value again.
                            if (!s.isNullOrEmpty()) {
                                var onlyZeros = true
                                // Stops at the first non-zero character. "000" is cleared, while
                                // "0120" is kept because of the '1'.
                                for (i in s.indices) {
                                    if (s[i] != '0') {
                                        onlyZeros = false
                                        break
                                    }
                                }
                                if (onlyZeros) {
                                    setTextFieldInputText("")
                                }
                            }
                        }
                    }
                },
            )
        }
    }

    protected fun validateAllScreen(): Boolean {
        // Errors from the last run are removed first, so only the current failures are shown.
        clearErrorStates()
        var hasError = false

        // Each applicable validator is checked without stopping at the first failure, so every
        // invalid field shows its error at once.
        validationsForSchedule!!.configuratorValidator?.forEach { validator ->
            validator.requiredCondition?.let { condition ->
                if (condition.values?.contains(ScheduleRecurrenceType.Recurrent.id.toString()) == true) {
                    when (validator.fieldName) {
                        MarketplaceScheduleFields.FREQUENCY.fieldName -> {
                            // The frequency is checked through freqSelected rather than the
                            // picker's text.
                            val isValid = binding?.let {
                                MarketplaceUIComponentsUtils().validatePicker(
                                    freqSelected,
                                    binding?.recurrentFrequencyPv!!,
                                    validator.isRequiredMessage,
                                )
                            }
                            if (!isValid!!) {
                                hasError = true
                            }
                        }

                        MarketplaceScheduleFields.NUMBER_OF_OCCURRENCES.fieldName -> {
                            val isValid = binding?.let {
                                MarketplaceUIComponentsUtils().validateEbkTextFieldWithCustomError(
                                    binding?.recurrentNumberTransactionsTF!!,
                                    validator.isRequiredMessage,
                                )
                            }
                            if (!isValid!!) {
                                hasError = true
                            }
                        }

                        MarketplaceScheduleFields.START_DATE.fieldName -> {
                            val isValid = binding?.let {
                                MarketplaceUIComponentsUtils().validateDatePicker(
                                    binding?.recurrentStartDatePicker!!,
                                    validator.isRequiredMessage,
                                )
                            }
                            if (!isValid!!) {
                                hasError = true
                            }
                        }

                        MarketplaceScheduleFields.END_DATE.fieldName -> {
                            val isValid = binding?.let {
                                MarketplaceUIComponentsUtils().validateDatePicker(
                                    binding?.recurrentEndDatePicker!!,
                                    validator.isRequiredMessage,
                                )
                            }
                            if (!isValid!!) {
                                hasError = true
                            }
                        }
                    }
                }
            }
        }

        // True only when no applicable field failed.
        return !hasError
    }

    /**
     * Resets the frequency, schedule-end and occurrence fields. Date-picker errors are left to the
     * date validation itself.
     */
    protected fun clearErrorStates() {
        bindingManager.recurrentFrequencyPv?.hideError()
        bindingManager.recurrentScheduleEndPv?.hideError()
        bindingManager.recurrentNumberTransactionsTF?.clearError()
    }

    private fun buildFrequencyPickerItemList(): ArrayList<EbkPickerViewItem> {
        val list = arrayListOf<EbkPickerViewItem>()
        // Blank descriptions are skipped, but each item keeps its original position as its index.
        // For descriptions "Weekly", "" and "Monthly", the items get indexes 0 and 2.
        validationsForSchedule!!.scheduleFrequency?.forEachIndexed { index, pickerObject ->
            if (pickerObject.description.isNullOrBlank()) return@forEachIndexed
            list.add(
                EbkPickerViewItem(
                    index,
                    pickerObject.description!!,
                    isSelected = scheduleOptionsUiData?.scheduleDataCL?.scheduleFrequencyDisplayLabel == pickerObject.description,
                    tag = pickerObject,
                ),
            )
        }
        return list
    }

    private fun initializeScheduleDataCache() {
        scheduleDataCache = ScheduleDataCL(null, null, 2, null, null)
    }

    private fun updateEndDatePicker(startDate: DateTime) {
        // Uses the same one-day offset as setupEndDatePicker, so the minimum stays consistent
        // after the user changes the start.
        val minDate = startDate.plusDays(1)
        bindingManager.recurrentEndDatePicker?.let { pickerEndDate ->
            pickerEndDate.getSelectedDate()?.let { endDate ->
                if (endDate.before(minDate.toDate())) {
                    pickerEndDate.setSelectedDateTimestamp(minDate.millis)
                }
            }
            // The minimum is raised after any needed move of the selection.
            pickerEndDate.minDate = minDate
        }
    }

    class BindingManager(
        val recurrentFrequencyNsv: NestedScrollView? = null,
        val recurrentFrequencyPv: EbkPickerView? = null,
        val recurrentStartDatePicker: EbkDateSelectorView? = null,
        val recurrentScheduleEndPv: EbkPickerView? = null,
        val recurrentNumberTransactionsTF: EbkTextField? = null,
        val recurrentEndDatePicker: EbkDateSelectorView? = null,
    ) : Serializable {
        companion object {
            /**
             * Views are looked up by id in the inflated root, and `as?` yields null for an id that
             * is missing or of another type. That is why every member is nullable and every caller
             * uses ?.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager = viewDataBinding?.root?.let { view ->
                BindingManager(
                    recurrentFrequencyNsv = view.findViewById<View>(com.obledor.digital.ebankitbaseui.R.id.recurrentFrequencyNsv) as? NestedScrollView,
                    recurrentFrequencyPv = view.findViewById<View>(com.obledor.digital.ebankitbaseui.R.id.recurrentFrequencyPv) as? EbkPickerView,
                    recurrentStartDatePicker = view.findViewById<View>(com.obledor.digital.ebankitbaseui.R.id.recurrentStartDatePicker) as? EbkDateSelectorView,
                    recurrentScheduleEndPv = view.findViewById<View>(com.obledor.digital.ebankitbaseui.R.id.recurrentScheduleEndPv) as? EbkPickerView,
                    recurrentNumberTransactionsTF = view.findViewById<View>(com.obledor.digital.ebankitbaseui.R.id.recurrentNumberTransactionsTF) as? EbkTextField,
                    recurrentEndDatePicker = view.findViewById<View>(com.obledor.digital.ebankitbaseui.R.id.recurrentEndDatePicker) as? EbkDateSelectorView,
                )
            } ?: BindingManager()
        }
    }
}
