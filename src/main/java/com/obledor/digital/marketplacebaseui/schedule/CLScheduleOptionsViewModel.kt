/*
 * Holds the state for the schedule options screens: the initial ScheduleDataCL, the chosen
 * recurrence type, and the ScheduleOptionsUiData that the one-off fragment receives in its
 * arguments. getInitialData keeps the given schedule data or falls back to getDefaultScheduleData,
 * and both are open so subclasses can change either step.
 */
package com.obledor.digital.marketplacebaseui.schedule

import com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources.GenericItem
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsService
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleDataCL
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.io.Serializable
import java.text.SimpleDateFormat

open class CLScheduleOptionsViewModel(
    private val settingsService: SettingsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
): EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    private var initialScheduleData: ScheduleDataCL? = null
    private var frequencyItems: List<GenericItem>? = null
    private var scheduleEndItems: List<GenericItem>? = null
    private var actualScheduleType: Int? = null

    /**
     * Stores its result in initialScheduleData rather than returning it.
     */
    open fun getInitialData(scheduleData: ScheduleDataCL?) {
        initialScheduleData = if(scheduleData != null) scheduleData else getDefaultScheduleData()
    }

    open fun getDefaultScheduleData(): ScheduleDataCL = ScheduleDataCL(null, null, 0, null, null)

    /**
     * Only records the id; nothing else in this class reads actualScheduleType.
     */
    fun setActualRecurrenceType(id: Int) {
        actualScheduleType = id
    }


    /**
     * Packs the schedule data with the date format the picker should use, and is Serializable so
     * it can travel in a Bundle.
     */
    open class ScheduleOptionsUiData(
        val scheduleDataCL: ScheduleDataCL,
        val dateFormat: SimpleDateFormat
    ): Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing runtime classes makes an instance of a subclass of this open class never
            // equal a base instance, even with the same fields.
            if (javaClass != other?.javaClass) return false

            other as ScheduleOptionsUiData

            if (scheduleDataCL != other.scheduleDataCL) return false
            if (dateFormat != other.dateFormat) return false

            return true
        }

        override fun hashCode(): Int {
            var result = scheduleDataCL.hashCode()
            // Combines both field hashes with the usual multiplier of 31, in step with equals,
            // which compares the same two fields.
            result = 31 * result + dateFormat.hashCode()
            return result
        }
    }
}
