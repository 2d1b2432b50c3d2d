/*
 * Holds the user's choices while editing one account limit notification: a frequency, a comparison
 * operator and an amount. setInputData must run first, because it copies the option lists from the
 * input and resolves the current frequency and operator to entries of those lists by id. The
 * picker builders read those lists and mark the resolved entries as selected, the setters record
 * new choices, and getSelectedDataInput packs everything into a new object. The input object stays
 * stored, so the picker builders and getPreviousSelectedDataInput always work on that same
 * instance.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.limits

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationFrequency
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationOperator
import java.text.DecimalFormat

open class NotificationsAccountLimitsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Kept by reference, so the isSubscribed change made in getSelectedDataInput is also visible
     * through getPreviousSelectedDataInput.
     */
    private var mSelectedData: NotificationsAccountLimits? = null
    private var mSelectedFrequency: NotificationFrequency? = null
    private var mSelectedOperator: NotificationOperator? = null
    /**
     * Stays 0.0 until setInputData receives non-null data or setSelectedAmount is called.
     */
    private var mSelectedAmount: Double = 0.0
    private var mCurrency: String? = null

    private var mFrequencies: List<NotificationFrequency>? = null
    private var mOperators: List<NotificationOperator>? = null

    /**
     * With null data the lists and stored object become null, but the earlier frequency, operator
     * and amount are left unchanged.
     */
    fun setInputData(data: NotificationsAccountLimits?, currency: String?) {
        mSelectedData = data
        mFrequencies = data?.frequencies
        mOperators = data?.operators
        mCurrency = currency
        data?.let {
            // Matching by id makes the selection point at the instance inside the list; if the
            // current frequency is null, an entry whose id is null still matches because null ==
            // null.
            mSelectedFrequency = it.frequencies?.find { el -> it.frequency?.id == el.id }
            mSelectedOperator = it.operators?.find { el -> it.operator?.id == el.id }
            mSelectedAmount = it.amount
        }
    }

    /**
     * The item id is the position in the full list, so skipped blank names leave gaps: names
     * "Daily", "", "Weekly" give ids 0 and 2. Callers should read the tag, not the id, to get the
     * chosen frequency.
     */
    open fun getFrequencyPickerItems(): List<EbkPickerViewItem> {
        val items = mutableListOf<EbkPickerViewItem>()
        mFrequencies?.forEachIndexed { index, it ->
            if (it.name.isNotBlank()) {
                items.add(
                    EbkPickerViewItem(
                        id = index,
                        label1 = it.name,
                        isSelected = mSelectedFrequency?.id == it.id,
                        tag = it
                    )
                )
            }
        }
        return items
    }

    /**
     * Built the same way as the frequency items, with ids taken from positions in the full
     * operator list and selection matched by id.
     */
    open fun getOperatorPickerItems(): List<EbkPickerViewItem> {
        val items = mutableListOf<EbkPickerViewItem>()
        mOperators?.forEachIndexed { index, it ->
            if (it.name.isNotBlank()) {
                items.add(
                    EbkPickerViewItem(
                        id = index,
                        label1 = it.name,
                        isSelected = mSelectedOperator?.id == it.id,
                        tag = it
                    )
                )
            }
        }
        return items
    }

    open fun getSelectedDataInput(): NotificationsAccountLimits {
        // Changes the stored notification in place; the returned object carries that same
        // reference rather than a copy.
        mSelectedData?.notification?.isSubscribed = true
        return NotificationsAccountLimits(
            accountInternalId = mSelectedData?.accountInternalId,
            notification = mSelectedData?.notification,
            frequencies = mFrequencies,
            operators = mOperators,
            operator = mSelectedOperator,
            frequency = mSelectedFrequency,
            amount = mSelectedAmount
        )
    }

    /**
     * Returns the same instance given to setInputData, including any isSubscribed change already
     * made by getSelectedDataInput.
     */
    fun getPreviousSelectedDataInput(): NotificationsAccountLimits? {
        return mSelectedData
    }

    fun setSelectedFrequency(frequency: NotificationFrequency?) {
        mSelectedFrequency = frequency
    }

    fun getSelectedFrequency(): NotificationFrequency? {
        return mSelectedFrequency
    }

    fun setSelectedOperator(operator: NotificationOperator?) {
        mSelectedOperator = operator
    }

    fun getSelectedOperator(): NotificationOperator? {
        return mSelectedOperator
    }

    fun setSelectedAmount(amount: Double) {
        mSelectedAmount = amount
    }

    fun getSelectedAmount(): Double {
        return mSelectedAmount
    }

    /**
     * When a currency is known, the field uses that currency's amount format; otherwise it falls
     * back to the general number format.
     */
    fun getTextFieldDecimalFormat(): DecimalFormat {
        mCurrency?.let {
            return AmountPatternsUtils(dataStore = coreModuleDataStore)
                .getDecimalFormat(it, true)
        }

        return NumberPatternsUtils(coreModuleDataStore = coreModuleDataStore).getDecimalFormat()
    }

    fun getTextFieldCurrency(): String? {
        return mCurrency
    }

    fun getFrequencies(): List<NotificationFrequency>? {
        return mFrequencies
    }

    fun getOperators(): List<NotificationOperator>? {
        return mOperators
    }
}
