/*
 * Builds the notifications step output from the parsed body and lets the screen change channel
 * choices in that same body. mapToOutput reads getParsedBody and combines its first-login flag
 * with the data store. It gives each channel a label resource and posts either Content or Error on
 * _orchestratorStepOutput. The toggle methods edit the body's channels in place, so getFinalResult
 * serializes whatever the user last chose. Every channelIndex indexes straight into the body's
 * channel list, so an out-of-range index throws.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.notifications

import androidx.core.app.NotificationManagerCompat

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class WizardNotificationsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<NotificationsBody, BaseAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Only these ids get a label from mapChannelName, and only CHANNEL_ID_PUSH triggers the system
     * notification settings check.
     */
    companion object {
        const val CHANNEL_ID_SMS = 1
        const val CHANNEL_ID_EMAIL = 2
        const val CHANNEL_ID_PUSH = 5
    }

    open class NotificationsData(
        val flagIsFirstLogin: Boolean,
        val channels: List<NotificationChannel>?
    ) : BaseOrchestratorStepOutput

    /**
     * Mutable display copy of a body channel; channelResource holds a string resource id, or null
     * for an id not listed in the companion.
     */
    open class NotificationChannel(
        var channelId: Int = 0,
        var channelResource: Int? = null,
        var isChecked: Boolean = false
    )

    override fun mapToOutput() {
        var output: NotificationsData? = null
        var mapToOutputError = false

        /**
         * If there is no parsed body, output stays null and the Error branch below is posted with
         * errorData set to true.
         */
        getParsedBody()?.let { body ->
            val finalFlagFirstLogin =
                body.flagIsFirstLogin || coreModuleDataStore.userInformation.isStartWizardActive

            var finalChannels: List<NotificationChannel>? = null
            // A null channel list stays null in the output rather than becoming an empty list.
            body.channels?.let { channels ->
                finalChannels =
                    channels.map {
                        NotificationChannel(
                            channelId = it.channelId,
                            channelResource = mapChannelName(it.channelId),
                            isChecked = it.isChecked
                        )
                    }
            }

            output = NotificationsData(finalFlagFirstLogin, finalChannels)
        } ?: run {
            mapToOutputError = true
        }

        /**
         * output is assigned whenever mapToOutputError stays false, so the Error branch is reached
         * only when the body was null.
         */
        if (output != null && !mapToOutputError) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(output!!))
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(errorData = true))
        }
    }

    private fun mapChannelName(channelId: Int): Int? {
        return when (channelId) {
            CHANNEL_ID_SMS -> R.string.notifications_channelsSmsLabel
            CHANNEL_ID_EMAIL -> R.string.notifications_channelsEmailLabel
            CHANNEL_ID_PUSH -> R.string.notifications_channelsPushLabel
            else -> null
        }
    }

    open fun getFinalResult(): String {
        // Throws if no body has been parsed; otherwise it serializes the body with any in-place
        // changes from setChannelActive.
        return parseBodyToJson(getParsedBody()!!)
    }

    open fun setChannelActive(channelIndex: Int, checked: Boolean) {
        // Changes only the body and posts no new output, so observers see the change only after
        // mapToOutput runs again.
        getParsedBody()?.channels?.get(channelIndex)?.isChecked = checked
    }

    open fun canDeSelectChannel(channelIndex: Int): Boolean {
        /*
            If only one channel stays selected, not allow to deselect it
        */

        val allChannels = getParsedBody()?.channels

        val itemToCheckStatus = allChannels?.get(channelIndex)

        // Returns true only if some channel with a different id is still checked; for example,
        // with SMS checked and Email unchecked, asking about SMS leaves only Email, which is
        // unchecked, so the result is false. A missing body or channel list gives false.
        return allChannels?.filterNot { it.channelId == itemToCheckStatus?.channelId }
            ?.any { it.isChecked } ?: false
    }

    open fun isChannelTypePush(channelIndex: Int): Boolean {
        getParsedBody()?.channels?.get(channelIndex)?.let { item ->
            return item.channelId == CHANNEL_ID_PUSH
        }

        return false
    }

    /**
     * True only when push is being switched on while notifications are disabled for the app; with
     * no viewContext the comparison to true fails and the result is false.
     */
    open fun isNecessaryCheckNotificationSettings(channelIndex: Int, isChecked: Boolean): Boolean {
        getParsedBody()?.channels?.get(channelIndex)?.let { item ->
            if (item.channelId == CHANNEL_ID_PUSH
                && isChecked
                && viewContext?.let {
                    !NotificationManagerCompat.from(it).areNotificationsEnabled()
                } == true
            ) {
                return true
            }
        }

        return false
    }
}
