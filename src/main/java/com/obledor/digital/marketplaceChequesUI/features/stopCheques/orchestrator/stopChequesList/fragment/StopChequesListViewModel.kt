/*
 * Turns the orchestrator step's stop-cheque list into swipeable list rows and posts them, with
 * page-wide action flags, through the step output. mapToOutput must run first. It stores the
 * parsed body that getStopCheques, permissionsForActions, searchStopCheques and filterPayees read,
 * and the last three use !! on it, so they throw before then. Each row shows the cheque number or
 * range, the type, the amount and a short expiry date, and its right and left swipes follow that
 * cheque's own delete and edit rules. Searching rebuilds rows from the stored body by account
 * number and reposts them beside the full raw list, reusing the flags from the last permission
 * pass.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceChequesCore.objects.StopCheque
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.adapter.StopChequesContentData
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.utils.GenericRules

import java.util.Date
import java.util.Locale

import okhttp3.internal.toImmutableList

/**
 * The generic arguments tie getParsedBody to StopChequesListPageBody; the constructor arguments
 * pass straight to the base step, and coreModuleDataStore is later used for amount and date
 * formatting.
 */
class StopChequesListViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<StopChequesListPageBody, StopChequesListPageAdditionalInfo>(
        navigationUiInformation, coreConfigurations, coreModuleDataStore
    ) {

    /**
     * Null until mapToOutput runs; while it is null, privateMapToOutput posts nothing.
     */
    private var parsedBody: StopChequesListPageBody? = null

    /**
     * Page-wide action flags, rebuilt by permissionsForActions on each getStopCheques call and
     * copied into every posted StopChequesListInputFormData; searches reuse them without
     * recomputing.
     */
    private var isEdit = false
    private var isViewDetails = false
    private var isDelete = false
    /**
     * Public and mutable; initFilter clears it together with isFilterApplied.
     */
    var filter: GenericFilter? = null
    /**
     * For an is-prefixed property, Kotlin would name the Java setter setFilterApplied; the
     * annotation makes it setIsFilterApplied.
     */
    @set:JvmName("setIsFilterApplied")
    var isFilterApplied = false

    /**
     * Must run before any search, since this is the only place parsedBody is assigned.
     */
    override fun mapToOutput() {
        this.parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        // The condition's getStopCheques call already runs permissionsForActions, so both branches
        // post fresh flags; the list is empty only when the body has no cheques, which leaves all
        // three flags false.
        parsedBody?.let { body ->
            if (getStopCheques(body.stopCheques.toMutableList().toImmutableList()).isNotEmpty()) {
                // Arguments evaluate left to right, so the second getStopCheques call recomputes
                // the flags before isDelete, isEdit and isViewDetails are read.
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        StopChequesListInputFormData(
                            getStopCheques(body.stopCheques.toImmutableList()), body.stopCheques,
                            isDelete,
                            isEdit,
                            isViewDetails

                        )
                    )
                )
            } else {
                // Posts Content rather than nothing, so an empty body still reaches observers as
                // an empty list.
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        StopChequesListInputFormData(
                            emptyList(),
                            emptyList(),
                            isDelete,
                            isEdit,
                            isViewDetails
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns one row per cheque in input order; for example, startNumber "100" with endNumber
     * "105" gets the range string and the range-tab type label, while a cheque with no endNumber
     * shows "100" and the single-tab label.
     */
    protected fun getStopCheques(list: List<StopCheque>): List<EbkBaseSwipeDragNDropListItem<StopChequesContentData>> {

        permissionsForActions()

        return list.map { cheque ->

            val idItem: String = cheque.id.toString()
            // Null when expiryDate is missing or any conversion step yields null; getDateFormatted
            // then returns null, so the bottom label has no value.
            val dateExpiring = cheque.expiryDate?.convertToDateTime()?.toCalendar(Locale.getDefault())?.time
            val dateExpiringText = getDateFormatted(dateExpiring)
            val expiringDate = TextLabel(value = dateExpiringText)

            // The range text comes from a resource, and labels that need viewContext are null when
            // no context is attached.
            val chequesNumberString: String? =
                if (cheque.endNumber == null) cheque.startNumber
                else viewContext?.getString(
                    R.string.stopCheques_rangeCheques,
                    cheque.startNumber,
                    cheque.endNumber
                )
            val chequesNumber = TextLabel(value = chequesNumberString)

            val amountString: String? =
                cheque.amount?.value.formatToDisplay(coreModuleDataStore, cheque.amount?.currency)
            val amount = TextLabel(value = amountString)

            val typeString: String? =
                if (cheque.endNumber == null) viewContext?.getString(R.string.stopCheques_createSingleChequeTab)
                else viewContext?.getString(R.string.stopCheques_createRangeChequesTab)
            val type = TextLabel(value = typeString)

            val listItemContent = StopChequesContentData(
                middleLabel = chequesNumber,
                bottomLabel = expiringDate,
                endLabel = amount,
                topLabel = type
            )

            val idIcon = R.drawable.ic_stop_cheque
            val contentDescriptionListItem = viewContext?.getString(R.string.stopCheques_pageTitle)
            val listItemIcon = ListIcon(
                resourceId = idIcon,
                accessibilityText = contentDescriptionListItem
            )

            // The right swipe follows CAN_DELETE and the left swipe follows CAN_EDIT, checked on
            // this cheque only, so a row can stay locked even when the page-wide isEdit or
            // isDelete is true.
            val listItemSwipeData = listOf(
                ItemSwipeInfo(
                    swipeDirection = SwipeDirection.Right,
                    isEnabled = hasRule(cheque, GenericRules.CAN_DELETE.rule)
                ),
                ItemSwipeInfo(
                    swipeDirection = SwipeDirection.Left,
                    isEnabled = hasRule(cheque, GenericRules.CAN_EDIT.rule)
                )
            )

            // The source StopCheque goes along as tag, and itemId is its id as text.
            EbkBaseSwipeDragNDropListItem(
                itemId = idItem,
                itemContentData = listItemContent,
                listIcon = listItemIcon,
                swipeActionsInfo = listItemSwipeData,
                tag = cheque,
            )
        }
    }

    protected fun permissionsForActions() {

        // Throws if called before mapToOutput has stored a body. The flags are reset on each call
        // and turn on when any cheque grants the rule; each row's swipes follow its own rules.
        isEdit = false
        isDelete = false
        isViewDetails = false
        // Rule ids match case-sensitively and count only when canAccess is exactly true. For
        // example, cheque A granting CAN_EDIT and cheque B listing CAN_DELETE with canAccess false
        // give isEdit true, isDelete false and isViewDetails false.
        parsedBody!!.run {
            var i = 0
            val chequesCount = stopCheques.size
            while (i < chequesCount) {
                var j = 0
                val rulesCount = stopCheques[i].availableRules.size
                while (j < rulesCount) {
                    if (stopCheques[i].availableRules[j].id.equals(GenericRules.CAN_EDIT.rule, ignoreCase = false)) {
                        if (true == stopCheques[i].availableRules[j].canAccess) {
                            isEdit = true
                        }
                    }
                    if (stopCheques[i].availableRules[j].id.equals(GenericRules.CAN_DELETE.rule, ignoreCase = false)) {
                        if (true == stopCheques[i].availableRules[j].canAccess) {
                            isDelete = true
                        }
                    }
                    if (stopCheques[i].availableRules[j].id.equals(GenericRules.CAN_VIEW_DETAIL.rule, ignoreCase = false)) {
                        if (true == stopCheques[i].availableRules[j].canAccess)
                            isViewDetails = true
                    }
                    j++
                }
                i++
            }
        }
    }

    /**
     * Per-row form of the same test: a cheque has the rule when any of its own rules matches the
     * id exactly and grants access, and a cheque with no rules gets false.
     */
    private fun hasRule(cheque: StopCheque, rule: String?): Boolean =
        cheque.availableRules.any { it.id.equals(rule, ignoreCase = false) && true == it.canAccess }

    /**
     * Returns null for a null date; otherwise it formats with the short, date-only pattern that
     * getDateFormatFromDateType builds from coreModuleDataStore.
     */
    fun getDateFormatted(date: Date?): String? {
        return date?.let { _ ->
            getDateFormatFromDateType(
                coreModuleDataStore,
                dateType = DateType.Short,
                dateDisplayType = DateDisplayType.Date
            ).format(date)
        }
    }

    /**
     * Reposts the rows matching query beside the full unfiltered cheque list; the flags come from
     * the last permission pass, since filterPayees does not recompute them. Throws if no body is
     * stored.
     */
    fun searchStopCheques(query: String?) {

        val list = filterPayees(query)

        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                StopChequesListInputFormData(
                    list, parsedBody!!.stopCheques,
                    isDelete,
                    isEdit,
                    isViewDetails
                )
            )
        )
    }

    /**
     * A null query yields an empty list, while an empty query matches every cheque because
     * contains("") is true. Matching is case-insensitive on accountNumber only, so query "pt50"
     * matches account "PT5000123".
     */
    fun filterPayees(valueInserted: String?): List<EbkBaseSwipeDragNDropListItem<StopChequesContentData>> {

        val filteredContentsList: MutableList<EbkBaseSwipeDragNDropListItem<StopChequesContentData>> = mutableListOf()

        valueInserted?.let { query ->
            val searchFor = query.uppercase()
            // Throws when no body is stored or when a cheque has a null accountNumber; matching
            // rows keep the body's order.
            parsedBody?.stopCheques!!.forEach { stopCheque ->

                if (stopCheque.accountNumber!!.contains(query, true)) {
                    val idItem: String = stopCheque.id.toString()
                    val dateExpiring = stopCheque.expiryDate?.convertToDateTime()?.toCalendar(Locale.getDefault())?.time
                    val dateExpiringText = getDateFormatted(dateExpiring)
                    val expiringDate = TextLabel(value = dateExpiringText)

                    val chequesNumberString: String? =
                        if (stopCheque.endNumber == null) stopCheque.startNumber
                        else viewContext?.getString(R.string.stopCheques_rangeCheques, stopCheque.startNumber, stopCheque.endNumber)
                    val chequesNumber = TextLabel(value = chequesNumberString)

                    // Unlike getStopCheques, a missing amount value shows a dash here instead of
                    // going through formatToDisplay.
                    val amountString: String? =
                        if (stopCheque.amount?.value != null) stopCheque.amount?.value.formatToDisplay(coreModuleDataStore, stopCheque.amount?.currency)
                        else "-"
                    val amount = TextLabel(value = amountString)

                    val typeString: String? =
                        if (stopCheque.endNumber == null) viewContext?.getString(R.string.stopCheques_createSingleChequeTab)
                        else viewContext?.getString(R.string.stopCheques_createRangeChequesTab)
                    val type = TextLabel(value = typeString)

                    val listItemContent = StopChequesContentData(
                        middleLabel = chequesNumber,
                        bottomLabel = expiringDate,
                        endLabel = amount,
                        topLabel = type
                    )

                    val idIcon = R.drawable.ic_stop_cheque
                    val contentDescriptionListItem = viewContext?.getString(R.string.stopCheques_pageTitle)
                    val listItemIcon = ListIcon(
                        resourceId = idIcon,
                        accessibilityText = contentDescriptionListItem
                    )

                    val listItemSwipeData = listOf(
                        ItemSwipeInfo(
                            swipeDirection = SwipeDirection.Right,
                            isEnabled = hasRule(stopCheque, GenericRules.CAN_DELETE.rule)
                        ),
                        ItemSwipeInfo(
                            swipeDirection = SwipeDirection.Left,
                            isEnabled = hasRule(stopCheque, GenericRules.CAN_EDIT.rule)
                        )
                    )

                    filteredContentsList.add(
                        EbkBaseSwipeDragNDropListItem(
                            itemId = idItem,
                            itemContentData = listItemContent,
                            listIcon = listItemIcon,
                            swipeActionsInfo = listItemSwipeData,
                            tag = stopCheque)
                    )
                }
            }
        }

        return filteredContentsList
    }

    /**
     * An empty query matches every cheque, so this reposts the full list as rows with the current
     * flags.
     */
    fun closeSearch() {
        searchStopCheques("")
    }

    /**
     * Clears filter state only; nothing is reposted, so the shown list is unchanged.
     */
    fun initFilter() {
        filter = null
        isFilterApplied = false
    }

    /**
     * Null in, null out; otherwise formatting is left to toCoreString with the data store.
     */
    fun convertDateToString(date: Date?): String? {
        return date?.toCoreString(coreModuleDataStore)
    }
    /**
     * Payload of each posted Content. stopChequesList holds the rows to show, which after a search
     * may be a subset, while stopChequesListInitial holds the body's full cheque list, or an empty
     * list when there are none. The three flags are the page-wide permissions.
     */
    data class StopChequesListInputFormData(
        var stopChequesList: List<EbkBaseSwipeDragNDropListItem<StopChequesContentData>>,
        var stopChequesListInitial: List<StopCheque>,
        val canDelete: Boolean,
        val canEdit: Boolean,
        val canDetails: Boolean
    ) : BaseOrchestratorStepOutput
}
