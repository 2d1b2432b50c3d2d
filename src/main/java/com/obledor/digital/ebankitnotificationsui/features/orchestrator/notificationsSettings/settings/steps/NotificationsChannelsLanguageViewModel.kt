/*
 * Prepares the notification settings step, covering active channels and preferred language, and
 * saves the customer's changes to both. mapToOutput reads the parsed step data and marks each
 * channel active or inactive. It also builds the language picker items and sets the original and
 * selected language, then posts the step content. Changes are detected by comparing the edited
 * channel list with a snapshot copy, and the selected language's ISO code with the original one.
 * saveCustomerPreferences starts one or two service calls and counts their replies, so that
 * updateCustomerOutput gets one combined Error or Content once the expected replies are in.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.settings.steps

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateCustomerChannelsInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateCustomerLanguageInput
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.customer.UpdateCustomerChannelsUseCase
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.customer.UpdateCustomerLanguageUseCase
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationActiveChannel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationLanguage
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationsCustomerLanguage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Extends the orchestrator step base, which supplies getParsedAdditionalInfo, viewContext,
 * coreConfigurations and _orchestratorStepOutput used below.
 */
open class NotificationsChannelsLanguageViewModel(
    protected val updateCustomerChannelsUseCase: UpdateCustomerChannelsUseCase,
    protected val updateCustomerLanguageUseCase: UpdateCustomerLanguageUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<BaseBody, NotificationChannelLanguageDTO>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {

    /**
     * Holds the channel objects whose flags getUpdatedChannels changes and getChannelIdsToSave
     * reads; it is null until mapToOutput has run.
     */
    var originalChannelsList: List<NotificationActiveChannel>? = null
    /**
     * Snapshot copy of originalChannelsList, rebuilt after loading and after each successful
     * channel save; onChannelChanged compares against it.
     */
    var clonedChannelsList: List<NotificationActiveChannel>? = null

    /**
     * The language that was last loaded or last saved; onLanguageChanged compares its ISO code
     * with mSelectedLanguage.
     */
    private var mOriginalLanguage: NotificationLanguage? = null
    var mSelectedLanguage: NotificationLanguage? = null
    /**
     * Reset to 0 by saveCustomerPreferences and raised once per reply; compared with
     * numberOfServicesToSave.
     */
    private var numberOfAnsweredServices = 0
    /**
     * Set by any failed reply in the current save round, so a later successful reply still ends in
     * Error.
     */
    private var hasFailedSave = false
    var numberOfServicesToSave = 0

    fun getSelectedLanguage(): NotificationLanguage? = mSelectedLanguage

    fun setSelectedLanguage(notificationLanguage: NotificationLanguage) {
        mSelectedLanguage = notificationLanguage
    }

    protected var isRunningOnTest = Pair(false, false) //Pair(first -> true if is running on Test, second -> true if is to Error)

    /**
     * Separate from the step output: it carries Loading, then the save result alert as Error or
     * Content.
     */
    private val _updateCustomerOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> =
        SingleLiveEvent()
    val updateCustomerOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _updateCustomerOutput


    /**
     * Must run before saving: it fills originalChannelsList, clonedChannelsList and, through
     * mapToEbkPickerViewList, the original and selected language.
     */
    override fun mapToOutput() {

        getParsedAdditionalInfo()?.let {
            // A channel is active only if the preferences hold an entry with the same channelId;
            // the name is empty if the id has no label or viewContext is null.
            it.notificationsActiveChannels?.forEach { channel ->
                channel.isActive = it.notificationsPreferencesChannel
                    ?.find { it.channelId == channel.id } != null

                channel.name =
                    mapChannelName(channelId = channel.id)?.let { nameRes ->
                        viewContext?.getString(nameRes)
                    }.orEmpty()

                channel.isEnable = true
            }

            originalChannelsList = it.notificationsActiveChannels.orEmpty()
            // Runs before the copy below, so the snapshot already holds the isEnable flags it
            // sets.
            getUpdatedChannels()

            clonedChannelsList = originalChannelsList!!.map { channel ->
                NotificationActiveChannel(
                    id = channel.id,
                    name = channel.name,
                    isActive = channel.isActive,
                    isEnable = channel.isEnable
                )
            }

            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    NotificationsChannelsLanguageData(
                        channels = it.notificationsActiveChannels.orEmpty(),
                        languages = mapToEbkPickerViewList(
                            notificationLanguages = it.notificationLanguages,
                            customerPreferencesLanguage = it.customerPreferencesLanguage
                        )
                    )
                )
            )

        } ?: run {
            // No parsed step data: posts Error(true) and leaves the lists and languages unset.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Error(true)
            )
        }
    }

    /**
     * Picker ids are list positions. For example, languages [en, pt] with culture "pt" give items
     * 0 (not selected) and 1 (selected), and mOriginalLanguage becomes pt.
     */
    protected open fun mapToEbkPickerViewList(
        notificationLanguages: List<NotificationLanguage>?,
        customerPreferencesLanguage: NotificationsCustomerLanguage?
    ): List<EbkPickerViewItem> {
        val list = arrayListOf<EbkPickerViewItem>()

        notificationLanguages?.forEachIndexed { index, lang ->
            list.add(
                EbkPickerViewItem(
                    id = index,
                    label1 = lang.description,
                    isSelected = customerPreferencesLanguage?.culture == lang.isoCode,
                    tag = lang
                )
            )
        }

        // If no language matches the culture, mOriginalLanguage becomes null and mSelectedLanguage
        // keeps its earlier value.
        mOriginalLanguage =
            notificationLanguages?.firstOrNull { it.isoCode == customerPreferencesLanguage?.culture }
        mOriginalLanguage?.let {
            // A new object, so that later changes to the selection don't alter mOriginalLanguage.
            mSelectedLanguage = NotificationLanguage(
                it.isoCode,
                it.description
            )
        }
        return list
    }

    /**
     * Returns a string resource for the three known ids and null for any other.
     */
    protected open fun mapChannelName(channelId: Int): Int? =
        when (channelId) {
            CHANNEL_ID_SMS -> R.string.notifications_channelsSmsLabel
            CHANNEL_ID_EMAIL -> R.string.notifications_channelsEmailLabel
            CHANNEL_ID_PUSH -> R.string.notifications_channelsPushLabel
            else -> null
        }

    /**
     * True if either the language or the channels differ from what was last loaded or saved.
     */
    fun onCheckUpdate(): Boolean =
        onLanguageChanged() || onChannelChanged()

    fun saveCustomerPreferences() {
        val canSaveChannels = onChannelChanged()
        val canSaveLanguage = onLanguageChanged()

        // Each save call that gets a reply increments numberOfAnsweredServices. The shared
        // Content/Error is posted only when the count reaches this total. For example, if both
        // changed, the total is 2: the first reply brings the count to 1 and posts nothing, and
        // the second brings it to 2 and posts the outcome. Content is posted only if no reply
        // failed.
        numberOfServicesToSave = when {
            // Must be set before either call starts, since countReply compares against it on each
            // reply; with nothing changed the total is 0 and no call is made.
            canSaveChannels && canSaveLanguage -> 2
            !canSaveChannels && !canSaveLanguage -> 0
            else -> 1
        }
        numberOfAnsweredServices = 0
        hasFailedSave = false

        if (canSaveChannels) {
            saveCustomerChannels()
        }
        if (canSaveLanguage) {
            saveCustomerLanguage()
        }
    }

    private fun onChannelChanged(): Boolean {
        // Also reports a change when originalChannelsList is null. Otherwise it is a list ==
        // comparison, so the result follows NotificationActiveChannel's equality.
        return !(originalChannelsList != null && originalChannelsList == clonedChannelsList)
    }

    private fun onLanguageChanged(): Boolean {
        // Compares only ISO codes; if both are null, there is no change.
        return mSelectedLanguage?.isoCode != mOriginalLanguage?.isoCode
    }

    open fun saveCustomerChannels() {
        // Loading is posted before any reply, once for each started call.
        _updateCustomerOutput.postValue(ViewModelOutputUIModel.Loading)

        viewModelScope.launch {
            // After setIsRunningOnTest, a fixed Error or Content is posted first, chosen by the
            // second flag; the service call below still runs.
            if (isRunningOnTest.first) {
                if (isRunningOnTest.second) {
                    _updateCustomerOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            getSaveSubscriptionsErrorAlertData()
                        )
                    )
                } else {
                    _updateCustomerOutput.postValue(
                        ViewModelOutputUIModel.Content(
                            getSaveSubscriptionsSuccessAlertData()
                        )
                    )
                }
            }

            // If the call takes longer than readTimeout, the result is null and the block below is
            // skipped. The call is then counted as a failed reply.
            withTimeoutOrNull(coreConfigurations.apiConfigurations.readTimeout.toLong()) {
                // The use case runs on the IO dispatcher; the timeout applies around it.
                withContext(Dispatchers.IO) {
                    updateCustomerChannelsUseCase(UpdateCustomerChannelsInput(getChannelIdsToSave()))
                }
            }?.let { result ->

                when (result) {
                    is UseCaseResult.Success -> {
                        // A Success whose inner result is null is treated as a failure in the
                        // branch below.
                        val output = result.data.result
                        output?.let {
                            countReply(failed = false)

                            //channels
                            clonedChannelsList = originalChannelsList!!.map { channel ->
                                NotificationActiveChannel(
                                    id = channel.id,
                                    name = channel.name,
                                    isActive = channel.isActive,
                                    isEnable = channel.isEnable
                                )
                            }
                        } ?: run {
                            // Raises the count and posts Error straight away, without checking
                            // numberOfServicesToSave.
                            numberOfAnsweredServices++
                            hasFailedSave = true
                            _updateCustomerOutput.postValue(
                                ViewModelOutputUIModel.Error(
                                    getSaveSubscriptionsErrorAlertData()
                                )
                            )
                        }
                    }

                    is UseCaseResult.Error -> {
                        val errorMessage = result.error
                        // The error detail is read but not used; the reply counts as failed.
                        countReply(failed = true)
                    }
                }
            } ?: run {
                countReply(failed = true)
            }
        }
    }

    /**
     * Counts one save reply. When the last expected reply is in, Content is posted only if no
     * reply failed, else Error.
     */
    private fun countReply(failed: Boolean) {
        // For example, with a total of 2 and the first reply failed, the second reply posts Error
        // even if it succeeded.
        numberOfAnsweredServices++
        if (failed) hasFailedSave = true
        if (numberOfServicesToSave == numberOfAnsweredServices) {
            _updateCustomerOutput.postValue(
                if (hasFailedSave) ViewModelOutputUIModel.Error(
                    getSaveSubscriptionsErrorAlertData()
                ) else ViewModelOutputUIModel.Content(
                    getSaveSubscriptionsSuccessAlertData()
                )
            )
        }
    }

    open fun saveCustomerLanguage() {
        // Without a selected language, no call is made, but the reply count still goes up by one.
        mSelectedLanguage?.let { language ->
            _updateCustomerOutput.postValue(ViewModelOutputUIModel.Loading)

            viewModelScope.launch {
                if (isRunningOnTest.first) {
                    if (isRunningOnTest.second) {
                        _updateCustomerOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                getSaveSubscriptionsErrorAlertData()
                            )
                        )
                    } else {
                        _updateCustomerOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                getSaveSubscriptionsSuccessAlertData()
                            )
                        )
                    }
                }

                withTimeoutOrNull(coreConfigurations.apiConfigurations.readTimeout.toLong()) {
                    withContext(Dispatchers.IO) {
                        // Sends only the ISO code of the selected language.
                        updateCustomerLanguageUseCase(UpdateCustomerLanguageInput(language.isoCode))
                    }
                }?.let { result ->

                    when (result) {
                        is UseCaseResult.Success -> {
                            val output = result.data.result
                            output?.let {
                                countReply(failed = false)

                                // The saved language becomes the new original, and the selection
                                // is replaced with a copy, so onLanguageChanged is false
                                // afterwards.
                                mOriginalLanguage = mSelectedLanguage

                                mOriginalLanguage?.let {
                                    mSelectedLanguage =
                                        NotificationLanguage(it.isoCode, it.description)
                                }
                            } ?: run {
                                numberOfAnsweredServices++
                                hasFailedSave = true
                                _updateCustomerOutput.postValue(
                                    ViewModelOutputUIModel.Error(getSaveSubscriptionsErrorAlertData())
                                )
                            }

                        }

                        is UseCaseResult.Error -> {
                            val errorMessage = result.error
                            countReply(failed = true)
                        }
                    }
                } ?: run {
                    countReply(failed = true)
                }
            }
        } ?: run {
            numberOfAnsweredServices++
        }
    }

    /**
     * Collects ids in list order from active channels only. For example, with SMS and push active
     * and email inactive, it gives [1, 5]. The list is empty if the channels are not loaded.
     */
    private fun getChannelIdsToSave(): List<Int> {
        val result: ArrayList<Int> = arrayListOf()
        originalChannelsList?.let {
            for (item in it) {
                if (item.isActive) {
                    result.add(item.id)
                }
            }
        }
        return result
    }

    /**
     * Title and message use the same string; both are null when viewContext is null.
     */
    open fun getSaveSubscriptionsSuccessAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.myProfile_notificationsSuccessMessage),
            messageText = viewContext?.getString(R.string.myProfile_notificationsSuccessMessage)
        )
    }

    open fun getSaveSubscriptionsErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.myProfile_notificationsErrorMessage),
            messageText = viewContext?.getString(R.string.myProfile_notificationsErrorMessage)
        )
    }

    /**
     * When exactly one channel is active, that channel's isEnable is set to false; otherwise every
     * channel whose isEnable is false is set back to true. For example, active flags [true, false,
     * false] disable the first channel. [true, true, false] leaves all three enabled.
     */
    fun getUpdatedChannels(): List<NotificationActiveChannel> {
        val enabledChannels = originalChannelsList?.count { it.isActive == true }

        if (enabledChannels == 1) {
            originalChannelsList?.find { it.isActive == true }?.isEnable = false
        } else {
            originalChannelsList?.filter { it.isEnable == false }?.forEach {
                it.isEnable = true
            }
        }

        return originalChannelsList ?: emptyList()
    }

    /**
     * Sets the first flag to true and the second to isToError; the flags are read by both save
     * methods.
     */
    fun setIsRunningOnTest(isToError: Boolean) {
        isRunningOnTest = Pair(true, isToError)
    }

    /**
     * Step content posted by mapToOutput: the channel objects and the language picker items.
     */
    open class NotificationsChannelsLanguageData(
        val channels: List<NotificationActiveChannel>,
        val languages: List<EbkPickerViewItem>
    ) : BaseOrchestratorStepOutput

    /**
     * Channel ids that mapChannelName turns into label resources.
     */
    companion object {
        const val CHANNEL_ID_SMS = 1
        const val CHANNEL_ID_EMAIL = 2
        const val CHANNEL_ID_PUSH = 5
    }
}
