/*
 * Drives the global notification settings step: it turns the step's parsed data into expandable
 * group lists for the screen, and it tracks what the user edits so the changes can be saved.
 * mapToOutput builds the UI groups. While it does so it fills originalNotificationsList, with one
 * subscription request per source group, and clonedNotificationsList, a deep copy of it. Toggle
 * and limit edits change only the clone and report whether it now differs from the original.
 * updateSubscriptions sends the clone to the use case. On success it makes the clone the new
 * original and clears pendingNotificationLimitsToSave.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListSection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.util.replace
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestUpdateGlobalNotificationSubscription
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestUpdateSubscription
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateGlobalsNotificationsSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.subscriptions.UpdateGlobalsNotificationsSubscriptionsUseCase
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.Notification
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationFrequency
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationGroup
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationSourceGroup
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.limits.NotificationsGlobalLimits
import kotlinx.coroutines.launch

/**
 * Orchestrator step ViewModel whose parsed additional info is a NotificationsGlobalDTO; its only
 * remote call is the global subscriptions update use case.
 */
open class NotificationsGlobalViewModel(
    private val updateGlobalsNotificationsSubscriptionsUseCase: UpdateGlobalsNotificationsSubscriptionsUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, NotificationsGlobalDTO>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Content payload posted to the step output; it holds one EbkGroupListGroup per non-empty
     * source group.
     */
    open class NotificationsGlobalData(
        val notifications: List<EbkGroupListGroup>
    ) : BaseOrchestratorStepOutput

    // Original values
    var originalNotificationsList: ArrayList<RequestUpdateGlobalNotificationSubscription>? = null
    /**
     * Editable deep copy of originalNotificationsList, kept in the same order so that index i in
     * both lists refers to the same source group; only this copy is sent on save.
     */
    var clonedNotificationsList: List<RequestUpdateGlobalNotificationSubscription>? = null

    /**
     * Every frequency the step offers, captured in setupGlobalsNotification; getLimitInputData
     * narrows it to the ones a notification allows.
     */
    private var frequencies: List<NotificationFrequency>? = null
    /**
     * Cached by mapToOutput and read by the frequency and group lookups; while it is null, those
     * lookups return null.
     */
    private var parsedAdditionalInfo: NotificationsGlobalDTO? = null

    //region Outputs
    private val _updateGlobalsNotificationSubscriptionsOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    /**
     * Emits Loading, then either a success alert Content or an error alert Error for each save
     * started by updateSubscriptions.
     */
    val updateGlobalsNotificationSubscriptionsOutput: LiveData<ViewModelOutputUIModel<*, *, *>> =
        _updateGlobalsNotificationSubscriptionsOutput

    //endregion

    var pendingNotificationLimitsToSave: HashMap<Int, NotificationsGlobalLimits> = HashMap()

    fun addPendingToSaveNotificationLimit(limit: NotificationsGlobalLimits): NotificationsGlobalLimits {
        // Keyed by notification id, so a second limit for the same notification replaces the
        // first; a limit with no notification is stored under key 0.
        pendingNotificationLimitsToSave[limit.notification?.id ?: 0] = limit
        return limit
    }

    override fun mapToOutput() {
        // Must run before the mapping in setupGlobalsNotification, because createMenuButtonAction
        // reads this cache to name the current frequency.
        parsedAdditionalInfo = getParsedAdditionalInfo()
        setupGlobalsNotification()
    }

    //region Public methods
    protected open fun setupGlobalsNotification() {
        val parsedInfo = getParsedAdditionalInfo()

        // With no parsed info the step posts Error(true) and never builds the update lists, so
        // they stay as they were.
        if (parsedInfo != null) {
            // Stored before the mapping so that getLimitInputData can filter it later.
            frequencies = parsedInfo.notificationsFrequencies

            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    NotificationsGlobalData(
                        parsedInfo.notificationsGlobal.mapToEbkGroupListGroup()
                    )
                )
            )
        } else {
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Error(true)
            )
        }
    }

    // This method is used to update the notification when user is editing it
    open fun onNotificationChanged(notification: Notification, isChecked: Boolean): Boolean {
        // Mutates the shared Notification instance, which is also the tag of its list item, so
        // later lookups see the edited state.
        notification.isSubscribed = isChecked
        // Unchecking drops the chosen frequency; checking keeps whatever frequency was already
        // set.
        notification.frequencyId = if (isChecked) notification.frequencyId else null

        // Builds the request from the state just written; because the switch state is passed in,
        // operator, frequency and value are nulled when the switch is off.
        val notificationToUpdate = setupRequestUpdateSubscription(notification, isChecked).run {
            copy(isActive = isChecked)
        }
        // Every source group's list goes through replace with a predicate on notificationId, so
        // the change reaches whichever group holds that notification; the clone's list is
        // reassigned and the original is left alone.
        clonedNotificationsList?.forEach { subscription ->
            subscription.subscriptionNotifications = subscription.subscriptionNotifications.replace(
                notificationToUpdate
            ) { it.notificationId == notification.id }
        }

        var hasDifferences = false
        // Compares the groups index by index, using List equality, which checks the elements
        // pairwise with equals. A single differing group is enough to return true, for example
        // when a user switches a notification on and then off again and the clone matches the
        // original once more.
        originalNotificationsList?.forEachIndexed { index, originalCompany ->
            val originalList = originalCompany.subscriptionNotifications
            // If the clone is null, clonedList is null and never equals a real original list, so
            // any existing group counts as a difference.
            val clonedList = clonedNotificationsList?.get(index)?.subscriptionNotifications
            if (originalList != clonedList) {
                hasDifferences = true
            }
        }

        return hasDifferences
    }

    // This method is used to update the notification limits
    open fun onNotificationChanged(limits: NotificationsGlobalLimits): Boolean {
        // Returns false when the limits carry no notification; otherwise it copies the selected
        // frequency id (null if none is selected) and reuses the toggle path with the
        // notification's current subscription state.
        return limits.notification?.let {
            it.frequencyId = limits.frequency?.id
            onNotificationChanged(it, it.isSubscribed)
        } ?: false
    }

    open fun getLimitInputData(item: EbkGroupListItem): NotificationsGlobalLimits {
        // Assumes the item came from setupEbkGroupListItem, which stores the Notification as the
        // tag; any other tag type throws a ClassCastException here.
        val notification = item.tag as Notification
        val frequency =
            parsedAdditionalInfo?.notificationsFrequencies?.firstOrNull { it.id == notification.frequencyId }
        // Keeps the offered frequencies whose id appears in the notification's own frequency list
        // after toInt; e.g. offered ids 1, 2, 3 and allowed [1, 3] give frequencies 1 and 3.
        val currentLimits =
            frequencies?.filter { notification.frequencies.map { frequency -> frequency.toInt() }.contains(it.id) }

        return NotificationsGlobalLimits(
            notification = notification,
            frequencies = currentLimits,
            frequency = frequency
        )
    }

    open fun getEbkGroupListItem(not: Notification): EbkGroupListItem {
        // Finds the first source group that contains a notification with the same id; when none
        // matches, the item is built with a null group and gets no menu button.
        val groupSelected = parsedAdditionalInfo?.notificationsGlobal?.firstOrNull {
            it.groups.any { notificationGroup ->
                notificationGroup.notifications.any { notification ->
                    notification.id == not.id
                }
            }
        }

        return setupEbkGroupListItem(groupSelected, not)
    }
    //endregion

    //region Mapper methods
    protected open fun List<NotificationSourceGroup>?.mapToEbkGroupListGroup(): List<EbkGroupListGroup> {

        val notificationsGlobalData = mutableListOf<EbkGroupListGroup>()

        // Initialize update lists
        initUpdateLists()

        // Removes group if the group has no notifications
        val groupList = removeItemsEmpty(this)

        // Works on the filtered list, so index 0, the only group that starts expanded, is the
        // first source group that has notification groups.
        groupList?.forEachIndexed { index, notificationSourceGroup ->
            val sections = arrayListOf<EbkGroupListSection>()
            // Collects one request per notification across all of this source's groups; these
            // become the group's entry in the update lists.
            val itemsRequestUpdate = arrayListOf<RequestUpdateSubscription>()
            notificationSourceGroup.groups.forEach { notificationGroup ->
                val items = arrayListOf<EbkGroupListItem>()
                notificationGroup.notifications.forEach { notification ->
                    items.add(setupEbkGroupListItem(notificationSourceGroup, notification))
                    itemsRequestUpdate.add(
                        setupRequestUpdateSubscription(
                            notification,
                            notification.isSubscribed
                        )
                    )
                }
                sections.add(setupEbkGroupListSection(notificationGroup, items))
            }
            notificationsGlobalData.add(
                setupEbkGroupListGroup(
                    name = notificationSourceGroup.name,
                    description = if (notificationSourceGroup.sourceId == GENERIC_GROUP_ID ||
                        notificationSourceGroup.sourceId == SECURITY_GROUP_ID
                    ) {
                        viewContext?.getString(R.string.myProfile_notificationsGlobalMandatoryDescription)
                    } else {
                        null
                    },
                    sections = sections,
                    isExpanded = index == 0
                )
            )

            // Called once per source group in display order, so the update lists line up with the
            // index order used by onNotificationChanged.
            prepareUpdateLists(notificationSourceGroup.sourceId, itemsRequestUpdate)
        }

        return notificationsGlobalData
    }

    private fun removeItemsEmpty(notificationSourceGroups: List<NotificationSourceGroup>?): List<NotificationSourceGroup>? {
        // A null input stays null, so the mapping loop is skipped and an empty group list is
        // returned.
        return notificationSourceGroups?.filter { it.groups.isNotEmpty() }
    }

    private fun initUpdateLists() {
        // Reuses the existing ArrayList instance when there is one, and clears it instead of
        // replacing it.
        if (originalNotificationsList == null) {
            originalNotificationsList = arrayListOf()
        }
        originalNotificationsList?.clear()
        clonedNotificationsList = emptyList()
    }

    protected open fun prepareUpdateLists(sourceId: Int, itemsRequestUpdate: ArrayList<RequestUpdateSubscription>) {
        val originalRequestUpdate = RequestUpdateGlobalNotificationSubscription(
            accountNumber = null,
            sourceId = sourceId,
            subscriptionNotifications = itemsRequestUpdate
        )

        originalNotificationsList?.add(originalRequestUpdate)

        // The clone is rebuilt from the whole original after each group is added, so after the
        // last group it holds a copy of every group.
        clonedNotificationsList = setupCloneNotificationList(originalNotificationsList)
    }

    open fun setupCloneNotificationList(originalNotificationsList: ArrayList<RequestUpdateGlobalNotificationSubscription>?): List<RequestUpdateGlobalNotificationSubscription> {
        // Throws if the list is null; the mapping path avoids that because initUpdateLists always
        // creates it first. Each entry and request is built anew, so later reassignments on the
        // clone never touch the original.
        return originalNotificationsList!!.map {
            RequestUpdateGlobalNotificationSubscription(
                accountNumber = it.accountNumber,
                sourceId = it.sourceId,
                subscriptionNotifications = it.subscriptionNotifications.map { subscription ->
                    RequestUpdateSubscription(
                        notificationId = subscription.notificationId,
                        isActive = subscription.isActive,
                        operatorId = subscription.operatorId,
                        frequencyId = subscription.frequencyId,
                        value = subscription.value
                    )
                }
            )
        }
    }

    protected open fun setupEbkGroupListItem(group: NotificationSourceGroup?, not: Notification): EbkGroupListItem {
        return EbkGroupListItem(
            id = not.id,
            label = not.name,
            note = setNote(not),
            button = createMenuButtonAction(group, not),
            isChecked = isChecked(not),
            isEnable = !not.isMandatory,
            tag = not
        )
    }

    protected open fun setupEbkGroupListSection(group: NotificationGroup, items: ArrayList<EbkGroupListItem> ) =
        EbkGroupListSection(
            id = group.id,
            sectionTitle = group.name,
            items = items
        )

    protected open fun setupEbkGroupListGroup(name: String, description: String?, sections: ArrayList<EbkGroupListSection>, isExpanded: Boolean) =
        EbkGroupListGroup(
            sectionTitle = name,
            sectionDescription = description,
            sections = sections,
            isExpanded = isExpanded
        )

    /**
     * isActive follows notification.isSubscribed, not the switch flag; the flag only decides
     * whether operator, frequency and value are kept or set to null.
     */
    private fun setupRequestUpdateSubscription(notification: Notification, isSwitchChecked: Boolean): RequestUpdateSubscription =
        RequestUpdateSubscription(
            notificationId = notification.id,
            isActive = notification.isSubscribed,
            operatorId = if (isSwitchChecked) notification.operatorId else null,
            frequencyId = if (isSwitchChecked) notification.frequencyId else null,
            value = if (isSwitchChecked) notification.value else null
        )

    private fun setNote(notification: Notification) =
        if (notification.isMandatory) {
            // Returns null when there is no view context, the same as for a notification that is
            // not mandatory.
            viewContext?.getString(R.string.myProfile_notificationsMandatoryLabel)
        } else {
            null
        }

    private fun isChecked(notification: Notification) =
        if (notification.isMandatory) true else notification.isSubscribed

    private fun createMenuButtonAction(notificationSourceGroup: NotificationSourceGroup?,
                                       notification: Notification): String? {
        // A button appears only for generic-group (id 5) notifications that list at least one
        // frequency; every other case returns null.
        return if (notificationSourceGroup?.sourceId == GENERIC_GROUP_ID &&
            notification.frequencies.isNotEmpty()
        ) {
            StringBuilder().run {
                // Looks up the currently chosen frequency by id; with no frequencyId, or no match,
                // nothing is appended.
                val currentFrequencyNotification = parsedAdditionalInfo?.notificationsFrequencies?.firstOrNull { it.id == notification.frequencyId }
                currentFrequencyNotification?.let {
                    append(it.name)
                }

                val actionDescription = this.toString().trim()

                // For example, a chosen frequency named " Daily " becomes "Daily"; a missing or
                // blank name falls back to the set-limits label.
                if (actionDescription.isNotBlank()) {
                    actionDescription
                } else {
                    viewContext?.getString(R.string.myProfile_notificationsSetLimitsLabel)
                }
            }
        } else {
            null
        }
    }
    //endregion

    //region Use cases
    open fun updateSubscriptions() {
        // Loading is posted before the clone is checked, so the UI enters its loading state as
        // soon as the call is made.
        _updateGlobalsNotificationSubscriptionsOutput.postValue(ViewModelOutputUIModel.Loading)
        clonedNotificationsList?.let { requestUpdateGlobalNotificationSubscription ->
            viewModelScope.launch {
                val serviceInput = UpdateGlobalsNotificationsSubscriptionServiceInput(requestUpdateGlobalNotificationSubscription)
                when (val eitherResult = updateGlobalsNotificationsSubscriptionsUseCase.invoke(serviceInput)) {
                    is UseCaseResult.Success -> {
                        // Any non-null result counts as a saved request, whatever its value; only
                        // a null result leads to the error alert.
                        val isSuccess = (eitherResult.data as GenericOutput).result
                        if (isSuccess != null) {
                            // Deep-copies the clone into a new original, so later comparisons in
                            // onNotificationChanged run against the saved state and report no
                            // differences until the next edit.
                            originalNotificationsList = ArrayList(clonedNotificationsList!!.map { subscription ->
                                RequestUpdateGlobalNotificationSubscription(
                                    accountNumber = subscription.accountNumber,
                                    sourceId = subscription.sourceId,
                                    subscriptionNotifications = subscription.subscriptionNotifications.map { sub -> RequestUpdateSubscription(
                                        notificationId = sub.notificationId,
                                        isActive = sub.isActive,
                                        operatorId = sub.operatorId,
                                        frequencyId = sub.frequencyId,
                                        value = sub.value)
                                    }
                                )
                            })
                            // Limits collected before the save are dropped once the server has
                            // accepted them.
                            pendingNotificationLimitsToSave.clear()
                            _updateGlobalsNotificationSubscriptionsOutput.postValue(
                                ViewModelOutputUIModel.Content(getSaveSubscriptionsSuccessAlertData())
                            )
                        } else {
                            _updateGlobalsNotificationSubscriptionsOutput.postValue(
                                ViewModelOutputUIModel.Error(
                                    errorData = getSaveSubscriptionsErrorAlertData()
                                )
                            )
                        }
                    }
                    is UseCaseResult.Error -> {
                        val uceError = eitherResult.error as UseCaseError
                        // The use case error is not inspected; every failure shows the same
                        // generic error alert.
                        _updateGlobalsNotificationSubscriptionsOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                errorData = getSaveSubscriptionsErrorAlertData()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The message and the accessibility text share one string; both are null without a view
     * context.
     */
    open fun getSaveSubscriptionsSuccessAlertData() =
        EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            messageAccessibilityText = viewContext?.getString(R.string.myProfile_notificationsSuccessMessage),
            messageText = viewContext?.getString(R.string.myProfile_notificationsSuccessMessage)
        )

    /**
     * Posted for a null save result and for any use case error alike.
     */
    open fun getSaveSubscriptionsErrorAlertData() =
        EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            messageText = viewContext?.getString(R.string.myProfile_notificationsErrorMessage),
            messageAccessibilityText = viewContext?.getString(R.string.myProfile_notificationsErrorMessage)
        )
    //endregion

    companion object {
        // Source id of the generic group, the only group whose items get a frequency or limits
        // button, and one of the two that get the mandatory description.
        private const val GENERIC_GROUP_ID = 5
        // Source id of the security group, which shares the mandatory description with the generic
        // group.
        private const val SECURITY_GROUP_ID = 2
    }
}
