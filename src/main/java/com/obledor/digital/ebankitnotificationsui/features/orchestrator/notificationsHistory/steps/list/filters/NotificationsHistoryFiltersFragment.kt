/*
 * Shows filters for the notification history: a start and end date plus two multi-select lists,
 * one for notification types and one for channels, arranged in two expandable sections. In
 * onViewCreated the JSON "pageData" argument is parsed and handed to the view model. Each emission
 * of the view model's filterScreenOutput fills the views through setupContentData, and the
 * listeners it attaches send user choices back to view model setters. Applying checks the date
 * range, writes the filter map and an applied flag into the previous back-stack entry's saved
 * state, then pops back. bindingManager must be set in onCreateView before observers run, and
 * onDestroyView replaces it with an all-null instance.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.getSelectedPickerItemsString
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.setupExpandedDefault
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.getBeginningOfDay
import com.obledor.digital.ebankitcore.util.getEndOfDay
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsHistoryFiltersBinding
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.filters.objects.NotificationsHistoryFiltersData
import com.google.gson.Gson
import org.joda.time.DateTime
import java.io.Serializable

open class NotificationsHistoryFiltersFragment :
    BaseFragment<NotificationsHistoryFiltersViewModel>(NotificationsHistoryFiltersViewModel::class) {

    override var applicationPageId: String? = "540"

    override var optionsMenuId: Int? = R.menu.notifications_history_filters_menu
    private var binding: FragmentNotificationsHistoryFiltersBinding? = null
    /**
     * Parsed from the "pageData" argument in onViewCreated. It stays null when that argument is
     * absent.
     */
    protected var filtersData: NotificationsHistoryFiltersData? = null
    /**
     * Assigned in onCreateView and never left unassigned afterwards, so reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Passed unchanged as the state map of both EbkExpandableItem instances built in
     * setupExpandableDefaults.
     */
    protected var mExpandableState: MutableMap<Int, Boolean>? = null

    /**
     * Holds the views the fragment touches, looked up once by id. Every field is nullable, and the
     * no-argument instance means no views are available, so callers use ?. on each view.
     */
    class BindingManager(
        val startDatePicker: EbkDateSelectorView? = null,
        val endDatePicker: EbkDateSelectorView? = null,
        val typePicker: EbkPickerView? = null,
        val channelPicker: EbkPickerView? = null,
        val expandableDateLayout: EbkExpandableView? = null,
        val expandableNotificationLayout: EbkExpandableView? = null,
        val groupListDateItemHeaderExpandIcon: ImageView? = null,
        val groupListNotificationItemHeaderExpandIcon: ImageView? = null,
        val groupListDateItemHeaderDescription: TextView? = null,
        val groupListNotificationItemHeaderDescription: TextView? = null,
        val applyButton: EbkButton? = null,
    ) : Serializable {
        companion object {
            /**
             * Each lookup uses a safe cast, so an id missing from the layout or a view of another
             * type gives null instead of throwing. A null binding yields the all-null instance.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let {
                    BindingManager(
                        startDatePicker = it.findViewById<View>(R.id.startDatePicker) as? EbkDateSelectorView,
                        endDatePicker = it.findViewById<View>(R.id.endDatePicker) as? EbkDateSelectorView,
                        typePicker = it.findViewById<View>(R.id.typePicker) as? EbkPickerView,
                        channelPicker = it.findViewById<View>(R.id.channelPicker) as? EbkPickerView,
                        expandableDateLayout = it.findViewById<View>(R.id.expandableDateLayout) as? EbkExpandableView,
                        expandableNotificationLayout = it.findViewById<View>(R.id.expandableNotificationLayout) as? EbkExpandableView,
                        groupListDateItemHeaderExpandIcon = it.findViewById<View>(R.id.groupListDateItemHeaderExpandIcon) as? ImageView,
                        groupListNotificationItemHeaderExpandIcon = it.findViewById<View>(R.id.groupListNotificationItemHeaderExpandIcon) as? ImageView,
                        groupListDateItemHeaderDescription = it.findViewById<View>(R.id.groupListDateItemHeaderDescription) as? TextView,
                        groupListNotificationItemHeaderDescription = it.findViewById<View>(R.id.groupListNotificationItemHeaderDescription) as? TextView,
                        applyButton = it.findViewById<View>(R.id.applyButton) as? EbkButton,
                    )
                } ?: BindingManager()
            }
        }
    }

    companion object{
        /**
         * Fragment tags under which the two picker dialogs are shown.
         */
        const val NOTIFICATIONS_TYPES_PICKER_DIALOG = "notificationsTypePicker"
        const val NOTIFICATIONS_CHANNELS_PICKER_DIALOG = "notificationsChannelPicker"

        /**
         * Keys written into the previous back-stack entry's savedStateHandle by applyFilter: the
         * JSON filter map and the has-filters flag.
         */
        const val FILTERS_INPUT = "NotificationsHistoryFiltersInput"
        const val FILTERS_APPLIED = "NotificationsHistoryFiltersApplied"
    }

    /**
     * Gives the base class the current binding. It is null before inflation and after
     * onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the clear-filter menu item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_notifications_history_filters,
            container,
            false
        )
        // Must come before registerObservers, because the observer callback reads bindingManager
        // right away if the LiveData already holds a value.
        bindingManager = BindingManager.bind(contentBinding)
        registerObservers()
        // Puts a pair of zero and the clear-filter item id into the shared core UI state.
        coreUiInformation.actionMessagesCounter.value = Pair(0, R.id.action_clear_filter)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When present, the JSON argument is parsed with Gson. Gson returns null for empty input,
        // which the let below skips, so the view model then gets no initial data.
        arguments?.getString("pageData")?.let {
            filtersData = Gson().fromJson(
                it,
                NotificationsHistoryFiltersData::class.java
            )
            filtersData?.let { data ->
                viewModel.setInitialData(data)
            }
        }
        // Runs after setInitialData so the header descriptions set by checkExpandableContent
        // reflect the initial filters.
        setupExpandableDefaults()
        // Hides the bottom navigation while this screen is shown. onDestroyView posts true to
        // restore it.
        coreUiInformation.showBottomNavigation.postValue(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Clearing is handed to the view model and the event is consumed. Other items go to
            // the base class.
            R.id.action_clear_filter -> {
                viewModel.clearFilter()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Drops the binding and the looked-up views so the destroyed view hierarchy is not held.
        binding = null
        // An empty manager keeps the lateinit property initialized, so later calls find null views
        // instead of throwing.
        bindingManager = BindingManager()
        coreUiInformation.showBottomNavigation.postValue(true)
        super.onDestroyView()
    }

    protected open fun registerObservers() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. Each emission
        // reapplies all values and listeners.
        viewModel.filterScreenOutput.observe(viewLifecycleOwner) {
            setupContentData(it)
        }
    }

    /**
     * The date pickers take the format, selected dates and min/max bounds from the output, and
     * chosen dates go back through setDateFrom/setDateTo. The two list pickers show the labels of
     * the currently selected ids and open a multi-select dialog configured to encode the chosen
     * items' label1 joined by " - ". The dialog callback updates the picker text and sends the
     * selected ids to the view model.
     */
    protected open fun setupContentData(historyFilterOutput: NotificationsHistoryFiltersViewModel.NotificationsHistoryFiltersOutput) {
        bindingManager.apply {
            startDatePicker?.apply {
                setDateFormat(viewModel.getDateFormat())
                // A missing date, or one that converts to null, resets the selector, so a cleared
                // filter also clears a previously shown date.
                historyFilterOutput.filters.beginDateFrom?.convertToDateTime()?.let {
                    setSelectedDateTimestamp(it.millis)
                } ?: reset()
                maxDate = historyFilterOutput.maxDate
                minDate = historyFilterOutput.minDate
                setOnDateChosenListener {
                    viewModel.setDateFrom(it)
                }
            }
            endDatePicker?.apply {
                setDateFormat(viewModel.getDateFormat())
                historyFilterOutput.filters.beginDateTo?.convertToDateTime()?.let {
                    setSelectedDateTimestamp(it.millis)
                } ?: reset()
                minDate = historyFilterOutput.minDate
                maxDate = historyFilterOutput.maxDate
                setOnDateChosenListener {
                    viewModel.setDateTo(it)
                }
            }
            typePicker?.let {
                // Maps the selected source ids to display strings from the options. The shared
                // util turns these into the picker's initial text.
                val selectedTypes =
                    viewModel.getSelectedSourcesStringList(
                        historyFilterOutput.sourcesOptions,
                        historyFilterOutput.filters.sourceIds
                    )
                val defaultText = getSelectedPickerItemsString(selectedTypes, it.context)

                val pickerData = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = getString(R.string.notificationHistory_filtersTypeTitle),
                    options = historyFilterOutput.sourcesOptions,
                    encodeValuesSeparator = " - ",
                    encodeProperties = listOf(EbkPickerViewItem::label1),
                    multiSelection = true,
                    searchParams = EbkPickerListDialogFragment.SearchParams(
                        hint = getString(com.obledor.digital.ebankitbaseui.R.string.general_search),
                        contentDescription = getString(com.obledor.digital.ebankitbaseui.R.string.general_search)
                    )
                )
                setupPicker(
                    pickerView = it,
                    defaultText = defaultText,
                    label = getString(R.string.notificationHistory_filtersTypePicker),
                    data = pickerData,
                    tag = NOTIFICATIONS_TYPES_PICKER_DIALOG
                ) { encodedValue, itemsSelected ->
                    it.setText(encodedValue)
                    // Replaces the source ids with the ids of the items just chosen. An empty
                    // selection sends an empty list.
                    viewModel.setSourceIds(itemsSelected.map{ item-> item.id})
                }
            }
            channelPicker?.let {
                val selectedChannelIds = viewModel.getSelectedChannelsStringList(
                    historyFilterOutput.channelsOptions,
                    historyFilterOutput.filters.channelIds
                )
                val defaultText = getSelectedPickerItemsString(selectedChannelIds, it.context)

                val pickerData = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = getString(R.string.notificationHistory_filtersChannelTitle),
                    options = historyFilterOutput.channelsOptions,
                    encodeValuesSeparator = " - ",
                    encodeProperties = listOf(EbkPickerViewItem::label1),
                    multiSelection = true,
                    searchParams = EbkPickerListDialogFragment.SearchParams(
                        hint = getString(com.obledor.digital.ebankitbaseui.R.string.general_search),
                        contentDescription = getString(com.obledor.digital.ebankitbaseui.R.string.general_search)
                    )
                )
                setupPicker(
                    pickerView = it,
                    defaultText = defaultText,
                    label = getString(R.string.notificationHistory_filtersChannelPicker),
                    data = pickerData,
                    tag = NOTIFICATIONS_CHANNELS_PICKER_DIALOG
                ) { encodedValue, itemsSelected ->
                    it.setText(encodedValue)
                    // Same as the type picker, but for channel ids.
                    viewModel.setChannelIds(itemsSelected.map{ item-> item.id})
                }
            }

            applyButton?.setOnSingleClickListenerWithBlock {
                // Navigation happens only if the date check in applyFilter passes.
                applyFilter()
            }
        }

        // Refreshes the "filters applied" header texts after the new values are applied.
        checkExpandableContent()
    }

    protected open fun isValidDate(
        ebkStartDate: EbkDateSelectorView,
        ebkEndDate: EbkDateSelectorView,
    ): Boolean {
        // The start is moved to the beginning of its day and the end to the end of its day, so one
        // day for both is valid. For example, start and end both on the 5th give 00:00 on the 5th
        // and the end of the 5th, and the check passes.
        val selectedStartDate = ebkStartDate.getSelectedDate()?.getBeginningOfDay()
        val selectedEndDate = ebkEndDate.getSelectedDate()?.getEndOfDay()

        // Fails only when both dates are set and the end falls strictly before the start. For
        // example, start on the 5th and end on the 4th: the end of the 4th is before 00:00 on the
        // 5th, so it fails. A missing date on either side passes.
        if ((selectedStartDate != null && selectedEndDate != null) && selectedEndDate
                .before(selectedStartDate)
        ) {
            ebkEndDate.showError()
            // Opens the date section so the error shown on the end picker is visible.
            bindingManager.expandableDateLayout?.openDelay()
            return false
        }
        return true
    }


    /**
     * Builds one expandable item per section. A section whose layout or header icon is missing
     * becomes null. Both callbacks of each item refresh the header descriptions when the section
     * is toggled.
     */
    protected open fun setupExpandableDefaults() {
        (
            listOf(
                bindingManager.run {
                    if(expandableDateLayout != null && groupListDateItemHeaderExpandIcon != null)
                        EbkExpandableItem(
                            expandableView = expandableDateLayout,
                            initialIcon = groupListDateItemHeaderExpandIcon,
                            mExpandableState = mExpandableState,
                            ebkGroupListItemHeaderExpandIcon = groupListDateItemHeaderExpandIcon,
                            contentDescription = getString(R.string.accessibility_expandLabel, getString(R.string.notificationHistory_filtersDateLabel)),
                            ebkExpandableViewLabel = getString(R.string.notificationHistory_filtersDateLabel),
                            ebkGroupListItemHeaderDescription = groupListDateItemHeaderDescription,
                            onExpandedAction = { checkExpandableContent() }
                        ) { checkExpandableContent() }
                    else null
                },
                bindingManager.run {
                    if (expandableNotificationLayout != null && groupListNotificationItemHeaderExpandIcon != null)
                        EbkExpandableItem(
                            expandableView = expandableNotificationLayout,
                            initialIcon = groupListNotificationItemHeaderExpandIcon,
                            mExpandableState = mExpandableState,
                            ebkGroupListItemHeaderExpandIcon = groupListNotificationItemHeaderExpandIcon,
                            contentDescription = getString(R.string.accessibility_expandLabel, getString(R.string.notificationHistory_filtersNotificationLabel)),
                            ebkExpandableViewLabel = getString(R.string.notificationHistory_filtersNotificationLabel),
                            ebkGroupListItemHeaderDescription = groupListNotificationItemHeaderDescription,
                            onExpandedAction = { checkExpandableContent() }
                        ) { checkExpandableContent() }
                    else null
                },
            )
        ).setupExpandedDefault()

        // Sets the header descriptions right away, without waiting for a toggle.
        checkExpandableContent()
    }

    /**
     * Writes the results only after the dates pass validation.
     */
    protected fun applyFilter() {
        if (clearErrorAndCheckDate()) {
            // Results are written before popBackStack, so the previous screen can read them from
            // its savedStateHandle when it resumes. With no previous entry nothing is written, but
            // the pop still runs.
            findNavController().previousBackStackEntry?.savedStateHandle?.let {
                // Both keys are set together: the view model's filter map serialized by Gson, and
                // whether any filter is active.
                it[FILTERS_INPUT] = Gson().toJson(viewModel.getFilterMap())
                it[FILTERS_APPLIED] = viewModel.hasFiltersApplied()
            }
            findNavController().popBackStack()
        }
    }

    protected fun getPickerDate(ebkDateSelectorView: EbkDateSelectorView?): DateTime? {
        // Converts the selected date to a Joda DateTime through its epoch millis. Returns null
        // when the view or its selected date is missing.
        return ebkDateSelectorView?.getSelectedDate()?.let { DateTime(it.time) }
    }

    protected fun checkExpandableContent() {
        bindingManager.run {
            // Each section's header shows the "filters applied" label only while the view model
            // reports a filter in that group. Otherwise it is set to empty text.
            if (viewModel.groupListDateContainsFilters().not()) {
                groupListDateItemHeaderDescription?.text = ""
            } else {
                groupListDateItemHeaderDescription?.text =
                    getString(R.string.notificationHistory_filtersAppliedLabel)
            }
            if (viewModel.groupListNotificationContainsFilters().not()) {
                groupListNotificationItemHeaderDescription?.text = ""
            } else {
                groupListNotificationItemHeaderDescription?.text =
                    getString(R.string.notificationHistory_filtersAppliedLabel)
            }
        }
    }

    protected fun setupPicker(
        pickerView: EbkPickerView,
        defaultText: String?,
        label: String,
        data: EbkPickerListDialogFragment.EbkPickerListData,
        tag: String,
        onPickerSelectionListener: (encodedValue: String, itemsSelected: List<EbkPickerViewItem>) -> Unit,
    ) {
        // The setup is posted to the view's message queue, so it runs after the current work on
        // the main thread rather than right away.
        pickerView.post {
            // Blank or null default text resets the picker instead of showing an empty value.
            defaultText?.takeIf { it.isNotBlank() }?.let {
                pickerView.setText(it)
            } ?: pickerView.reset()
            pickerView.setLabel(label)
            pickerView.setOnSingleClickListenerWithBlock {
                // Each click creates a new dialog from the same data and shows it on the
                // activity's fragment manager under the given tag.
                EbkPickerListDialogFragment.newInstance(
                    pageAlertData = data,
                    onPickerSelectionListener = onPickerSelectionListener
                ).show(
                    requireActivity().supportFragmentManager,
                    tag
                )
            }
        }
    }

    protected fun clearErrorAndCheckDate(): Boolean {
        bindingManager.run {
            // Old errors are cleared first, so a range that is now valid no longer shows the
            // previous error.
            startDatePicker?.clearDateSelectorErrorText()
            endDatePicker?.clearDateSelectorErrorText()

            // Returns false when either date picker is missing, so applyFilter then does nothing.
            return startDatePicker != null && endDatePicker != null && isValidDate(
                startDatePicker,
                endDatePicker
            )
        }
    }
}
