/*
 * Lets the user pick one future date for a one-off scheduled operation. After the view is created,
 * it reads ScheduleOptionsUiData from the fragment arguments and leaves the screen if there is
 * none; otherwise it sets up the date selector with tomorrow as the minimum. The host calls
 * validateScreen and then getScreenData, which writes the chosen date and the one-off recurrence
 * id into the held ScheduleData and returns it. BindingManager finds the date selector once in
 * onCreateView, and the other methods reach it only through that manager.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduleOptionsOneOffBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.ScheduleOptionsViewModel.ScheduleOptionsUiData
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel

import java.io.Serializable
import java.text.SimpleDateFormat

import org.joda.time.DateTime

class ScheduleOptionsOneOffFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {
    companion object {
        private const val TAG = "ScheduleOptionsOneOffFragment"
        private const val ARGUMENT_SCHEDULE_DATA = "SCHEDULE_DATA"

        /**
         * The data is stored under ARGUMENT_SCHEDULE_DATA as a Serializable, and onViewCreated
         * reads it back with the same key.
         */
        fun newInstance(scheduleOptionsUiData: ScheduleOptionsUiData) =
            ScheduleOptionsOneOffFragment().apply {
                arguments =
                    bundleOf(ARGUMENT_SCHEDULE_DATA to scheduleOptionsUiData)
            }
    }

    private var binding: FragmentScheduleOptionsOneOffBinding? = null
    private var scheduleOptionsUiData: ScheduleOptionsUiData? = null
    private lateinit var bindingManager: BindingManager

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_schedule_options_one_off, container, false
        )
        // bindingManager is lateinit, so validateScreen and getScreenData throw if they are called
        // before this line has run.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scheduleOptionsUiData =
            arguments?.getSerializable(ARGUMENT_SCHEDULE_DATA) as ScheduleOptionsUiData?
        if (scheduleOptionsUiData != null) {
            setupScheduleDatePicker(
                scheduleOptionsUiData?.scheduleData?.getStartDateAccordingRecurrenceType(
                    ScheduleRecurrenceType.OneOff.id
                ),
                scheduleOptionsUiData?.dateFormat
            )
        } else {
            // Without data the date selector is never set up, and the screen is popped instead.
            findNavController().popBackStack()
            Logger.error(TAG, "The schedule data is null")
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun updateBaseUI() {}

    fun validateScreen() = validateAllScreen()

    fun getScreenData(): ScheduleData {
        // Throws when the arguments carried no data. The ScheduleData held here is changed in
        // place rather than replaced.
        val scheduleData = scheduleOptionsUiData!!.scheduleData

        // A missing selection yields the current time
        scheduleData.scheduleStartDate = DateTime(bindingManager.oneOffDatePicker?.getSelectedDate())

        scheduleData.scheduleRecurrenceTypeId = ScheduleRecurrenceType.OneOff.id

        return scheduleData
    }

    protected fun validateAllScreen(): Boolean =
        validateOneOffDate()

    protected fun validateOneOffDate(): Boolean {
        var isValid = true
        val oneOffDatePicker = bindingManager.oneOffDatePicker
        // A missing selector also gives a null date, so validation fails but no error is shown.
        if (oneOffDatePicker?.getSelectedDate() == null) {
            oneOffDatePicker?.showError()
            isValid = false
        }
        return isValid
    }

    private fun setupScheduleDatePicker(
        date: DateTime?,
        dateFormat: SimpleDateFormat?
    ) {
        // The minimum is tomorrow at the current time of day.
        var minStartDate = DateTime.now().plusDays(1)

        // If now is day D at 09:00, the minimum is D+1 at 09:00. A stored date of D+5 is kept,
        // while a stored date of D+1 at 08:00, or no stored date, becomes D+1 at 09:00.
        val startDate = if (date != null && date.toInstant().isAfter(minStartDate.toInstant())) {
            date
        } else {
            minStartDate
        }

        bindingManager.oneOffDatePicker?.apply {
            minDate = minStartDate
            dateFormat?.let { setDateFormat(it) }
            // A date is preselected only when the schedule data already has a one-off start date.
            // Otherwise the selector stays empty and validation fails until the user picks a date.
            scheduleOptionsUiData?.scheduleData?.getStartDateAccordingRecurrenceType(
                ScheduleRecurrenceType.OneOff.id
            )?.let {
                setSelectedDateTimestamp(startDate.millis)
            }
        }
    }

    class BindingManager(
        val oneOffDatePicker: EbkDateSelectorView? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding or root gives an empty manager, and every use of the selector
                // then becomes a no-op.
                viewDataBinding?.root?.let { root: View ->

                    val oneOffDatePicker =
                        root.findViewById<View>(R.id.oneOffDatePicker) as? EbkDateSelectorView

                    return BindingManager(
                        oneOffDatePicker = oneOffDatePicker
                    )
                }

                return BindingManager()
            }
        }
    }
}
