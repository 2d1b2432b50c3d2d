/*
 * Edits the recurring part of a schedule: frequency, start date, how the schedule ends, and either
 * a transaction count or an end date. onViewCreated reads ScheduleOptionsUiData from the
 * arguments, fills every widget from it, and pops back if the data is missing. Dialog choices go
 * into scheduleDataCache, a blank ScheduleData whose zero type and Unknown frequency mean "not
 * picked yet". A host calls validateScreen and then getScreenData, which merges the cache and the
 * widget values into the incoming scheduleData object in place. Changing the start date pushes the
 * end date's minimum and selection forward.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule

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
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.SchedulePeriodicity
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources.GenericItem
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduleOptionsRecurrentBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.ScheduleOptionsViewModel.ScheduleOptionsUiData
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import org.joda.time.DateTime
import java.io.Serializable

// Schedule end types: 1 = no end date, 2 = after a number of transactions, 3 = on an end date
class ScheduleOptionsRecurrentFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    companion object {
        /**
         * Applied as an InputFilter.LengthFilter on the transaction count field, so at most five
         * characters can be typed there.
         */
        private const val MAX_CHARS = 5

        /**
         * Tags for the two picker dialogs, passed to show() on the activity's fragment manager.
         */
        private const val FREQUENCY_DIALOG_TAG = "FrequencyList"
        private const val SCHEDULE_END_DIALOG_TAG = "ScheduleEndList"

        /**
         * Stores the UI data under "SCHEDULE_DATA", the same key onViewCreated reads back with
         * getSerializable. bundleOf accepts the value only because it is Serializable or
         * Parcelable; any other type throws.
         */
        fun newInstance(scheduleOptionsUiData: ScheduleOptionsUiData): ScheduleOptionsRecurrentFragment {
            return ScheduleOptionsRecurrentFragment().apply {
                arguments = bundleOf("SCHEDULE_DATA" to scheduleOptionsUiData)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; contentBinding exposes it to BaseFragment.
     */
    private var binding: FragmentScheduleOptionsRecurrentBinding? = null

    /**
     * Holds the views, looked up once in onCreateView. It is lateinit, so any use before
     * onCreateView throws. Its fields are nullable, so a missing view turns each call through it
     * into a no-op.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Stays null until onViewCreated reads the arguments; every setup and validation path checks
     * it.
     */
    private var scheduleOptionsUiData: ScheduleOptionsUiData? = null
    /**
     * Holds only what the user picked in the dialogs. It is created in onViewCreated, so calling
     * validateScreen or getScreenData before that throws UninitializedPropertyAccessException.
     */
    private lateinit var scheduleDataCache: ScheduleData

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned before BindingManager.bind runs, because bind reads it back
        // through contentBinding; with a null binding every view reference would stay null.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_schedule_options_recurrent, container, false
        )
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first because setupNumberTransactionsInputText writes the prefilled count into the
        // cache.
        initializeScheduleDataCache()

        scheduleOptionsUiData = arguments?.getSerializable("SCHEDULE_DATA") as ScheduleOptionsUiData?
        if (scheduleOptionsUiData != null) {
            setupFrequencyPicker()
            // The start date is set up before the end date because setupEndDatePicker takes the
            // resolved start as the base for its minimum.
            val startDateTime = setupStartDatePicker()
            setupScheduleEndPicker()
            setupNumberTransactionsInputText()
            setupEndDatePicker(startDateTime)
        } else {
            // Without data no widget is configured, so the screen is left at once.
            findNavController().popBackStack()
            Logger.error("ScheduleOptionsRecurrentFragment", "The schedule data is null")
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Public entry point for hosts; it clears old errors and then shows new ones on every field
     * that fails.
     */
    fun validateScreen(): Boolean {
        return validateAllScreen()
    }

    fun getScreenData(): ScheduleData? {
        // Writes into the incoming scheduleData object itself and returns that same object, so the
        // caller's ScheduleOptionsUiData sees the changes. It returns null when the UI data or its
        // scheduleData is null.
        return scheduleOptionsUiData?.scheduleData?.apply {
            // A cached 0 means no end type was picked in the dialog, so the incoming type is kept.
            scheduleType = scheduleDataCache.scheduleType.takeIf { it != 0 } ?: scheduleType
            when (scheduleType) {
                2 ->{
                    // A blank or non-numeric entry becomes 0: "12" gives 12, "" gives 0. The end
                    // date is cleared so only one end condition remains.
                    scheduleNumberOfTimes = bindingManager.recurrentNumberTransactionsTF?.getTextFieldInputText()?.toIntOrNull() ?: 0
                    scheduleEndDate = null
                }
                3 -> {
                    // Reads the picker as it is; validateAllScreen is what checks that a date was
                    // chosen when the type is 3.
                    scheduleEndDate = DateTime(bindingManager.recurrentEndDatePicker?.getSelectedDate())
                    scheduleNumberOfTimes= null
                }
                1 -> {
                    scheduleEndDate = null
                    scheduleNumberOfTimes= null
                }
            }
            // Same fallback as the type: the incoming frequency is kept until the dialog has set
            // something other than Unknown.
            scheduleFrequency = scheduleDataCache.scheduleFrequency.takeIf { it != SchedulePeriodicity.Unknown } ?: scheduleFrequency
            // Taken from the picker text, which is the placeholder string if nothing was ever
            // selected.
            scheduleFrequencyDisplayLabel = bindingManager.recurrentFrequencyPv?.getText()

            scheduleStartDate = DateTime(bindingManager.recurrentStartDatePicker?.getSelectedDate())
            // Marks the result as recurrent, the same id used to read the start and end dates
            // during setup.
            scheduleRecurrenceTypeId = ScheduleRecurrenceType.Recurrent.id
        }
    }

    /**
     * Any selected date passes; with no selection the picker shows its error and the check fails.
     */
    protected fun validateStartDate(): Boolean {
        return bindingManager.recurrentStartDatePicker?.getSelectedDate()?.let { true }
            ?: run {
                bindingManager.recurrentStartDatePicker?.showError()
                false
            }
    }

    protected fun validateEndDate(): Boolean {
        return bindingManager.recurrentEndDatePicker?.getSelectedDate()?.let { true }
            ?: run {
                bindingManager.recurrentEndDatePicker?.showError()
                false
            }
    }

    protected fun validateFrequencyPicker(): Boolean {
        val text = bindingManager.recurrentFrequencyPv?.getText()
        // Both a blank text and the untouched placeholder count as empty. If the picker view is
        // absent, text is null, neither test matches, and the check passes.
        val isBlank = text?.isBlank() == true || text == getString(R.string.schedule_componentFrequencyPlaceholder)
        if(isBlank){
            bindingManager.recurrentFrequencyPv?.showDefaultError()
        }
        return !isBlank
    }

    protected fun validateScheduleEndPicker(): Boolean {
        val text = bindingManager.recurrentScheduleEndPv?.getText()
        // Same rule as the frequency check, using the end-type placeholder.
        val isBlank = text?.isBlank() == true || text == getString(R.string.schedule_componentEndPlaceholder)
        if(isBlank){
            bindingManager.recurrentScheduleEndPv?.showDefaultError()
        }
        return !isBlank
    }

    protected fun validateNumberTransactions() : Boolean {
        // Only the "after a number of transactions" type needs a count. isNullOrBlank is true when
        // the count is missing, which shows the error and flips to false. A typed "0" passes this
        // check.
        return if (effectiveScheduleType() == 2){
            bindingManager.recurrentNumberTransactionsTF?.getTextFieldInputText().let {
                it.isNullOrBlank()
            }.also {
                if(it) bindingManager.recurrentNumberTransactionsTF?.showDefaultError()
            }.not()
        } else true

    }

    /**
     * Each check runs without short-circuiting, so every failing field shows its error in one
     * pass.
     */
    protected fun validateAllScreen(): Boolean {
        clearErrorStates()
        var isValid = true
        if (!validateStartDate()) isValid = false
        if (!validateFrequencyPicker()) isValid = false
        if (!validateScheduleEndPicker()) isValid = false

        // The end-type check alone can force false; otherwise isValid decides. Example: no start
        // date but type 3 with an end date set gives isValid false and a branch result of true, so
        // the result is false. A null type falls to else.
        return when(effectiveScheduleType()){
            // The branch follows the cached type, or the type from the incoming schedule data
            // when the user has not picked an end type in the dialog.
            2 -> validateNumberTransactions()
            3 -> validateEndDate()
            1 -> true
            else -> true
        }.let { if (!it) false else isValid } || false

    }

    /**
     * Returns the dialog choice when one was made, otherwise the incoming type, which may be null.
     */
    private fun effectiveScheduleType(): Int? =
        scheduleDataCache.scheduleType.takeIf { it != 0 } ?: scheduleOptionsUiData?.scheduleData?.scheduleType

    /**
     * Hides the errors on the two pickers and the count field. The date pickers' errors are not
     * touched here.
     */
    protected fun clearErrorStates() {
        bindingManager.recurrentFrequencyPv?.hideError()
        bindingManager.recurrentScheduleEndPv?.hideError()
        bindingManager.recurrentNumberTransactionsTF?.clearError()
    }

    /**
     * Shows the label of the first item flagged as selected, or the placeholder that
     * validateFrequencyPicker treats as empty. Each click builds a new dialog from the same
     * frequencyItems list.
     */
    private fun setupFrequencyPicker() {
        scheduleOptionsUiData?.let { data ->
            val selectedItem = data.frequencyItems.firstOrNull { it.isSelected }

            bindingManager.recurrentFrequencyPv?.apply {
                if (selectedItem != null) {
                    setText(selectedItem.label1)
                } else {
                    setText(getString(R.string.schedule_componentFrequencyPlaceholder))
                }

                setOnSingleClickListenerWithBlock {
                    val dialogFragment = EbkPickerListDialogFragment.newInstance(
                        EbkPickerListDialogFragment.EbkPickerListData(
                            titleText = getString(R.string.schedule_transactionFrequencyDropdownLabel),
                            options = data.frequencyItems,
                            searchParams = EbkPickerListDialogFragment.SearchParams(hint = getString(R.string.schedule_transactionFrequencyDropdownLabel))
                        ),
                        { selectedText, selectedItems ->
                            scheduleDataCache.scheduleFrequency = SchedulePeriodicity.fromValue(
                                (selectedItems.firstOrNull()?.tag as? GenericItem)?.value
                            )

                            // setText and hideError act on the frequency picker, the receiver of
                            // the enclosing apply. A tag that is not a GenericItem passes null to
                            // SchedulePeriodicity.fromValue.
                            setText(selectedText)
                            hideError()
                        }
                    )
                    // Shown on the activity's fragment manager rather than this fragment's child
                    // manager.
                    dialogFragment.show(
                        requireActivity().supportFragmentManager,
                        FREQUENCY_DIALOG_TAG
                    )
                }
            }
        }
    }

    /**
     * The earliest allowed start is now plus one day, keeping the current time of day. A stored
     * start is kept only if it is strictly after that; otherwise it is raised to it. Example: a
     * stored start three days ahead is kept, and a stored start of today becomes tomorrow.
     */
    private fun setupStartDatePicker(): DateTime {
        val defaultStartDateTime = DateTime.now().plusDays(1)
        var initialStartDate = scheduleOptionsUiData?.scheduleData?.let { scheduleData ->
            scheduleData.getStartDateAccordingRecurrenceType(ScheduleRecurrenceType.Recurrent.id)?.let { date ->
                val preferredDateTime = DateTime(date)
                val minDateTime = defaultStartDateTime

                if (preferredDateTime.isAfter(minDateTime.toInstant())) preferredDateTime
                else minDateTime
            }
        }

        bindingManager.recurrentStartDatePicker?.apply {
            minDate = defaultStartDateTime
            setDateSelectorLabelText(getString(R.string.schedule_transactionStartingDateLabel))

            scheduleOptionsUiData?.let {
                setDateFormat(it.dateFormat)
                // The picker is preselected only when a stored start exists. Otherwise it stays
                // empty, and validateStartDate fails until the user picks a date.
                if (it.scheduleData?.getStartDateAccordingRecurrenceType(ScheduleRecurrenceType.Recurrent.id) != null && initialStartDate != null) {
                    setSelectedDateTimestamp(initialStartDate.millis)
                }

                // date.time is epoch millis from java.util.Date; each new start moves the end
                // date's bounds.
                setOnDateChosenListener { date ->
                    updateEndDatePicker(DateTime(date.time))
                }
            }
        }

        // With no stored start, the end date's minimum is still based on tomorrow.
        return initialStartDate ?: defaultStartDateTime
    }

    /**
     * The initial selection only sets the label and which end field is visible. It is not written
     * to the cache, so effectiveScheduleType falls back to the incoming type.
     */
    private fun setupScheduleEndPicker() {
        scheduleOptionsUiData?.let { data ->
            val selectedItem = data.scheduleEndItems.firstOrNull { it.isSelected }

            bindingManager.recurrentScheduleEndPv?.apply {
                if (selectedItem != null) {
                    setText(selectedItem.label1)

                    // The hard cast requires the preselected item's tag to be a GenericItem; any
                    // other tag throws ClassCastException.
                    when ((selectedItem.tag as GenericItem).value) {
                        "3" -> {
                            bindingManager.recurrentEndDatePicker?.visibility = View.VISIBLE
                            bindingManager.recurrentNumberTransactionsTF?.visibility = View.GONE
                        }
                        "2" -> {
                            bindingManager.recurrentEndDatePicker?.visibility = View.GONE
                            bindingManager.recurrentNumberTransactionsTF?.visibility = View.VISIBLE
                        }
                        "1" -> {
                            bindingManager.recurrentEndDatePicker?.visibility = View.GONE
                            bindingManager.recurrentNumberTransactionsTF?.visibility = View.GONE
                        }
                    }
                } else {
                    bindingManager.recurrentEndDatePicker?.visibility = View.GONE
                    bindingManager.recurrentNumberTransactionsTF?.visibility = View.GONE
                    setText(getString(R.string.schedule_componentEndPlaceholder))
                }

                setOnSingleClickListenerWithBlock {
                    val dialogFragment = EbkPickerListDialogFragment.newInstance(
                        EbkPickerListDialogFragment.EbkPickerListData(
                            titleText = getString(R.string.schedule_transactionEndDropdownLabel),
                            options = data.scheduleEndItems,
                            searchParams = EbkPickerListDialogFragment.SearchParams(hint = getString(R.string.schedule_transactionEndDropdownLabel)),
                        ),
                        { selectedText, selectedItems ->
                            val selectedItem = selectedItems.firstOrNull()
                            // A safe cast, so an item without a GenericItem tag yields null and
                            // hides both end fields.
                            val value = (selectedItem?.tag as? GenericItem)?.value
                            when (value) {
                                "2" -> {
                                    bindingManager.recurrentEndDatePicker?.visibility = View.GONE
                                    bindingManager.recurrentNumberTransactionsTF?.visibility = View.VISIBLE
                                }
                                "3" -> {
                                    bindingManager.recurrentEndDatePicker?.visibility = View.VISIBLE
                                    bindingManager.recurrentNumberTransactionsTF?.visibility = View.GONE
                                }
                                "1" -> {
                                    bindingManager.recurrentEndDatePicker?.visibility = View.GONE
                                    bindingManager.recurrentNumberTransactionsTF?.visibility = View.GONE
                                }
                                null -> {
                                    bindingManager.recurrentEndDatePicker?.visibility = View.GONE
                                    bindingManager.recurrentNumberTransactionsTF?.visibility = View.GONE
                                }
                            }

                            // Turns "2" into 2, and null into 0 so the incoming type is used
                            // again. A value that is not numeric would throw NumberFormatException
                            // here.
                            scheduleDataCache.scheduleType = value?.toInt() ?: 0

                            // setText and hideError act on the end-type picker from the enclosing
                            // apply.
                            setText(selectedText)
                            hideError()
                        }
                    )
                    dialogFragment.show(
                        requireActivity().supportFragmentManager,
                        SCHEDULE_END_DIALOG_TAG
                    )
                }
            }
        }
    }

    /**
     * The end must be at least one day after the resolved start. Example: a start of tomorrow
     * gives a minimum end of the day after tomorrow. A stored end at or before that minimum is
     * raised to it.
     */
    private fun setupEndDatePicker(startDateTime: DateTime) {
        val defaultEndDateTime = startDateTime.plusDays(1)
        var initialEndDate = scheduleOptionsUiData?.scheduleData?.let { scheduleData ->
            scheduleData.getEndDateAccordingRecurrenceType(ScheduleRecurrenceType.Recurrent.id)?.let { date ->
                val preferredDateTime = DateTime(date)
                val minDateTime = defaultEndDateTime

                if (preferredDateTime.isAfter(minDateTime.toInstant())) preferredDateTime
                else minDateTime
            }
        }

        bindingManager.recurrentEndDatePicker?.apply {
            minDate = defaultEndDateTime
            setDateSelectorLabelText(getString(R.string.schedule_transactionEndDateLabel))

            scheduleOptionsUiData?.let { data ->
                data.dateFormat?.let {
                    setDateFormat(it)
                }

                // Preselected only when a stored end date exists; otherwise validateEndDate fails
                // for type 3 until the user picks one.
                if (initialEndDate != null) {
                    setSelectedDateTimestamp(initialEndDate.millis)
                }
            }
        }
    }

    /**
     * Keeps the end date at least one day after a newly chosen start. Example: with the start
     * moved to five days ahead and the end at three days ahead, the end becomes six days ahead. An
     * empty end stays empty.
     */
    private fun updateEndDatePicker(startDateTime: DateTime) {
        val updatedEndDateTime = startDateTime.plusDays(1)

        bindingManager.recurrentEndDatePicker?.apply {
            getSelectedDate()?.let { currentEndDate ->
                if (currentEndDate.before(updatedEndDateTime.toDate())) {
                    setSelectedDateTimestamp(updatedEndDateTime.millis)
                }
            }

            // Set after the adjustment and unconditionally, so moving the start earlier also
            // lowers the minimum.
            minDate = updatedEndDateTime
        }
    }

    private fun setupNumberTransactionsInputText(){
        bindingManager.recurrentNumberTransactionsTF?.apply {
            setNumberFormat(null)

            scheduleOptionsUiData?.scheduleData?.let {
                // Prefills and shows the field only for an incoming type 2 with a positive count;
                // other cases leave visibility to the end-type setup.
                if(it.scheduleType == 2 && it.scheduleNumberOfTimes != null && it.scheduleNumberOfTimes!! > 0){
                    setTextFieldInputText(it.scheduleNumberOfTimes.toString())
                    visibility = View.VISIBLE
                    scheduleDataCache.scheduleNumberOfTimes = it.scheduleNumberOfTimes
                }
            }

            // The filter is added after the prefill, so a stored count longer than MAX_CHARS is
            // still shown in full.
            setInputFilters(arrayOf(InputFilter.LengthFilter(MAX_CHARS)))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Any edit removes the error shown by validateNumberTransactions.
                override fun afterTextChanged(s: Editable?) {
                    clearError()
                }
            })
        }
    }

    /**
     * Until a dialog writes to it, getScreenData and effectiveScheduleType fall back to the
     * incoming data wherever this cache still holds type 0 or SchedulePeriodicity.Unknown.
     */
    private fun initializeScheduleDataCache() {
        scheduleDataCache = ScheduleData(
            ScheduleRecurrenceType.Undefined.id,
            null,
            null,
            SchedulePeriodicity.Unknown,
            null,
            0,
            null
        )
    }

    override fun updateBaseUI() {
        // Required by BaseFragment
    }

    /**
     * Nullable view holders, so code using them keeps working with safe calls when a view is
     * absent from the layout.
     */
    class BindingManager(
        val recurrentFrequencyNsv: NestedScrollView? = null,
        val recurrentFrequencyPv: EbkPickerView? = null,
        val recurrentStartDatePicker: EbkDateSelectorView? = null,
        val recurrentScheduleEndPv: EbkPickerView? = null,
        val recurrentNumberTransactionsTF: EbkTextField? = null,
        val recurrentEndDatePicker: EbkDateSelectorView? = null
    ): Serializable {
        companion object{
            /**
             * Each view is found by id and safely cast; a missing id or a different view class
             * leaves that field null. A null binding or root gives an all-null manager, which
             * makes every later widget call do nothing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager = viewDataBinding?.root?.let { root ->
                BindingManager(
                    recurrentFrequencyNsv = root.findViewById<View>(R.id.recurrentFrequencyNsv) as? NestedScrollView,
                    recurrentFrequencyPv = root.findViewById<View>(R.id.recurrentFrequencyPv) as? EbkPickerView,
                    recurrentStartDatePicker = root.findViewById<View>(R.id.recurrentStartDatePicker) as? EbkDateSelectorView,
                    recurrentScheduleEndPv = root.findViewById<View>(R.id.recurrentScheduleEndPv) as? EbkPickerView,
                    recurrentNumberTransactionsTF = root.findViewById<View>(R.id.recurrentNumberTransactionsTF) as? EbkTextField,
                    recurrentEndDatePicker = root.findViewById<View>(R.id.recurrentEndDatePicker) as? EbkDateSelectorView
                )
            } ?: BindingManager()
        }
    }
}
