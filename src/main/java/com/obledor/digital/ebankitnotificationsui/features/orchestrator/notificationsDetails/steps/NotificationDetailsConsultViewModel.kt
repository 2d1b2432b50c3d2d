/*
 * Turns the parsed additional info of a notification-details step into one screen model: an icon
 * chosen by the alert's source id, a title from its type name, and an ordered label-to-value map
 * of the alert's date, source, channel and message. mapToOutput drives it by calling
 * getSourceTypeIcon and getNotificationDetailsContent and posting the result as Content. Both
 * helpers are protected open, so a subclass can change the icon lookup or the rows. Labels and
 * icons are resolved through viewContext.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails.steps

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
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
import com.obledor.digital.ebankitnotificationsui.R

open class NotificationDetailsConsultViewModel(
    navigationUiInformation: NavigationUiInformation, coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, TRX03088AdditionalInfo>(
    navigationUiInformation, coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Posts nothing when getParsedAdditionalInfo returns null. Otherwise each null field of the
     * alert leaves its part of the model null or absent.
     */
    override fun mapToOutput() {
        getParsedAdditionalInfo()?.run {
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    NotificationsDetailsData(
                        messageTypeIcon = ListIcon(
                            resourceId = notificationAlertDetail?.sourceId?.let {
                                getSourceTypeIcon(it)
                            },
                            accessibilityText = notificationAlertDetail?.source
                        ),
                        messageType = notificationAlertDetail?.type?.name,
                        notificationDetails = getNotificationDetailsContent(
                            notificationAlertDetail
                        )
                    )
                )
            )
        }
    }

    /**
     * A null alert gives an empty map. Rows are added only for non-null fields, and mutableMapOf
     * keeps insertion order, so rows show as date, source, channel, message.
     */
    protected open fun getNotificationDetailsContent(notificationAlertDetail: NotificationAlertDetail?): Map<String, String> {
        notificationAlertDetail?.let {
            val notificationDetailsContent: MutableMap<String, String> = mutableMapOf()
            it.date?.let {
                // The date is reformatted in the short date-and-time style through
                // coreModuleDataStore rather than shown as received.
                notificationDetailsContent.put(
                    viewContext?.getString(R.string.myProfile_notificationHistoryDateLabel).toDisplay(),
                    it.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short).toDisplay()
                )
            }

            // The source text goes under the type label, while the type's own name is used only as
            // messageType in mapToOutput.
            it.source?.let {
                notificationDetailsContent.put(
                    viewContext?.getString(R.string.myProfile_notificationHistoryTypeLabel).toDisplay(),
                    it
                )
            }

            it.channel?.let {
                notificationDetailsContent.put(
                    viewContext?.getString(R.string.myProfile_notificationHistoryChannelLabel).toDisplay(),
                    it
                )
            }

            it.message?.let {
                notificationDetailsContent.put(
                    viewContext?.getString(R.string.myProfile_notificationHistoryMessageLabel).toDisplay(),
                    it
                )
            }

            return notificationDetailsContent
        }
        return mutableMapOf()
    }

    /**
     * Builds a drawable name from the prefix and the id, so sourceId 7 gives
     * ic_notification_detail_7, and resolves it with resourceFromKey. With no viewContext the
     * result is 0.
     */
    protected open fun getSourceTypeIcon(sourceId: Int) = viewContext?.let {
        (NOTIFICATION_ICON_PREFIX + sourceId).resourceFromKey(
            it,
            ResourceType.DRAWABLE
        )
    } ?: 0

    companion object {
        private const val NOTIFICATION_ICON_PREFIX = "ic_notification_detail_"
    }

    /**
     * Screen model for this step. Every field has a default, so it can be built with no arguments.
     */
    open class NotificationsDetailsData(
        val messageTypeIcon: ListIcon? = null,
        val messageType: String? = null,
        val notificationDetails: Map<String, String> = mutableMapOf()
    ) : BaseOrchestratorStepOutput
}
