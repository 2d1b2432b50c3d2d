/*
 * Holds the state behind a notification-history filter screen and turns it into query parameters.
 * setInitialData seeds a mutable filter input from saved filters, then posts a screen output with
 * the allowed date window and channel and source picker options marked as selected. The screen's
 * setters then change that same filter input in place. getFilterMap turns it into a query map, and
 * clearFilter resets it and reposts the last output. The hasFiltersApplied-style checks read the
 * same shared input, so they reflect every setter call made so far.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.filters

import androidx.lifecycle.LiveData

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateFormatType
import com.obledor.digital.ebankitcore.util.DateFormatter
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.Filters
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.NotificationSource
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.filters.objects.NotificationsHistoryFilterInput
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.filters.objects.NotificationsHistoryFiltersData
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationActiveChannel

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar

import org.joda.time.DateTime

open class NotificationsHistoryFiltersViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    protected var _filterScreenOutput: SingleLiveEvent<NotificationsHistoryFiltersOutput> =
        SingleLiveEvent()
    var filterScreenOutput: LiveData<NotificationsHistoryFiltersOutput> = _filterScreenOutput

    /**
     * Shared by every method here and by each posted output, since outputs hold this instance
     * rather than a copy. A setter call therefore also changes the filters of the output already
     * posted.
     */
    protected var filterInput = NotificationsHistoryFilterInput()
    /**
     * Call this before the setters: it replaces filterInput, which would discard earlier setter
     * calls. The new input takes no pageNumber from the saved filters.
     */
    fun setInitialData(filterData: NotificationsHistoryFiltersData) {
        // When the saved filters are null, the current filterInput is kept as is.
        filterData.filters?.let {
            filterInput = NotificationsHistoryFilterInput(
                pageSize = it.pageSize,
                channelIds = it.channelIds,
                sourceIds = it.sourceIds,
                beginDateFrom = it.beginDateFrom,
                beginDateTo = it.beginDateTo,
            )
        }
        // filterInput is already replaced when the picker lists are built below, so their selected
        // flags follow the incoming filters. minDate example: with daysToSearch 30 the window
        // starts 30 days before now, and with null it falls back to maxDays, 7 days by default.
        _filterScreenOutput.postValue(
            NotificationsHistoryFiltersOutput(
                filters = filterInput,
                maxDate = DateTime.now(),
                minDate = filterData.daysToSearch?.let { days ->
                    DateTime.now().minusDays(days) ?: DateTime.now().minusDays(maxDays)
                } ?: DateTime.now().minusDays(maxDays),
                channelsOptions = filterData.activeChannels.mapToEbkPickerOptions(),
                sourcesOptions = filterData.notificationsSources.mapToPickerOptions()
            )
        )
    }

    /**
     * An option is selected only when its id is in filterInput.channelIds. A null id list leaves
     * every option unselected.
     */
    protected open fun List<NotificationActiveChannel>.mapToEbkPickerOptions(): List<EbkPickerViewItem> {
        return map { channel ->
            EbkPickerViewItem(
                id = channel.id,
                label1 = channel.name,
                isSelected = filterInput.channelIds?.contains(channel.id) == true,
                tag = channel.id.toString()
            )
        }
    }

    /**
     * Uses each source key as both the picker id and the tag, and marks an option selected only
     * when sourceIds contains that key.
     */
    protected open fun List<NotificationSource>.mapToPickerOptions(): List<EbkPickerViewItem> {
        return map { source ->
            EbkPickerViewItem(
                id = source.key,
                label1 = source.value.toDisplay(),
                isSelected = filterInput.sourceIds?.contains(source.key) == true,
                tag = source.key.toString()
            )
        }
    }

    /**
     * Default width, in days, of the searchable window when no daysToSearch is given. Subclasses
     * can override it.
     */
    open val maxDays: Int
        get() = 7

    /**
     * A null Calendar clears the lower bound. Otherwise the date is stored as a core string built
     * with the start-date formatter.
     */
    fun setDateFrom(date: Calendar?) {
        filterInput.beginDateFrom = date?.let {
            it.convertToDateTime().toDate().toCoreString(
                coreModuleDataStore,
                dateFormatter = DateFormatter(dateFormatType = DateFormatType.START_DATE)
            )
        }
    }

    /**
     * Mirrors setDateFrom but uses the end-date formatter, and null clears the upper bound.
     */
    fun setDateTo(date: Calendar?) {
        filterInput.beginDateTo = date?.let {
            it.convertToDateTime().toDate().toCoreString(
                coreModuleDataStore,
                dateFormatter = DateFormatter(dateFormatType = DateFormatType.END_DATE)
            )
        }
    }

    fun setChannelIds(ids: List<Int>) {
        filterInput.channelIds = ids
    }

    fun setSourceIds(ids: List<Int>) {
        filterInput.sourceIds = ids
    }

    /**
     * Resets paging to the first page so that a changed filter does not query a later page of the
     * old results. This also mutates the shared input.
     */
    fun getFilterMap(): Map<String, String> {
        filterInput.pageNumber = 1
        return filterInput.toQueryMap()
    }

    /**
     * A new output is emitted only if one was posted earlier. Before setInitialData has posted,
     * the reset happens silently.
     */
    fun clearFilter() {
        filterInput.reset()
        _filterScreenOutput.value?.also {
            it.filters = filterInput
        }?.also {
            _filterScreenOutput.postValue(it)
        }
    }

    /**
     * Keeps the order of channelsOptions, not of channelIds. For example, options 1,2,3 with ids
     * [3,1] give the labels of 1 then 3. Null ids give an empty list.
     */
    fun getSelectedChannelsStringList(
        channelsOptions: List<EbkPickerViewItem>,
        channelIds: List<Int>?
    ): List<String> {
        return channelsOptions.filter { channel ->
            channelIds?.any { channel.id == it } ?: false
        }.map { it.label1 }
    }

    fun getSelectedSourcesStringList(
        sourcesOptions: List<EbkPickerViewItem>,
        sourceIds: List<Int>?
    ): List<String> {
        return sourcesOptions.filter { channel ->
            sourceIds?.any { channel.id == it } ?: false
        }.map { it.label1 }
    }

    /**
     * True when either bound holds text or either id list has an entry. This equals
     * groupListDateContainsFilters or groupListNotificationContainsFilters.
     */
    fun hasFiltersApplied(): Boolean {
        return !(filterInput.beginDateFrom.isNullOrBlank()
                && filterInput.beginDateTo.isNullOrBlank()
                && (filterInput.channelIds.isNullOrEmpty() ?: true)
                && (filterInput.sourceIds.isNullOrEmpty() ?: true))
    }

    fun groupListDateContainsFilters(): Boolean {
        return !(filterInput.beginDateFrom.isNullOrBlank() && filterInput.beginDateTo.isNullOrBlank())
    }

    fun groupListNotificationContainsFilters(): Boolean {
        return !((filterInput.channelIds.isNullOrEmpty() ?: true)
                && (filterInput.sourceIds.isNullOrEmpty() ?: true))
    }

    /**
     * A mutable bundle posted to the screen. Its filters field points at the live filterInput.
     */
    open class NotificationsHistoryFiltersOutput(
        var filters: NotificationsHistoryFilterInput,
        var maxDate: DateTime,
        var minDate: DateTime,
        var channelsOptions: List<EbkPickerViewItem>,
        var sourcesOptions: List<EbkPickerViewItem>
    ) : Serializable

    /**
     * Supplies the short date-only pattern from the core data store for showing the chosen dates.
     */
    open fun getDateFormat(): SimpleDateFormat {
        return getDateFormatFromDateType(
            coreModuleDataStore,
            DateType.Short,
            DateDisplayType.Date
        )
    }
}
