/*
 * Loads two lookup tables from the settings service, first the transfer frequencies and then the
 * schedule end types, and publishes them as picker lists together with the starting schedule data
 * and a short date format. getInitialData must run first: it sets initialScheduleData and starts
 * the chain. getFrequencyItems posts Loading and, on success, calls getScheduleEndTypeItems, which
 * on success calls mapToOutput to post the Content model. Either request failing, or returning no
 * items, posts the same generic error alert instead. A picker item starts out selected only when
 * the starting data's recurrence type equals actualScheduleType and its stored value matches.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.SchedulePeriodicity
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources.GenericItem
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.resources.GetGenericItemsInput
import com.obledor.digital.ebankitbase.features.useCases.settings.resources.GetGenericItemsUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.io.Serializable
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

/**
 * Most members are open so a subclass can change how data is loaded, how labels are filtered or
 * how the error alert looks.
 */
open class ScheduleOptionsViewModel(
    private val settingsService: SettingsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : EbkBaseViewModel(navigationUiInformation,coreConfigurations,coreModuleDataStore) {

    /**
     * These ids are the only schedule end values kept by getScheduleEndLabel. The table name is
     * the key used to request the end-type list.
     */
    companion object {
        const val SCHEDULE_END_TABLE_NAME = "ScheduleEndType"
        const val SCHEDULE_END_TYPE_WHEN_CANCELED_ID = "1"
        const val SCHEDULE_END_TYPE_AFTER_NUMBER_ID = "2"
        const val SCHEDULE_END_TYPE_SPECIFIC_DATE_ID = "3"
    }

    /**
     * This is read by mapToOutput and both picker builders, so getInitialData must have set it
     * first or the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var initialScheduleData: ScheduleData
    private var frequencyItems: List<GenericItem>? = null
    private var scheduleEndItems: List<GenericItem>? = null
    /**
     * This stays null until setActualRecurrenceType is called. A null never equals an Int id, so
     * in that case no picker item starts out selected.
     */
    private var actualScheduleType: Int? = null

    /**
     * Every update uses postValue, which can be called from any thread and is delivered on the
     * main thread.
     */
    protected val _scheduleOptionsData = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val scheduleOptionsData: LiveData<ViewModelOutputUIModel<*, *, *>> = _scheduleOptionsData

    open fun getInitialData(scheduleData: ScheduleData?) {
        if (scheduleData != null) {
            initialScheduleData = scheduleData
            // Only supplied data records the recurrence type. With the defaults, nothing is
            // preselected unless setActualRecurrenceType is called separately.
            setActualRecurrenceType(initialScheduleData.scheduleRecurrenceTypeId)
        }else {
            initialScheduleData = getDefaultScheduleData()
        }

        getFrequencyItems()
    }

    open fun getDefaultScheduleData(): ScheduleData {
        // Uses the Undefined recurrence and the Unknown periodicity, so no frequency item can
        // match. A zero schedule type is treated as "no end type" by getScheduleEndPickerItems.
        return ScheduleData(ScheduleRecurrenceType.Undefined.id, null, null, SchedulePeriodicity.Unknown, null,0, 0)
    }

    fun setActualRecurrenceType(id: Int) {
        actualScheduleType = id
    }

    protected open fun getFrequencyItems() {
        // Loading is posted only here. The end-type request that follows does not post it again,
        // so the screen stays in its loading state across both requests.
        _scheduleOptionsData.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val getGenericItemsUseCase =
                GetGenericItemsUseCase(settingsService, coreModuleDataStore)
            val input = GetGenericItemsInput(
                "TransferFrequency"
            )
            // A Success whose genericItems is null is handled exactly like an Error. An empty list
            // is not null, so the chain goes on and ends with an empty picker.
            when (val result = getGenericItemsUseCase(input)) {
                is UseCaseResult.Success -> result.data.genericItems?.let { data ->
                    frequencyItems = data
                    // The second request starts only after the first list is stored, so
                    // mapToOutput sees both lists filled.
                    getScheduleEndTypeItems()
                } ?: run {
                    _scheduleOptionsData.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
                is UseCaseResult.Error -> {
                    @Suppress("UNUSED_VARIABLE")
                    val error = result.error as UseCaseError
                    _scheduleOptionsData.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    protected open fun getScheduleEndTypeItems() {
        viewModelScope.launch {
            val getGenericItemsUseCase =
                GetGenericItemsUseCase(settingsService, coreModuleDataStore)
            val input = GetGenericItemsInput(
                SCHEDULE_END_TABLE_NAME
            )
            when (val result = getGenericItemsUseCase(input)) {
                is UseCaseResult.Success -> result.data.genericItems?.let { data ->
                    scheduleEndItems = data
                    // This is reached only after both lists have been stored.
                    mapToOutput()
                } ?: run {
                    _scheduleOptionsData.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
                is UseCaseResult.Error -> {
                    @Suppress("UNUSED_VARIABLE")
                    val error = result.error as UseCaseError
                    _scheduleOptionsData.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    /**
     * Builds the picker lists from the current state when it is called, so overrides of the
     * builders or label filters take effect here.
     */
    protected open fun mapToOutput() {
        _scheduleOptionsData.postValue(
            ViewModelOutputUIModel.Content(
                contentData = ScheduleOptionsUiData(
                    scheduleData = initialScheduleData,
                    frequencyItems = getFrequencyPickerItems(),
                    scheduleEndItems = getScheduleEndPickerItems(),
                    dateFormat = getDateFormat()
                )
            )
        )
    }

    open fun getFrequencyPickerItems(): List<EbkPickerViewItem> {
        val pickerList = mutableListOf<EbkPickerViewItem>()
        // The picker id is the item's position in the source list, not in the filtered result. For
        // example, if three items have the values Daily, an unlisted value and Monthly, the picker
        // gets ids 0 and 2.
        frequencyItems?.forEachIndexed { index, genericItem ->

            val label = getFrequencyLabel(genericItem.value)
            if (label.isNotBlank()) {
                val isRecurrenceTypeSelected =
                    initialScheduleData.scheduleRecurrenceTypeId == actualScheduleType
                // Compares periodicity values as strings. A null scheduleFrequency always gives an
                // unselected item.
                val isSelected = if (isRecurrenceTypeSelected && initialScheduleData.scheduleFrequency != null) {
                    initialScheduleData.scheduleFrequency?.value == genericItem.value
                } else {
                    false
                }
                val pickerItem = EbkPickerViewItem(
                    id = index,
                    label1 = label,
                    isSelected = isSelected,
                    tag = genericItem
                )

                pickerList.add(pickerItem)
            }
        }

        return pickerList
    }

    open fun getScheduleEndPickerItems(): List<EbkPickerViewItem> {
        val pickerList = mutableListOf<EbkPickerViewItem>()
        scheduleEndItems?.forEachIndexed { index, genericItem ->

            val label = getScheduleEndLabel(genericItem.value)
            if (label.isNotBlank()) {
                val isRecurrenceTypeSelected =
                    initialScheduleData.scheduleRecurrenceTypeId == actualScheduleType
                // The stored Int is turned into a string to match the item value. For example,
                // scheduleType 2 selects the item with value "2", the after-a-number end type. A
                // stored 0 never selects anything.
                val isSelected =
                    isRecurrenceTypeSelected && initialScheduleData.scheduleType != 0 && genericItem.value == initialScheduleData.scheduleType.toString()

                val pickerItem = EbkPickerViewItem(
                    id = index,
                    label1 = label,
                    isSelected = isSelected,
                    tag = genericItem
                )

                pickerList.add(pickerItem)
            }
        }

        return pickerList
    }


    /**
     * Looks up the display text by value. Any value outside the seven listed periodicities, or an
     * item with no display text, gives a blank label, and getFrequencyPickerItems then drops that
     * item.
     */
    protected open fun getFrequencyLabel(value: String?): String {
        val label =
            frequencyItems?.firstOrNull { item -> item.value == value }?.display
                ?: ""

        return when(value){
            SchedulePeriodicity.Daily.value,
            SchedulePeriodicity.SemiMonthly.value,
            SchedulePeriodicity.Monthly.value,
            SchedulePeriodicity.Quarterly.value,
            SchedulePeriodicity.Biannual.value,
            SchedulePeriodicity.Weekly.value,
            SchedulePeriodicity.Yearly.value -> label
            else -> ""
        }
    }

    /**
     * Works like getFrequencyLabel: only the three end-type ids keep their display text. Any other
     * value gives a blank label, so its item is left out of the picker.
     */
    protected open fun getScheduleEndLabel(value: String?): String {
        val label =
            scheduleEndItems?.firstOrNull { item -> item.value == value }?.display
                ?: ""

        return when(value){
            SCHEDULE_END_TYPE_WHEN_CANCELED_ID,
            SCHEDULE_END_TYPE_AFTER_NUMBER_ID,
            SCHEDULE_END_TYPE_SPECIFIC_DATE_ID -> label
            else -> ""
        }
    }

    /**
     * The format is taken from the core data store's short date setting and is passed to the UI as
     * part of the Content model.
     */
    private fun getDateFormat(): SimpleDateFormat {
        return getDateFormatFromDateType(
            coreModuleDataStore,
            DateType.Short,
            DateDisplayType.Date
        )
    }

    /**
     * Title and message use the same string resource. Both are null when viewContext is null.
     */
    open fun getErrorAlertData(): EbkPageAlertData {
        val pageAlertData = EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_error,
            titleText = viewContext?.getString(R.string.general_errorMessage),
            messageText = viewContext?.getString(R.string.general_errorMessage)
        )
        return pageAlertData
    }


    /*------------------
    UI Output Model*
    ------------------*/
    open class ScheduleOptionsUiData(
        val scheduleData: ScheduleData,
        val frequencyItems: List<EbkPickerViewItem>,
        val scheduleEndItems: List<EbkPickerViewItem>,
        val dateFormat: SimpleDateFormat
    ) :
        Serializable {
        /**
         * Equality covers all four fields, including the picker lists and the SimpleDateFormat.
         * Two outputs therefore differ when the date format differs, even if the data is the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ScheduleOptionsUiData

            if (scheduleData != other.scheduleData) return false
            if (frequencyItems != other.frequencyItems) return false
            if (scheduleEndItems != other.scheduleEndItems) return false
            if (dateFormat != other.dateFormat) return false

            return true
        }

        /**
         * Combines the same four fields as equals, using the factor 31, so equal objects give
         * equal hash codes.
         */
        override fun hashCode(): Int {
            var result = scheduleData.hashCode()
            result = 31 * result + frequencyItems.hashCode()
            result = 31 * result + scheduleEndItems.hashCode()
            result = 31 * result + dateFormat.hashCode()
            return result
        }
    }
}
