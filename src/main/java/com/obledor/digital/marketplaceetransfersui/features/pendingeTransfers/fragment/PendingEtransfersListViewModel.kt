/*
 * Turns an orchestrator step's parsed body and additional info into one screen model of swipeable
 * pending e-transfer rows, then posts it as step output. mapToOutput caches the parsed body and
 * calls privateMapToOutput. privateMapToOutput builds the main info through the overridable
 * getPendingsList row mapper, which formats amounts with getValue. It also builds the field rules
 * and statuses, and wraps both parts in PendingDetailsInputFormData. A list filter is held
 * separately and read or written only through initFilter, getFilter and setFilter.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.utils.toBase64
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.utils.GeneralStatus
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field

import java.io.Serializable

import okhttp3.internal.toImmutableList

/**
 * Declared open, and getPendingsList is protected open, so a subclass can replace how rows are
 * built.
 */
open class PendingEtransfersListViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<PendingList, PendingPageAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {

    /**
     * Current list filter: it starts null and is changed only by initFilter and setFilter, never
     * by the mapping code.
     */
    private var filters: GenericFilter? = null
    /**
     * Body cached by mapToOutput so privateMapToOutput can read it; it stays null until the first
     * mapToOutput call.
     */
    private var parsedBody: PendingList? = null
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        // Both parts start null and are filled only when their source exists, then are
        // force-unwrapped before posting.
        var pendingDetailsInputScreenMainInfo: PendingDetailsInputScreenMainInfo? = null
        var pendingDetailsInputScreenAdditionalData: PendingDetailsInputScreenAdditionalData? =
            null
        // The row mapper gets the list through toImmutableList, while the raw pendingList is
        // stored alongside the mapped rows.
        parsedBody?.let {
            pendingDetailsInputScreenMainInfo = PendingDetailsInputScreenMainInfo(
                getPendingsList(it.pendingList.toImmutableList()),
                it.currentOperation,
                it.operations,
                it.pendingList
            )
        }

        // fieldRules ends up null when the additional info has no configurationValidator.
        getParsedAdditionalInfo()?.let {
            pendingDetailsInputScreenAdditionalData = PendingDetailsInputScreenAdditionalData(
                it.configurationValidator?.fields,
                it.pendingStatus
            )
        }
        // If either the parsed body or the additional info was null, the !! operators throw a
        // NullPointerException here and nothing is posted.
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                PendingDetailsInputFormData(
                    pendingDetailsInputScreenMainInfo!!,
                    pendingDetailsInputScreenAdditionalData!!
                )
            )
        )

    }

    /**
     * Maps each pending transfer to one swipeable row, keeping input order. It returns null
     * without mapping anything when viewContext is null, because the initials icon needs a
     * context.
     */
    protected open fun getPendingsList(list: List<PendingTransfers>): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>? {
        var pendingItems: List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>? = null
        val context = viewContext ?: return pendingItems

        // The row id is paymentId, the top label is the creation date in short date-time form, the
        // middle label is the contact name, and the bottom label is the amount formatted with its
        // currency via getValue.
        pendingItems = list.map { pending ->
            EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>(
                itemId = pending.paymentId, EbkGenericListSwipeAdapterContentData(
                    middleLabel = TextLabel(value = pending.contactName),
                    topLabel = TextLabel(value = pending.creationDate?.convertToDateAndTimeFormat(
                        coreModuleDataStore,
                        DateType.Short
                    )),
                    bottomLabel = TextLabel(
                        value =
                        getValue(
                            pending.amount,
                            pending.currency
                        )
                    ),
                ),

                // Renotify is offered on a left swipe, delete on a right swipe
                swipeActionsInfo = buildList {
                    // availableRules is force-unwrapped, so a transfer with null rules throws.
                    // Rules whose canAccess is null add no swipe action, and repeated rule ids add
                    // repeated actions. Example: rules CAN_RENOTIFY=true and CAN_DELETE=null give
                    // a single entry, Left and enabled.
                    pending.availableRules!!.forEach {
                        if (it.id == com.obledor.digital.marketplaceetransfersui.utils.AvailableRules.CAN_RENOTIFY.type && it.canAccess != null){
                            add(
                                ItemSwipeInfo(
                                    swipeDirection = SwipeDirection.Left,
                                    isEnabled = it.canAccess!!
                                )
                            )
                        }
                        if (it.id == com.obledor.digital.marketplaceetransfersui.utils.AvailableRules.CAN_DELETE.type && it.canAccess != null){
                            add(
                                ItemSwipeInfo(
                                    swipeDirection = SwipeDirection.Right,
                                    isEnabled = it.canAccess!!
                                )
                            )
                        }

                    }
                },
                listIcon = ListIcon(
                    base64 =  IconConstructorHelper.generateInitialsIcon(
                        pending.contactName.toString(),
                        context,0).toBase64(),
                    accessibilityText = IconConstructorHelper.getInitialsFromText(pending.contactName.toString())
                ) , tag = pending
            )
        }
        return pendingItems

    }

    /**
     * Formats an amount with its currency using the display settings in coreModuleDataStore; it is
     * protected so subclass row mappers can reuse it.
     */
    protected fun getValue(
        transactionValue: Double?,
        transactionCurrency: String?
    ): String = transactionValue.formatToDisplay(
        coreModuleDataStore,
        transactionCurrency
    )

    /**
     * Clears the held filter, with the same effect as setFilter(null).
     */
    fun initFilter() {
        filters = null
    }

    fun getFilter(): GenericFilter? = this.filters

    fun setFilter(filter: GenericFilter?) {
        this.filters = filter
    }


    /**
     * Step output posted by privateMapToOutput, pairing the row data with the field rules and
     * statuses.
     */
    data class PendingDetailsInputFormData(
        var dataToFillScreen: PendingDetailsInputScreenMainInfo,
        var additionalInfo: PendingDetailsInputScreenAdditionalData
    ) : BaseOrchestratorStepOutput

    /**
     * pendingStatus is taken directly from the additional info's pendingStatus.
     */
    data class PendingDetailsInputScreenAdditionalData(
        var fieldRules: ArrayList<Field>?,
        val pendingStatus: List<GeneralStatus>?
    )


    /**
     * pendingEtransfersListInitial holds the mapped rows and is null when no view context was
     * available, while pendingList keeps the unmapped transfers.
     */
    data class PendingDetailsInputScreenMainInfo(
        var pendingEtransfersListInitial: List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>?,
        var currentOperation: String?,
        val operationsAvailable: List<String>?,
        val pendingList: List<PendingTransfers>?
    ): Serializable
}
