/*
 * Turns the parsed body and additional info of an orchestrator step into screen content and
 * swipeable list rows for scheduled bill payments. mapToOutput caches the parsed body and then
 * posts a Content model that pairs the screen data with the additional info.
 * getScheduledBillPaymentList reads the same cached body, so it returns null until mapToOutput has
 * run at least once. A separate nullable filter is kept between calls and cleared by initFilter,
 * and two helpers format dates through the core data store.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.AccountDescription
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.CustomerPayee
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.Payment
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.obledor.digital.marketplacebaseui.utils.Entity
import com.obledor.digital.marketplacebaseui.utils.ScheduleTypes
import java.io.Serializable
import java.util.Date
import java.util.Locale

open class ScheduledBillPaymentViewModel(
        navigationUiInformation: NavigationUiInformation,
        coreConfigurations: CoreConfigurations,
        coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<ScheduledBillPaymentsList, ScheduledBillPaymentsAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
    coreModuleDataStore
) {

    /**
     * The order matters: parsedBody must be set before privateMapToOutput runs, because that
     * method and getScheduledBillPaymentList read only the cached field and never call
     * getParsedBody themselves.
     */
    override fun mapToOutput() {
       parsedBody = getParsedBody()
        privateMapToOutput()

    }

    /**
     * Holds the last parsed step body; it stays null until mapToOutput is first called.
     */
    private var parsedBody: ScheduledBillPaymentsList? = null
    private var filters: GenericFilter? = null

    /**
     * Simply exposes the private filters field, so a filter set here survives until initFilter
     * clears it or a caller sets it again.
     */
    var filter: GenericFilter?
        get() = filters
        set(filter) {
            this.filters = filter
        }

    /**
     * Copies the cached body and the parsed additional info field by field into the screen data
     * classes. Both results are forced with !!, so a missing body or missing additional info
     * throws a NullPointerException and nothing is posted.
     */
    private fun privateMapToOutput() {
        val dataToFillScreen: ScheduledBillPaymentInputScreenData? = parsedBody?.let {
            ScheduledBillPaymentInputScreenData(
                    it.payments,
                    it.entitySelector,
                    it.scheduleTypes,
                    it.startDate,
                    it.endDate,
                    it.scheduleType,
                    it.accountNumber,
                    it.maxAmount,
                    it.minAmount,
                    it.groupId,
                    it.accountNumbers,
            )
        }

        // Only three fields of the additional info are passed on: the source accounts, the
        // configuration validator and the customer payees.
        val additionalInfo = getParsedAdditionalInfo()?.let { info ->
            ScheduledBillPaymentInputScreenAdditionalData(
                info.sourceAccountList,
                info.configurationValidator,
                info.customerPayees
            )
        }
        // The whole screen state goes out as one Content value, so observers receive the body and
        // the additional info together rather than as separate updates.
        _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    ScheduledBillPaymentInputFormData(
                            dataToFillScreen!!,
                            additionalInfo!!
                    )
                )
        )
    }


    /**
     * Posted as a single step output that bundles the screen data with its additional info.
     */
    data class ScheduledBillPaymentInputFormData(
            var dataToFillScreen: ScheduledBillPaymentInputScreenData,
            var additionalInfo: ScheduledBillPaymentInputScreenAdditionalData
    ) : BaseOrchestratorStepOutput

    data class ScheduledBillPaymentInputScreenAdditionalData(
            var sourceAccountList:  List<AccountDescription>?,
            var configurationValidator:  ConfigurationValidator?,
            var customerPayees:  List<CustomerPayee>?
    )

    /**
     * Mirrors the body fields one for one, and each of them may be null.
     */
    data class ScheduledBillPaymentInputScreenData(
            var payments: List<Payment>?,
            var entitySelector: Entity?,
            var scheduleTypes: List<ScheduleTypes>?,
            var startDate: String?,
            var endDate: String?,
            var scheduleType: String?,
            var accountNumber: String?,
            var maxAmount: Double?,
            var minAmount: Double?,
            var groupId: String?,
            var accountNumbers: List<String>?,
    ) : Serializable

    /**
     * Builds one list row per payment in the cached body and keeps the original order. It returns
     * null when the body or its payments list is null, and an empty list when there are no
     * payments. Every row gets the same two swipe actions, right and left, both enabled.
     */
    open fun getScheduledBillPaymentList(): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>? {
        return parsedBody?.payments?.map { item ->
            val scheduleTypeDescription = item.scheduling?.scheduleTypeDescription
            // The next occurrence is parsed with convertToDateTime and then turned into a Date in
            // the default locale. A null at any step leaves the date null.
            val nextOcurrenceDate = item.scheduling?.nextOcurrenceDate
                    ?.convertToDateTime()
                    ?.toCalendar(Locale.getDefault())?.time
            // When there is no date, the placeholder string is shown instead. If viewContext is
            // also null, the label ends up null.
            val myNextPayment = getDateFormatted(nextOcurrenceDate)
                    ?: viewContext?.getString(R.string.activity_scheduleBPListNoDatePlaceholder)
            // Builds the spoken description from the schedule type, payee name, amount, currency
            // and next payment text. It is null when viewContext is null.
            val accessibilityLabel = viewContext?.getString(
                    R.string.accessibilityActivity_scheduleBPListItem,
                    scheduleTypeDescription,
                    item.customerPayee?.payee?.name,
                    item.amount?.value.toString(),
                    item.amount?.currency,
                    myNextPayment
            )
            // Top, middle, bottom and end labels hold the schedule type, payee name, next payment
            // and formatted amount, in that order.
            val contentData = EbkGenericListSwipeAdapterContentData(
                    middleLabel = TextLabel(value = item.customerPayee?.payee?.name),
                    bottomLabel = TextLabel(value = myNextPayment),
                    topLabel = TextLabel(value = scheduleTypeDescription),
                    endLabel = TextLabel(
                            value = item.amount?.value.formatToDisplay(
                                    coreModuleDataStore,
                                    item.amount?.currency
                            )
                    )
            )
            // tag keeps the original Payment object, so swipe handlers can get back the source
            // data; itemId comes from the payment id.
            EbkBaseSwipeDragNDropListItem(
                    itemId = item.id,
                    itemContentData = contentData,
                    itemAccessibilityText = accessibilityLabel,
                    listIcon = ListIcon(
                        resourceId = MarketplaceBillPaymentsUtils().getCategoryIcon(item.customerPayee?.payee?.category?.id),
                    ),
                    swipeActionsInfo = listOf(
                            ItemSwipeInfo(SwipeDirection.Right, true),
                            ItemSwipeInfo(SwipeDirection.Left, true)
                    ),
                    tag = item
            )
        }
    }


    /**
     * Uses the short date pattern that getDateFormatFromDateType builds from the data store. A
     * null date returns null without building a formatter.
     */
    fun getDateFormatted(date: Date?): String? {
        return date?.let {
            getDateFormatFromDateType(
                    coreModuleDataStore,
                    DateType.Short,
                    DateDisplayType.Date
            ).format(it)
        }
    }

    /**
     * Clears the filter that the filter property exposes, so later reads return null.
     */
    fun initFilter() {
        filters = null
    }

    /**
     * Delegates to toCoreString with the data store, and passes a null date through as null.
     */
    fun convertDateToString(date: Date?): String? {
        return date?.toCoreString(coreModuleDataStore)
    }


}
