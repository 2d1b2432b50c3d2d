/*
 * Shows the scheduled bill payments as one step of an orchestrated flow, with swipe-to-delete,
 * tap-to-open details, a filter screen and page disclaimers. setupUI builds the view model's
 * filter once, then either fills the swipe list or shows an empty state. Results between screens
 * travel through the savedStateHandle of the current or previous back-stack entry. Before the
 * filter screen opens, sendContent writes the "filter", "filter_input" and "from_list" keys; on
 * the entry's ON_RESUME, the observer from onViewCreated reads them back into viewModel.filter and
 * filtersApplied, or resets the filter. onResume also shows a top alert for any Feedback left on
 * the previous entry, then removes it.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.ScheduledBillPaymentsFragmentBinding
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.Payment
import com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.detailsSchedule.fragment.ScheduledBillPaymentDetails
import com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.fragment.ScheduledBillPaymentViewModel.ScheduledBillPaymentInputFormData
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.components.filters.AccountFilter
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.components.filters.ScheduleTypeFilter
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.DisclaimerObject
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.FragmentDataEnum
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceFiltersFields
import com.obledor.digital.marketplacebaseui.utils.MarketplaceScheduleFields
import com.obledor.digital.marketplacebaseui.utils.MarketplaceTopAlertState
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.google.android.material.color.MaterialColors
import java.io.Serializable
import org.koin.android.ext.android.inject
import com.obledor.digital.ebankitbaseui.R as BaseUiR
import com.obledor.digital.marketplaceBillPaymentsUI.R as BillPaymentsR

/**
 * The generic arguments tie the base step to ScheduledBillPaymentsList bodies,
 * ScheduledBillPaymentsAdditionalInfo and ScheduledBillPaymentInputFormData, matching bodyClass
 * and additionalInfoClass below, with ScheduledBillPaymentViewModel passed as viewModelClass.
 */
class ScheduledBillPaymentFragment() : OrchestratorStepBaseFragment<ScheduledBillPaymentsList, ScheduledBillPaymentsAdditionalInfo, ScheduledBillPaymentInputFormData, ScheduledBillPaymentViewModel>(
    viewModelClass = ScheduledBillPaymentViewModel::class
) {

    override var applicationPageId: String? = null

    /**
     * Set in onCreateView and exposed to the base only through contentBinding; it stays null until
     * inflation.
     */
    private var binding: ScheduledBillPaymentsFragmentBinding? = null
    /**
     * Assigned in onCreateView right after inflation, so setupUI, which reads it, must run after
     * onCreateView.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Only assigned when setupUI receives a non-empty list; on an empty pass it keeps its earlier
     * value or stays uninitialised.
     */
    private lateinit var listItemAdapter: EbkGenericListSwipeAdapter
    /**
     * Chooses the toolbar menu in setupToolbar and starts false; it becomes true only when the
     * entry's "filters_applied" value is restored on resume.
     */
    private var filtersApplied: Boolean = false
    private val coreModuleDataStore: CoreModuleDataStore by inject()

    override val additionalInfoClass: Class<ScheduledBillPaymentsAdditionalInfo>
        get() = ScheduledBillPaymentsAdditionalInfo::class.java
    override val contentBinding: ViewDataBinding? get() = binding
    override val bodyClass: Class<ScheduledBillPaymentsList>
        get() = ScheduledBillPaymentsList::class.java
    override fun getData(): String =
        ""

    override var optionsMenuId: Int? = R.menu.menu_filter

    /**
     * One instance serves both calls: onViewCreated loads the payments disclaimers, and
     * getAreasToShow reads them back.
     */
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the filter and home items reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            BillPaymentsR.layout.scheduled_bill_payments_fragment,
            container,
            false
        )
        // Must follow the inflate call, because bind searches the inflated root; with a null
        // binding, scheduledRv would be null and the safe calls in setupUI would do nothing.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here so that findNavController().currentBackStackEntry is this screen's own entry
        // when the observer is attached.
        registerContentCallback()
        // Tied to viewLifecycleOwner, so the callback is dropped with the view and does not pile
        // up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Resets the filter and removes "filters_applied" while currentBackStackEntry
                    // still refers to this screen, and only then pops it.
                    viewModel.initFilter()
                    findNavController().run {
                        currentBackStackEntry?.savedStateHandle?.remove<Boolean>("filters_applied")
                        popBackStack()
                    }
                }
            }
        )

        // Requests the payments disclaimers for page id "5038"; getAreasToShow reads the result
        // through the same utils instance.
        marketplaceDiscUtils.disclaimersPayments(requireActivity(),"5038")
    }

    /**
     * The filter is built only when the view model has none, so a filter restored from the filter
     * screen or kept from an earlier pass is not overwritten.
     */
    override fun setupUI(body: ScheduledBillPaymentInputFormData) {
        setupToolbar()
        if (viewModel.filter == null) {
            val filterFieldsMap = setupFilterFields()
            val campaignsLabel = getString(BillPaymentsR.string.activity_scheduleBPFiltersNextExecDateLabel)
            // Each default date comes from the configuration field whose fieldName matches
            // START_DATE or END_DATE; it is null when configurationValidator, its fields or a
            // match is missing.
            val fromDate = body.additionalInfo.configurationValidator?.fields?.firstOrNull { it.fieldName == MarketplaceScheduleFields.START_DATE.fieldName }?.defaultDate
            val toDate = body.additionalInfo.configurationValidator?.fields?.firstOrNull { it.fieldName == MarketplaceScheduleFields.END_DATE.fieldName }?.defaultDate
            // Every schedule type and source account enters the filter unselected (false); a null
            // source list leaves that filter section null.
            val scheduleTypes = body.dataToFillScreen.scheduleTypes?.map { ScheduleTypeFilter(it, false) }
            val sourceAccountList = body.additionalInfo.sourceAccountList?.map { AccountFilter(it, false) }

            viewModel.filter = GenericFilter(
                creationDateSectionTitle = campaignsLabel,
                defaultDateFrom = fromDate,
                defaultDateTo = toDate,
                scheduleType = scheduleTypes,
                accounts = sourceAccountList,
                fieldsActive = filterFieldsMap
            )
        }
        // The rows come from the view model, not from body; toMutableList hands the adapter its
        // own new list.
        val list = (viewModel as ScheduledBillPaymentViewModel).getScheduledBillPaymentList()?.toMutableList()
        if (!list.isNullOrEmpty()) {
            // The adapter is rebuilt on every non-empty pass, so its actions capture this pass's
            // body.
            listItemAdapter = EbkGenericListSwipeAdapter(
                list,
                getAvailableActions(body)
            )
            bindingManager.scheduledRv?.apply {
                adapter = listItemAdapter
                visibility = View.VISIBLE
            }

        }
        // The empty state shows when no list arrived on this pass; any list kept from an earlier
        // pass is hidden.
        if (list.isNullOrEmpty()) {
            bindingManager.scheduledRv?.visibility = View.GONE
            showEmptyState()
        }
    }

    /**
     * Builds two actions: a right swipe that asks to delete, and a row click that opens details.
     * The swipe finds the id by position in body.dataToFillScreen.payments, not in the adapter's
     * list, so both must hold payments in the same order; swiping row 2 reads payments[2].id. The
     * swipe background takes the theme's colorError, and MaterialColors falls back to Color.YELLOW
     * when that attribute cannot be resolved.
     */
    private fun getAvailableActions(body: ScheduledBillPaymentInputFormData) = mutableListOf<AvailableActions<EbkGenericListSwipeAdapterContentData>>().apply {
        add(
            AvailableActions.Swipe(
                direction = SwipeDirection.Right,
                swipeListener = { _, position ->
                    val id = body.dataToFillScreen.payments?.get(position)?.id
                    showDeleteConfirmationPopUp(id)
                },
                accessibilityText = getString(BillPaymentsR.string.accessibilityActivity_scheduleBPDelete),
                iconResourceId = BillPaymentsR.drawable.ic_delete_white,
                backgroundColor = MaterialColors.getColor(requireContext(), BaseUiR.attr.colorError, Color.YELLOW)
            )
        )
        // The clicked view's tag must hold the row's Payment. Its amount is formatted with its own
        // currency; when amount is null, both value and currency passed to formatToDisplay are
        // null. The details object is stored on the current entry under SCHEDULED_PAYMENT_DETAIL
        // before goToPage, so it is in place when destination "5039" opens.
        add(
            AvailableActions.Click { view ->
                val selectedScheduledBillPayment = view.tag as Payment
                val id = selectedScheduledBillPayment.id
                val valuePair = selectedScheduledBillPayment.amount
                val value = valuePair?.value.formatToDisplay(
                    coreModuleDataStore = coreModuleDataStore,
                    currencyCode = valuePair?.currency)
                val name = selectedScheduledBillPayment.customerPayee?.payee?.name
                val categoryId = selectedScheduledBillPayment.customerPayee?.payee?.category?.id
                val paymentDetails = ScheduledBillPaymentDetails(id, value, name, categoryId)
                findNavController().run {
                    currentBackStackEntry?.savedStateHandle?.set(FragmentDataEnum.SCHEDULED_PAYMENT_DETAIL.data, paymentDetails)
                }
                goToPage(destination = "5039")
            }
        )
    }

    /**
     * Filter: sendContent runs first, so the keys exist before "1020" opens. Home goes through the
     * activity's back dispatch, so the callback from onViewCreated resets the filter before
     * popping. Handled items return true; any others go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            BillPaymentsR.id.action_filter -> {
                sendContent()
                goToPage(destination = "1020")
            }

            android.R.id.home -> {
                requireActivity().onBackPressed()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The menu is set with value, which must happen on the main thread; the toolbar visibility and
     * title use postValue and arrive on a later main-thread pass.
     */
    private fun setupToolbar() {
        if (!filtersApplied) {
            coreUiInformation.actionBarMenu.value = R.menu.menu_filter
        } else {
            coreUiInformation.actionBarMenu.value = R.menu.menu_filter_applied
        }

        coreUiInformation.isToHideToolbar.postValue(false)
        coreUiInformation.actionBarTitle.postValue(
            Pair(getString(BillPaymentsR.string.activity_scheduleBPListTitle), false)
        )
    }

    /**
     * Observes this screen's back-stack entry rather than its view, so ON_RESUME fires when the
     * user comes back from the filter screen. If the "filter" key is present, "filter_input"
     * replaces viewModel.filter when it can be read, and "filters_applied" updates filtersApplied;
     * otherwise the filter is reset. Nothing here removes the "filter" key, so every later resume
     * after one sendContent takes the restore branch.
     */
    private fun registerContentCallback() {
        val backStackEntry = findNavController().currentBackStackEntry
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (backStackEntry?.savedStateHandle?.contains("filter") == true) {
                    getContent<GenericFilter>(
                        backStackEntry.savedStateHandle,
                        "filter_input"
                    )?.let {
                        viewModel.filter = it
                    }

                    backStackEntry.savedStateHandle.get<Boolean>("filters_applied")?.let {
                        filtersApplied = it
                    }
                } else {
                    viewModel.initFilter()
                }
            }
        }

        // The entry outlives this view, so the observer is removed when the view is destroyed;
        // without that, each recreated view would add another observer to the same entry.
        backStackEntry?.lifecycle?.addObserver(observer)

        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                backStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    /**
     * Writes to the current entry, which is this screen's, where the observer in
     * registerContentCallback looks for "filter" and "filter_input" on return; "filter" set to
     * true is the flag that selects the restore branch.
     */
    private fun sendContent() {
        findNavController().run {
            currentBackStackEntry?.savedStateHandle?.apply {
                set("from_list", true)
                set("filter", true)
                set("filter_input", viewModel.filter)
            }
        }
    }

    /**
     * All ten filter fields are turned on; the map is keyed by each field's name and becomes
     * GenericFilter.fieldsActive.
     */
    private fun setupFilterFields(): java.util.HashMap<String, Boolean> {
        return java.util.HashMap<String, Boolean>().apply {
            put(MarketplaceFiltersFields.CREATION_DATE.field, true)
            put(MarketplaceFiltersFields.START_DATE.field, true)
            put(MarketplaceFiltersFields.END_DATE.field, true)
            put(MarketplaceFiltersFields.OPERATIONS.field, true)
            put(MarketplaceFiltersFields.SCHEDULE_TYPE.field, true)
            put(MarketplaceFiltersFields.ACCOUNTS.field, true)
            put(MarketplaceFiltersFields.ACCOUNTS_TYPE.field, true)
            put(MarketplaceFiltersFields.AMOUNT.field, true)
            put(MarketplaceFiltersFields.AMOUNT_MAX.field, true)
            put(MarketplaceFiltersFields.AMOUNT_MIN.field, true)
        }
    }

    /**
     * Passes the disclaimer list to DisclaimerViewModel, then adds at most one TOP and at most one
     * BOTTOM area for each disclaimer, all attached to the parent's baseLayoutCl. The input
     * variant wins over the global one: a disclaimer with both inputTop and globalTop adds only
     * inputTop, and one with only globalBottom adds a single BOTTOM area.
     */
    override fun getAreasToShow(
        body: ScheduledBillPaymentsList?,
        additionalInfo: ScheduledBillPaymentsAdditionalInfo?
    ): List<FragmentArea> {

        val disclaimerList: List<DisclaimerObject>? = marketplaceDiscUtils.returnDisclaimer(
            viewLifecycleOwner,
            requireActivity(),
            MarketplaceContentDisclaimers.PAYMENTS.content
        )

        marketplaceDiscUtils.instantiateViewModel<DisclaimerViewModel>(requireActivity()).setDisclaimerData(
            disclaimerList!!)

        val fragmentAreaList = mutableListOf<FragmentArea>()

        disclaimerList.forEach {
            val disclaimerInputTop = it.inputTop
            val disclaimerGlobalTop = it.globalTop
            when {
                disclaimerInputTop != null  -> {
                    fragmentAreaList.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(disclaimerData = disclaimerInputTop),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }

                disclaimerGlobalTop != null -> {
                    fragmentAreaList.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(disclaimerData = disclaimerGlobalTop),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
            }
            val disclaimerInputBottom = it.inputBottom
            val disclaimerGlobalBottom = it.globalBottom
            when {
                disclaimerInputBottom != null -> {
                    fragmentAreaList.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(disclaimerData = disclaimerInputBottom),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }

                disclaimerGlobalBottom != null -> {
                    fragmentAreaList.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(disclaimerData = disclaimerGlobalBottom),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
            }
        }
        return fragmentAreaList
    }

    /**
     * Shows a yes/no confirmation, and only the yes button gets a listener here. That listener
     * pops this screen first and then stores the schedule id on the entry that is current after
     * the pop. Reversing the order would put the id on the entry being removed before destination
     * "5040" opens.
     */
    private fun showDeleteConfirmationPopUp(scheduleId: String?) {
        val buttonOne = EbkAlertButtonObj(
            text = getString(BillPaymentsR.string.activity_scheduleBPDeletePopupYesButton),
            accessibilityText = getString(BillPaymentsR.string.activity_scheduleBPDeletePopupYesButton),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete"
        )
        val buttonTwo = EbkAlertButtonObj(
            text = getString(BillPaymentsR.string.activity_scheduleBPDeletePopupNoButton),
            accessibilityText = getString(BillPaymentsR.string.activity_scheduleBPDeletePopupNoButton),
            alertResultKey = "buttonCancelDelete",
            buttonClickKey = "buttonCancelDelete",
            buttonType = EbkButton.ButtonType.Secondary
        )
        val popupData = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            buttonObj = buttonOne,
            secondaryButtonObj = buttonTwo,
            titleText = getString(BillPaymentsR.string.activity_scheduleBPDeletePopupTile),
            titleAccessibilityText = getString(BillPaymentsR.string.activity_scheduleBPDeletePopupTile),
            messageText = getString(BillPaymentsR.string.activity_scheduleBPDeletePopupMessage),
            messageAccessibilityText = getString(BillPaymentsR.string.activity_scheduleBPDeletePopupMessage)
        )
        showPopupAlertDialog(popupData)

        setPopupAlertEbkButtonClickListener(buttonOne) {
            findNavController().popBackStack()
            findNavController().currentBackStackEntry?.savedStateHandle?.set(FieldNames.SCHEDULE_ID.field, scheduleId)
            goToPage(destination = "5040")
        }
    }

    /**
     * Runs on every resume, so any feedback left while this screen was covered is shown on return.
     */
    override fun onResume() {
        super.onResume()
        getDataFromArguments()
    }

    /**
     * Reads a Feedback from the previous entry and shows it as a top alert. The type name is
     * matched against the SUCCESS, WARNING and INFO states, and any other name becomes Error; for
     * example, a name equal to WARNING's state gives a Warning alert. The key is removed
     * afterwards, even when absent, so each feedback is shown only once.
     */
    private fun getDataFromArguments() {
        val entry = findNavController().previousBackStackEntry
        entry?.savedStateHandle?.get<Feedback>(FragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.data)?.let {
            val state = it.type.name
            // Falls back to the first message only when the title is missing
            var message = it.title
            if (message.isNullOrEmpty() && !it.messages.isNullOrEmpty()) {
                message = it.messages?.firstOrNull()
            }
            val ebkType = when {
                state == MarketplaceTopAlertState.SUCCESS.state -> {
                    EbkTopAlertType.Success
                }

                state == MarketplaceTopAlertState.WARNING.state -> {
                    EbkTopAlertType.Warning
                }

                state == MarketplaceTopAlertState.INFO.state -> {
                    EbkTopAlertType.Info
                }

                else -> {
                    EbkTopAlertType.Error
                }
            }
            val ebkTopAlertData = EbkTopAlertData(
                topAlertType = ebkType,
                iconVisibility = true,
                titleText = message,
                titleAccessibilityText = message
            )
            showTopAlertDialog(ebkTopAlertData)
        }
        entry?.savedStateHandle?.remove<Feedback>(FragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.data)
    }

    /**
     * Replaces the page with the empty-state alert, using the warning icon and the empty-list
     * title and message strings.
     */
    private fun showEmptyState() {
        val ebkPageAlertData = EbkPageAlertData(
            EbkPageAlertType.EmptyState,
            true,
            BaseUiR.drawable.ic_warning_empty_large,
            null,
            titleText = getString(BillPaymentsR.string.activity_scheduleBPListEmptyStateTitle),
            titleAccessibilityText = getString(BillPaymentsR.string.activity_scheduleBPListEmptyStateTitle),
            messageText = getString(BillPaymentsR.string.activity_scheduleBPListEmptyStateMessage),
            messageAccessibilityText = getString(BillPaymentsR.string.activity_scheduleBPListEmptyStateMessage)
        )

        showFullPageAlert(ebkPageAlertData)
    }

    override fun validateData(): Boolean {
        return false
    }

    /**
     * Holds the swipe list view found by id recyclerView in the content layout; the field is null
     * when that view is missing or is not an EbkSwipeDragNDropListView.
     */
    class BindingManager(
        var scheduledRv: EbkSwipeDragNDropListView? = null
    ) : Serializable {

        companion object {
            /**
             * A plain let is used, so a missing root or view reaches the type check as null and
             * yields null, the same as a view of the wrong type.
             */
            fun bind(contentBinding: ViewDataBinding?): BindingManager = BindingManager(
                scheduledRv = contentBinding?.root?.findViewById<View?>(BillPaymentsR.id.recyclerView).let {
                    if (it is EbkSwipeDragNDropListView) {
                        it
                    } else null
                }
            )

        }

    }

    companion object {
        private const val HEADER_FORMAT = "MMMM YYY"
    }

}
