/*
 * Holds the state of a screen that picks a notification frequency. setInputData loads a
 * NotificationsGlobalLimits and finds its current frequency in the offered list, and
 * getFrequencyPickerItems turns that list into picker rows. setSelectedFrequency records the
 * user's choice, and getSelectedDataInput packs the result into a new NotificationsGlobalLimits.
 * setInputData must run first; otherwise the picker list is empty and the result has a null
 * notification and null frequencies.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.limits

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationFrequency

open class NotificationsGlobalLimitsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * The input last given to setInputData; its notification object is reused, not copied, when
     * the output is built.
     */
    private var mSelectedData: NotificationsGlobalLimits? = null
    private var mFrequencies: List<NotificationFrequency>? = null
    private var mSelectedFrequency: NotificationFrequency? = null

    open fun setInputData(data: NotificationsGlobalLimits?) {
        mSelectedData = data
        mFrequencies = data?.frequencies
        // The current selection is kept as is when no data is given
        if (data != null) {
            // Matching is by id, not by object identity. If the input has no frequency, or its id
            // is not in the list, the selection becomes null.
            mSelectedFrequency = data.frequencies?.find { item ->
                val frequency = data.frequency
                frequency != null && item.id == frequency.id
            }
        }
    }

    open fun getFrequencyPickerItems(): MutableList<EbkPickerViewItem> {
        val list: MutableList<EbkPickerViewItem> = mutableListOf()
        // Picker ids are positions in the full frequency list, not in the returned list, because
        // rows with blank names are skipped. With frequencies [Daily, blank, Weekly], the rows get
        // ids 0 and 2. Each row's tag keeps the frequency object itself.
        mFrequencies?.forEachIndexed { index, ebkPickerViewItem ->
            val name = ebkPickerViewItem.name
            if (!name.isNullOrBlank()) {
                list.add(
                    EbkPickerViewItem(
                        id = index,
                        label1 = name,
                        isSelected = ((mSelectedFrequency != null) && mSelectedFrequency?.id == ebkPickerViewItem.id),
                        tag = ebkPickerViewItem
                    )
                )
            }
        }
        return list
    }

    fun getSelectedFrequency(): NotificationFrequency? = mSelectedFrequency

    fun setSelectedFrequency(ebkPickerViewItem: NotificationFrequency?) {
        mSelectedFrequency = ebkPickerViewItem
    }

    fun getPreviousSelectedDataInput(): NotificationsGlobalLimits? = mSelectedData

    /**
     * The apply call changes the notification object held by mSelectedData, so
     * getPreviousSelectedDataInput also shows subscribed as true afterwards. The frequency list
     * goes with the selection, so the input restored on resume still offers it.
     */
    fun getSelectedDataInput(): NotificationsGlobalLimits =
        NotificationsGlobalLimits(
            notification = mSelectedData?.notification?.apply { this.isSubscribed = true },
            frequencies = mFrequencies,
            frequency = mSelectedFrequency
        )

}
