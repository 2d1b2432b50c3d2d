/*
 * Shows one date picker for a one-off schedule. It is fed by the ScheduleOptionsUiData serialized
 * into the fragment arguments and by the ValidationsForScheduled read from the previous back stack
 * entry's saved state. onCreateView inflates the layout and finds the picker through
 * BindingManager. onViewCreated reads both inputs and sets the picker's minimum and selected date
 * from the TRANSFER_ON field, or pops back when the arguments carry no data. Afterwards
 * validateScreen checks the picker against the required-field rules, and getScreenData writes the
 * chosen date into the shared ScheduleDataCL as a one-off schedule.
 */
package com.obledor.digital.marketplacebaseui.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleDataCL
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ValidationsForScheduled
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.databinding.FragmentClScheduleOptionsOneOffBinding
import com.obledor.digital.marketplacebaseui.utils.MarketplaceScheduleFields
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import java.io.Serializable
import org.joda.time.DateTime

open class CLScheduleOptionsOneOffFragment: BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    /**
     * Holds the inflated layout, which contentBinding returns; it is null before onCreateView and
     * after onDestroyView.
     */
    private var binding: FragmentClScheduleOptionsOneOffBinding? = null
    /**
     * Assigned in onCreateView, so getScreenData and setupScheduleDatePicker throw if they run
     * before it.
     */
    private lateinit var bindingManager: BindingManager
    private var scheduleOptionsUiData: CLScheduleOptionsViewModel.ScheduleOptionsUiData? = null
    private var validationsForSchedule: ValidationsForScheduled? = null
    private var scheduleDataCache: ScheduleDataCL? = null

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Must be inflated before BindingManager.bind, which reads contentBinding (this field);
        // with a null binding, bind returns a manager with no picker.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cl_schedule_options_one_off, container, false)

        // Set Binding Manager
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun updateBaseUI() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeScheduleDataCache()
        // A missing argument gives null here, but a value of another type would throw
        // ClassCastException on this cast.
        scheduleOptionsUiData = arguments?.getSerializable("SCHEDULE_DATA") as CLScheduleOptionsViewModel.ScheduleOptionsUiData?

        validationsForSchedule = findNavController().previousBackStackEntry?.savedStateHandle?.get<ValidationsForScheduled?>(MarketplaceScheduleFields.SCHEDULING_VALIDATIONS.fieldName)

        // Only a TRANSFER_ON field configures the picker; with no validations, the picker keeps
        // its defaults, and several matching fields each reapply their own minimum date.
        if (scheduleOptionsUiData != null) {
            validationsForSchedule?.configuratorValidator?.forEach { field ->
                if (field.fieldName == MarketplaceScheduleFields.TRANSFER_ON.fieldName) {
                    setupScheduleDatePicker(field.minDate)
                }
            }
        } else {
            // Leaves the screen when the arguments held no data, so nothing later relies on
            // scheduleOptionsUiData being set.
            findNavController().popBackStack()
            Logger.error("ScheduleOptionsOneOffFragment", "The schedule data is null")
        }
    }

    /**
     * Function to clean the content binding on exit
     * */
    override fun onDestroyView() {
        // Drops the view reference so the fragment does not hold the views after they are
        // destroyed.
        binding = null
        super.onDestroyView()
    }


    /**
     * Function to trigger screen validations
     * @return If data in UI is valid
     * */
    open fun validateScreen(): Boolean {
        return validateAllScreen()
    }

    /**
     * Function to get the corresponding data in UI
     * and mapping into a data model object.
     * @return The schedule data of [scheduleOptionsUiData]
     * */
    open fun getScreenData(): ScheduleDataCL {

        // Changes the ScheduleDataCL inside the argument object in place. It clears the count and
        // frequency label so only the start date and the OneOff type describe the schedule.
        scheduleOptionsUiData?.scheduleDataCL?.apply {
            // Is null when the picker was not found in the layout.
            scheduleStartDate = bindingManager.oneOffDatePicker?.getSelectedDate()
            scheduleNumberOfTimes = null
            scheduleFrequencyDisplayLabel = null
            scheduleType = ScheduleRecurrenceType.OneOff.id
        }

        // The non-null assertion throws if scheduleOptionsUiData is null, for example when called
        // before onViewCreated.
        return scheduleOptionsUiData?.scheduleDataCL!!
    }


    /**
     * Function that validates the one-off date picker according to the configured validations
     *
     * @return If everything is valid
     * */
    protected fun validateAllScreen(): Boolean {

        var error = false

        validationsForSchedule?.configuratorValidator?.forEach { field ->
            field.requiredCondition?.values?.apply {
                // A field is checked only when its requiredCondition values include the OneOff id
                // in string form; other fields are skipped.
                if (this.contains(ScheduleRecurrenceType.OneOff.id.toString())) {
                    when (field.fieldName) {
                        MarketplaceScheduleFields.TRANSFER_ON.fieldName -> {
                            // isValid comes from the date picker check and is null only when
                            // binding is null.
                            val isValid = binding?.let{ itBinding ->
                                MarketplaceUIComponentsUtils().validateDatePicker(
                                    itBinding.oneOffDatePicker!!, field.isRequiredMessage
                                )
                            }

                            if (isValid!!.not()) error = true
                        }
                        else -> {}
                    }
                }
            }
        }

        // Any failing field makes the result false; with no validations configured, the screen
        // counts as valid.
        return !error
    }



    /**
     * Function that set up the DatePicker with the correct data to show.
     * Mainly looks for the start date and
     * first date selectable.
     *
     * @param minimumDate The minimum date to start showing this field according to the configurations.
     * */

    private fun setupScheduleDatePicker(minimumDate: String?) {
        // Joda-Time treats a null argument as the current instant, so a missing minDate makes the
        // minimum "now".
        val minimumDateComparable = DateTime(minimumDate)
        val scheduleDate = scheduleOptionsUiData?.scheduleDataCL?.getStartDateAccordingRecurrenceType(ScheduleRecurrenceType.OneOff.id)
        // The stored date wins only if strictly after the minimum. A stored day 12 with minimum
        // day 10 shows day 12, while a stored day 10 or day 8 shows day 10.
        val dateToShowInDatePicker = if (scheduleDate != null && DateTime(scheduleDate).isAfter(minimumDateComparable.toInstant())) DateTime(scheduleDate) else minimumDateComparable

        bindingManager.oneOffDatePicker?.apply datePicker@{
            minDate = minimumDateComparable
            scheduleOptionsUiData?.apply {
                this@datePicker.setDateFormat(this.dateFormat)

                // A selection is set only when a stored start date exists; otherwise the picker
                // shows no selected date, only the minimum bound.
                if (scheduleDataCL.getStartDateAccordingRecurrenceType(ScheduleRecurrenceType.OneOff.id) != null) {
                    setSelectedDateTimestamp(dateToShowInDatePicker.millis)
                }
            }
        }
    }

    /**
     * Function that build the initial schedule data cache.
     * */
    private fun initializeScheduleDataCache() {
        scheduleDataCache = ScheduleDataCL(
            null,
            null,
            1,
            null,
            null
        )
    }


    /**
     * Holds the picker found by id in the shared base UI resources, so later code does not need
     * the generated binding's field.
     */
    class BindingManager(
        val oneOffDatePicker: EbkDateSelectorView? = null
    ): Serializable {
        companion object {
            /**
             * A missing view, or one of a different type, gives a null picker through the safe
             * cast rather than an exception.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager = if (viewDataBinding == null) BindingManager() else {
                BindingManager(
                    oneOffDatePicker = viewDataBinding.root?.findViewById<View>(com.obledor.digital.ebankitbaseui.R.id.oneOffDatePicker) as? EbkDateSelectorView
                )
            }
        }
    }

    companion object {
        /**
         * Stores the data under the same key that onViewCreated reads; bundleOf accepts it because
         * ScheduleOptionsUiData is Serializable.
         */
        fun newInstance(scheduleOptionsUiData: CLScheduleOptionsViewModel.ScheduleOptionsUiData): CLScheduleOptionsOneOffFragment {
            return CLScheduleOptionsOneOffFragment().apply {
                arguments = bundleOf("SCHEDULE_DATA" to scheduleOptionsUiData)
            }
        }
    }
}
