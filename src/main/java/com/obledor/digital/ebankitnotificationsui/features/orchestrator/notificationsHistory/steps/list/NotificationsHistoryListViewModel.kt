/*
 * Turns the parsed response of a notification history step into list UI state. mapToOutput
 * rebuilds the filter data and then posts either a Content model holding swipe list items or an
 * Empty alert. pageIndex, totalPages and itemsList hold the paging state shared by mapToOutput,
 * isLastPage and getPageIndexToQuery. Items from each response are appended to itemsList, so
 * resetData must be called before a fresh, non-paged query or the old rows stay in the list.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.toCounterValue
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.filters.objects.NotificationsHistoryFiltersData
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationActiveChannel

/**
 * Open class with protected hooks, so subclasses can change the page size, the counter text, the
 * icons and the empty state.
 */
open class NotificationsHistoryListViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, TRX03087AdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Stays null until the first parsed response arrives, then is rebuilt on every mapToOutput
     * call.
     */
    var filtersData: NotificationsHistoryFiltersData? = null
    /**
     * Set from outside this class, and it only selects which empty state getEmptyData builds.
     */
    var hasFiltersApplied = false
    /**
     * One-based page number of the last page requested, advanced only by getPageIndexToQuery.
     */
    protected var pageIndex = 1
    /**
     * Stays 0 until a response with results arrives, so isLastPage is true before then.
     */
    protected var totalPages = 0
    /**
     * Grows across pages, and the same list instance is handed to every posted Content model.
     */
    protected val itemsList = mutableListOf<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>()

    companion object {
        // Used as both the result key and the click key of the empty-state settings button.
        const val EMPTY_SETTINGS_BUTTON = "goToSettingsButton"

        // Default page size, returned by getPageSizeToQuery.
        const val PAGE_SIZE = 20

        // Joined with a source id to form a drawable name; for example, source 3 gives
        // "ic_notification_3".
        private const val NOTIFICATION_ICON_PREFIX = "ic_notification_"
    }

    /**
     * Posts nothing when the additional info cannot be parsed.
     */
    override fun mapToOutput() {
        getParsedAdditionalInfo()?.apply {
            val totalResults = notificationsAlertHistory.totalResults
            filtersData = NotificationsHistoryFiltersData(
                activeChannels = activeChannels,
                notificationsSources = notificationsSources,
                filters = filters,
                daysToSearch = notificationAlertHistoryDaysToSearch
            )

            if (totalResults > 0) {
                // Ceiling division: 45 results with a page size of 20 give (45 + 19) / 20 = 3
                // pages.
                totalPages = (notificationsAlertHistory.totalResults + getPageSizeToQuery() - 1) / getPageSizeToQuery()
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        NotificationHistoryListData(
                            totalResults = getNotificationsCounterValue(totalResults),
                            items = itemsList.apply {
                                // Appends to the rows already loaded, so each page adds to the
                                // list shown instead of replacing it.
                                addAll(notificationsAlertHistory.toSwipeItems(notificationsSources))
                            },
                            activeChannels = activeChannels,
                            notificationsSources = notificationsSources,
                            filters = filters
                        )
                    )
                )
            } else {
                // Taken for zero or negative totals; totalPages keeps its previous value here.
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Empty(getEmptyData())
                )
            }
        }
    }

    /**
     * True when there is no page after the current one, including when no results were ever
     * received.
     */
    open fun isLastPage() = (pageIndex >= totalPages)

    /**
     * Advances pageIndex as a side effect and returns the new page, or 0 when there are no more
     * pages; with totalPages 3, calls from page 1 return 2, then 3, then 0.
     */
    open fun getPageIndexToQuery(): Int {
        return if (pageIndex < totalPages) {
            pageIndex++
            pageIndex
        } else {
            0
        }
    }

    /**
     * totalPages is not reset here; the next mapToOutput with results recomputes it.
     */
    fun resetData() {
        pageIndex = 1
        itemsList.clear()
    }

    /**
     * Builds the localized counter text; when there is no viewContext, toDisplay receives null.
     */
    protected open fun getNotificationsCounterValue(totalResults: Int): String {
        return viewContext?.getString(
            R.string.myProfile_notificationHistoryNotificationNumber,
            totalResults.toCounterValue()
        ).toDisplay()
    }

    /**
     * Looks up the drawable named after the source id; returns null when there is no viewContext.
     */
    protected open fun getAlertTypeIcon(sourceId: Int): Int? {
        return viewContext?.run {
            String.format(
                "${NOTIFICATION_ICON_PREFIX}%s",
                sourceId
            ).resourceFromKey(this, ResourceType.DRAWABLE)
        }
    }

    /**
     * The filtered case shows only a message, while the unfiltered case adds a title and a button
     * that leads to the settings.
     */
    protected open fun getEmptyData(): EbkPageAlertData {
        return if (hasFiltersApplied) {
            EbkPageAlertData(
                alertType = EbkPageAlertType.Error,
                iconVisibility = true,
                iconIdRes = R.drawable.ic_warning_empty_large,
                messageAccessibilityText = viewContext?.getString(R.string.notificationHistory_filtersEmptyMessage),
                messageText = viewContext?.getString(R.string.notificationHistory_filtersEmptyMessage)
            )
        } else {
            EbkPageAlertData(
                alertType = EbkPageAlertType.Error,
                iconVisibility = true,
                iconIdRes = R.drawable.ic_warning_empty_large,
                null,
                titleText = viewContext?.getString(R.string.myProfile_notificationHistoryEmptyStateTitle),
                titleAccessibilityText = viewContext?.getString(R.string.myProfile_notificationHistoryEmptyStateTitle),
                messageAccessibilityText = viewContext?.getString(R.string.myProfile_notificationHistoryEmptyStateMessage),
                messageText = viewContext?.getString(R.string.myProfile_notificationHistoryEmptyStateMessage),
                buttonObj = EbkAlertButtonObj(
                    text = viewContext?.getString(R.string.myProfile_notificationHistoryEmptyStateButton).toDisplay(),
                    accessibilityText = viewContext?.getString(R.string.myProfile_notificationHistoryEmptyStateButton).toDisplay(),
                    alertResultKey = EMPTY_SETTINGS_BUTTON,
                    buttonClickKey = EMPTY_SETTINGS_BUTTON
                )
            )
        }
    }

    /**
     * Maps each content entry to one swipe row: date on top, subject in the middle and message
     * text at the bottom, with the message id as the tag.
     */
    protected open fun NotificationAlertHistory.toSwipeItems(
        sources: List<NotificationSource>
    ): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>> {
        return this.contents.map {
            EbkBaseSwipeDragNDropListItem(
                itemId = it.notificationId.toString(),
                itemContentData = EbkGenericListSwipeAdapterContentData(
                    middleLabel = TextLabel(value = it.subject),
                    topLabel = TextLabel(value = it.sentDateTime?.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short)),
                    bottomLabel = TextLabel(value = it.messageText)
                ),
                listIcon = ListIcon(
                    resourceId = getAlertTypeIcon(it.sourceId),
                    accessibilityText = sources.firstOrNull { source ->
                        it.sourceId == source.key
                    }?.value
                ),
                tag = it.messageId
            )
        }.toMutableList()
    }

    /**
     * Also used as the divisor in mapToOutput, so overriding it changes how totalPages is
     * computed.
     */
    open fun getPageSizeToQuery(): Int {
        return PAGE_SIZE
    }

    /**
     * Payload of the Content state: the formatted counter, the accumulated rows and the lists used
     * to build the filters.
     */
    open class NotificationHistoryListData(
        val totalResults: String,
        val items: List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>,
        val activeChannels: List<NotificationActiveChannel>,
        val notificationsSources: List<NotificationSource>,
        val filters: Filters
    ) : BaseOrchestratorStepOutput
}
