/*
 * Drives one orchestrator step that shows an account's notification subscriptions, lets the user
 * switch each one on or off or give it limits, and saves the result. mapToOutput parses the step's
 * additional info, then builds and posts the accounts, the group picker data and the notification
 * groups. While building the groups, mapToEbkGroupListGroup records each notification's state in
 * originalNotificationsList and copies it into clonedNotificationsList. Edits change only the
 * clone, and each edit reports whether the clone now differs from the original.
 * updateSubscriptions sends the clone and, on success, makes it the new original. Limit edits that
 * are not yet saved are held per notification id and take precedence in the rows and button texts
 * until a save succeeds.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitaccountgroups.features.remote.objects.AccountingGroupsListDTO
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListSection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.replace
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapProductsToLinkedMap
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.sortByProductsTypeAndOrder
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestUpdateSubscription
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateAccountSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.subscriptions.UpdateAccountSubscriptionsUseCase
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.limits.NotificationsAccountLimits
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.Notification
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationFrequency
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationGroup
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationOperator
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationSourceGroup
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * Extends the orchestrator step base with the BaseBody body type and NotificationsAccountDTO as
 * the additional-info type. The subscription update use case is the only dependency it calls
 * directly.
 */
open class NotificationsAccountViewModel(
    private val updateAccountSubscriptionsUseCase: UpdateAccountSubscriptionsUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, NotificationsAccountDTO>(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * notificationsProductsWidgetViewId lives in the companion, so it is one mutable value shared
     * by every instance. getAccounts uses it as the key into the per-component product lists.
     */
    companion object {
        private const val BUTTON_TEXT_SEPARATOR = ","
        var notificationsProductsWidgetViewId: String = ""
    }

    /**
     * Set on every mapToOutput call. When it is null, the step posts an Error output,
     * refreshSubscriptions yields an empty list and no button text can find stored limits.
     */
    var additionalInfo: NotificationsAccountDTO? = null

    /**
     * The baseline subscription state, as last loaded or last saved successfully. Edits are
     * compared against it to decide whether anything changed.
     */
    var originalNotificationsList:ArrayList<RequestUpdateSubscription> = arrayListOf()
    /**
     * The working copy of the subscription state. onNotificationChanged edits it and
     * updateSubscriptions sends it. While it is null, saving does nothing and edits leave it null.
     */
    var clonedNotificationsList:List<RequestUpdateSubscription>? = emptyList()

    /**
     * The original list is cleared first because mapToEbkGroupListGroup skips ids it already
     * holds. Without the clear, state from earlier data would survive a reload.
     */
    override fun mapToOutput() {
        originalNotificationsList.clear()
        additionalInfo = getParsedAdditionalInfo()
        mapToNotificationAccData()
    }



    /**
     * Backed by SingleLiveEvent, so each loading, content or error result is delivered as a
     * one-off event.
     */
    protected var _getAccountSubscriptionsOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val getAccountSubscriptionsOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _getAccountSubscriptionsOutput

    protected var _updateAccountSubscriptionsOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val updateAccountSubscriptionsOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _updateAccountSubscriptionsOutput


    /**
     * When set through updateGroupInfo, groupsInfo replaces the info getGroupsInfo would build,
     * and products replaces the list getAccounts would rebuild. clearViewModelData resets both.
     */
    protected var groupsInfo:GroupsInfo? = null
    protected var products:List<EbkProductItem>? = null

    /**
     * Filled only while it is still null, so an account chosen through updateSelectedAccount
     * survives later rebuilds of the step data.
     */
    protected var selectedAccount:EbkProductItem? = null

    /**
     * Full frequency and operator catalogues copied from additionalInfo. The limit helpers narrow
     * them to the options each notification allows.
     */
    private var mFrequencies: List<NotificationFrequency>? = null
    private var mOperators: List<NotificationOperator>? = null

    var currencySymbol: String? = null

    /**
     * Limit edits not yet saved, keyed by notification id (0 when the limit has no notification).
     * A later edit for the same id replaces the earlier one. The map is emptied only after a
     * successful save.
     */
    var pendingNotificationLimitsToSave:HashMap<Int,NotificationsAccountLimits> = hashMapOf()

    /**
     * Loading is posted before the coroutine starts. The content is then rebuilt from the
     * already-parsed additionalInfo, without any remote call.
     */
    open fun getAccountSubscriptions() {
        _getAccountSubscriptionsOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            _getAccountSubscriptionsOutput.postValue(ViewModelOutputUIModel.Content(refreshSubscriptions()))
        }
    }

    /**
     * Sends the whole cloned list, not only the changed entries, and passes accountId as the
     * internal id.
     */
    open fun updateSubscriptions(accountId:String){

        clonedNotificationsList?.let {
            _updateAccountSubscriptionsOutput.postValue(ViewModelOutputUIModel.Loading)
            viewModelScope.launch {
                when (val result = updateAccountSubscriptionsUseCase.invoke(
                    UpdateAccountSubscriptionServiceInput(
                        internalId = accountId,
                        items = it
                    )
                )) {
                    is UseCaseResult.Success -> {
                        // A success whose result is null is treated like an error, so the baseline
                        // and the pending limits stay as they were.
                        if (result.data.result != null) {
                            // Copying the sent list into the baseline makes the next
                            // onNotificationChanged comparison start from the saved state.
                            originalNotificationsList = ArrayList(it)
                            clearPendingNotificationLimitsToSave()
                            _updateAccountSubscriptionsOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    getSaveSubscriptionsSuccessAlertData()
                                )
                            )
                        } else {
                            _updateAccountSubscriptionsOutput.postValue(
                                ViewModelOutputUIModel.Error(getSaveSubscriptionsErrorAlertData())
                            )
                        }
                    }

                    is UseCaseResult.Error -> {
                        _updateAccountSubscriptionsOutput.postValue(
                            ViewModelOutputUIModel.Error(getSaveSubscriptionsErrorAlertData())
                        )
                    }
                }
            }
        }
    }

    /**
     * Changes the notification in place, writes an updated request for its id into the clone and
     * returns whether the clone now differs from the baseline. Switching off clears the operator
     * and frequency and sets the value to 0.0. Switching on keeps whatever the notification holds.
     * For example, a value of 50.0 becomes 0.0 when switched off and stays 0.0 when switched back
     * on, so the method still returns true.
     */
    open fun onNotificationChanged(notification: Notification, isChecked: Boolean): Boolean {

        notification.isSubscribed = isChecked
        notification.operatorId = notification.operatorId.takeIf { isChecked }
        notification.frequencyId = notification.frequencyId.takeIf { isChecked }
        notification.value = if (isChecked) notification.value else 0.0

        val modifiedData = RequestUpdateSubscription(
            notificationId = notification.id,
            isActive = notification.isSubscribed,
            operatorId = notification.operatorId,
            frequencyId = notification.frequencyId,
            value = notification.value
        )
        // The replace helper gets the new request and a predicate that matches the notification
        // id.
        clonedNotificationsList = clonedNotificationsList?.let {
            it.replace(modifiedData) { it.notificationId == notification.id }
        }

        // List equality compares the entries one by one, so the result depends on how
        // RequestUpdateSubscription defines equality.
        return (originalNotificationsList.toMutableList() != clonedNotificationsList)
    }


    /**
     * Copies the chosen operator, frequency and amount onto the limit's notification, then reuses
     * the toggle overload with the notification's current subscription flag, so the on/off state
     * does not change. Returns false when the limit has no notification.
     */
    open fun onNotificationChanged(limits:NotificationsAccountLimits):Boolean {
        val notification = limits.notification
        if (notification != null) {
            notification.operatorId = limits.operator?.id
            notification.frequencyId = limits.frequency?.id
            notification.value = limits.amount

            return onNotificationChanged(notification, notification.isSubscribed)
        } else {
            return false
        }
    }

    /**
     * The item's tag must be a Notification, or the cast throws. The current frequency and
     * operator are looked up by id in additionalInfo. The offered options are the catalogue
     * entries whose id, as text, appears in the notification's string lists. A missing value
     * becomes 0.0.
     */
    open fun getLimitInputData(accountInternalId:String?, item: EbkGroupListItem): NotificationsAccountLimits {
        val notification = (item.tag as Notification)
        with (additionalInfo) {
            val frequency = this?.notificationsFrequencies?.find { it.id == notification.frequencyId }
            val operator = this?.notificationsOperators?.find { it.id == notification.operatorId }
            val freq = mFrequencies?.filter { it.id.toString() in ArrayList(notification.frequencies) }
            val ope = mOperators?.filter {  it.id.toString() in ArrayList(notification.operators) }
            return NotificationsAccountLimits(accountInternalId, notification, freq, ope, frequency, operator, notification.value ?: 0.0)
        }
    }

    /**
     * Mandatory notifications get the mandatory note and are disabled. Unlike
     * setupEbkGroupListItem, this ignores pending limits and reads the notification as given.
     */
    open fun getEbkGroupListItem(notification: Notification): EbkGroupListItem {
        return EbkGroupListItem(
            notification.id,
            notification.name,
            note = if (notification.isMandatory) viewContext?.getString(R.string.myProfile_notificationsMandatoryLabel) else null,
            button = createMenuButtonAction(notification),
            isChecked = notification.isSubscribed,
            isEnable = !notification.isMandatory,
            tag = notification
        )
    }

    /**
     * The default account is the first one flagged as main, or else the first account. With no
     * accounts at all, it stays null.
     */
    open fun setupNotificationAccountData(notAccountDTO:NotificationsAccountDTO):NotificationsAccountData {

        val accounts = getAccounts()
        if (selectedAccount == null) {
            selectedAccount = accounts.find { it.isMainAccount } ?: accounts.firstOrNull()
        }
        return NotificationsAccountData(
            notifications = mapToEbkGroupListGroup(notAccountDTO.notificationsAccounts),
            accounts = accounts,
            groupsInfo = getGroupsInfo(notAccountDTO),
            selectedAccount = selectedAccount)
    }

    fun updateSelectedAccount(selectedAccount:EbkProductItem){
        this.selectedAccount = selectedAccount
    }

    /**
     * Calling this also runs mapToEbkGroupListGroup, so any notification ids not yet tracked are
     * added to the baseline.
     */
    open fun refreshSubscriptions(): NotificationsAccountSubscriptions {
        return additionalInfo?.run {
            NotificationsAccountSubscriptions(
                notifications = mapToEbkGroupListGroup(notificationsAccounts),
            )
        } ?: NotificationsAccountSubscriptions(emptyList())
    }

    /**
     * The catalogues must be stored before setupNotificationAccountData runs, because it builds
     * the rows and limit options from them.
     */
    open fun mapToNotificationAccData() {
        additionalInfo?.let {
            mFrequencies = it.notificationsFrequencies
            mOperators = it.notificationsOperators
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(setupNotificationAccountData(it)))
        } ?: kotlin.run {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * The same string resource is used for both the title and the message.
     */
    open fun getSaveSubscriptionsSuccessAlertData():EbkTopAlertData{
        return EbkTopAlertData(
            titleText = viewContext?.getString(R.string.myProfile_notificationsSuccessMessage),
            messageText = viewContext?.getString(R.string.myProfile_notificationsSuccessMessage),
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true
        )
    }

    /**
     * Used both when the use case fails and when it succeeds with a null result.
     */
    open fun getSaveSubscriptionsErrorAlertData():EbkTopAlertData{
        return EbkTopAlertData(
            titleText = viewContext?.getString(R.string.myProfile_notificationsErrorMessage),
            messageText = viewContext?.getString(R.string.myProfile_notificationsErrorMessage),
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true
        )
    }

    /**
     * After this call, getGroupsInfo and getAccounts rebuild their values from the DTO again.
     */
    fun clearViewModelData() {
        groupsInfo = null
        products = null
    }

    /**
     * Besides storing the limit, attaches the frequency and operator options its notification
     * allows, filtered as in getLimitInputData, and returns the same object.
     */
    fun addPendingToSaveNotificationLimit(limit:NotificationsAccountLimits):NotificationsAccountLimits {
        pendingNotificationLimitsToSave.put(limit.notification?.id ?: 0, limit)
        limit.frequencies = mFrequencies?.filter { limit.notification?.frequencies?.contains(it.id.toString()) == true }
        limit.operators = mOperators?.filter { limit.notification?.operators?.contains(it.id.toString()) == true }
        return limit
    }

    fun clearPendingNotificationLimitsToSave() {
        pendingNotificationLimitsToSave.clear()
    }

    /**
     * Items that have a headerTitleId are dropped, and clones of the rest are stored, sorted by
     * productOrder. Passing null products makes getAccounts fall back to the component lists.
     */
    fun updateGroupInfo(groupsInfo: GroupsInfo?, products: List<EbkProductItem>?) {
        this.groupsInfo = groupsInfo
        this.products = products?.filter { it.headerTitleId == null }?.map {
            it.clone()
        }?.sortedBy { it.productOrder }
    }

    /**
     * For each given account, collects the available products whose internalId equals the
     * account's mTag text, keeping the accounts' order. Returns an empty map when there is no view
     * context.
     */
    fun getProductsWithHeadersList(
        listAccounts: List<EbkProductItem>,
        componentId: String?
    ): LinkedHashMap<String, List<EbkProductItem>> {
        viewContext?.let {
            val products = arrayListOf<Product>()
            listAccounts.forEach { account ->
                products.addAll(
                    getParsedAdditionalInfo()?.availableProducts?.map {
                        it.toProduct()
                    }?.filter {
                        it.internalId == account.mTag.toString()
                    } ?: emptyList()
                )
            }
            return LinkedHashMap(products.mapProductsToLinkedMap(it, coreModuleDataStore, componentId = componentId))
                ?: linkedMapOf()
        }

        return linkedMapOf()
    }

    /**
     * When a view context exists, rebuilds and stores the per-component product lists as a side
     * effect, even if cached products are returned. The cast requires the mapping to produce a
     * HashMap.
     */
    protected open fun getAccounts(): List<EbkProductItem> {
        viewContext?.let { context ->

            setEbkProductItemListByComponentId(productComponentIdList.mapToProductItemListByComponentId(
                coreModuleDataStore = coreModuleDataStore,
                context = context,
                additionalInfo = getParsedAdditionalInfo(),
                body = getParsedBody()
            ) as HashMap<String, List<EbkProductItem>>)
        }

        // Cached products win. Otherwise the list stored under notificationsProductsWidgetViewId
        // is sorted by product type and order.
        return products ?: ebkProductItemListByComponentId.get(notificationsProductsWidgetViewId).sortByProductsTypeAndOrder(
            viewContext,
            coreModuleDataStore
        )
    }

    /**
     * hasGroup is true only for a non-empty group list. A cached groupsInfo is returned unchanged,
     * including its selectedAccount.
     */
    protected open fun getGroupsInfo(notAccountDTO:NotificationsAccountDTO) = groupsInfo ?: GroupsInfo(
        hasGroup = (notAccountDTO.availableGroups?.isNotEmpty() == true),
        selectedGroup = getSelectedGroupData(availableGroups = notAccountDTO.availableGroups, selectedGroupId = notAccountDTO.selectedGroupId),
        availableGroups = getAvailableGroups(notAccountDTO.availableGroups),
        selectedAccount = getSelectedAccount(notAccountDTO),
        productTypes = notAccountDTO.productTypes
    )

    /**
     * A group with a null id gets id 0 and the tag text "null".
     */
    protected open fun getAvailableGroups(availableGroups:List<AccountingGroupsListDTO>?):List<EbkPickerViewItem>? {
        return availableGroups?.map {
            EbkPickerViewItem(
                id = it.id ?: 0,
                label1 = it.name.toDisplay(),
                tag = it.id.toString(),
                isEnable = true
            ).apply {
                mIconBase64 = it.image
            }
        }
    }

    /**
     * The product matched in availableProducts is looked up in getAccounts() by its internalId,
     * compared with each item's mTag text. A null availableProducts or no match yields null.
     */
    protected open fun getSelectedAccount(notAccountDTO:NotificationsAccountDTO):EbkProductItem? {
        // The product is matched by comparing its displayNumber with the DTO's accountId, and only
        // the first match counts.
        val selectedProduct = notAccountDTO.availableProducts?.firstOrNull {
            it.displayNumber == notAccountDTO.accountId
        }?.toProduct() ?: return null
        return getAccounts().find { it.mTag.toString() == selectedProduct.internalId }
    }

    /**
     * Groups are matched by comparing their id, as text, with selectedGroupId, so a null
     * selectedGroupId never matches and the result is null.
     */
    protected open fun getSelectedGroupData(availableGroups: List<AccountingGroupsListDTO>?, selectedGroupId:String?):EbkSelectorData? {

        return availableGroups?.find {
            it.id.toString() == selectedGroupId
        }?.let {
            EbkSelectorData(
                label = it.name,
                tag = it.id.toString(),
                isToUseInitialsIcon = false
            ).apply {
                iconBase64 = it.image
            }
        }
    }

    /**
     * Builds one list group per notification group, each holding a single section with one row per
     * notification. Only the first group is expanded. The baseline is filled as a side effect.
     */
    protected open fun mapToEbkGroupListGroup(notificationSourceGroup: NotificationSourceGroup?): List<EbkGroupListGroup> {

        val groups = arrayListOf<EbkGroupListGroup>()
        notificationSourceGroup?.groups?.forEachIndexed { index, notificationGroup ->
            val sections = arrayListOf<EbkGroupListSection>()
            val items = arrayListOf<EbkGroupListItem>()
            notificationGroup.notifications.forEach { notification ->
                items.add(
                    setupEbkGroupListItem(notification = notification)
                )

                // Only notifications not yet tracked are added to the original subscription state
                if(originalNotificationsList.any{ it.notificationId == notification.id }) return@forEach

                val modifiedData = setupRequestUpdateSubscription(notification)
                originalNotificationsList.add(modifiedData)
                // Each time a new id is added, the clone is reset to a copy of the baseline, so
                // unsaved edits in the clone are replaced when new notifications appear.
                clonedNotificationsList = originalNotificationsList.toList()
            }
            sections.add(setupEbkGroupListSection(group = notificationGroup, items = items))
            groups.add(setupEbkGroupListGroup(group = notificationGroup, sections = sections, index = index))
        }
        return groups
    }

    protected open fun setupEbkGroupListSection(group: NotificationGroup, items:ArrayList<EbkGroupListItem>): EbkGroupListSection {
        return EbkGroupListSection(
            group.id,
            null,
            items
        )
    }


    /**
     * isExpanded is true only for index 0, so only the first group starts open.
     */
    protected open fun setupEbkGroupListGroup(group: NotificationGroup, sections:ArrayList<EbkGroupListSection>, index:Int): EbkGroupListGroup {
        return EbkGroupListGroup(
            sectionTitle = group.name,
            sections = sections,
            isExpanded = (index == 0)
        )
    }


    /**
     * A null value is sent as 0.0. The other fields are copied from the notification as they are.
     */
    protected open fun setupRequestUpdateSubscription(notification: Notification):RequestUpdateSubscription {
        return RequestUpdateSubscription(
            notificationId = notification.id,
            isActive = notification.isSubscribed,
            operatorId = notification.operatorId,
            frequencyId = notification.frequencyId,
            value = notification.value ?: 0.0
        )
    }

    /**
     * A pending limit's notification, when it has the same id, supplies the label, state and
     * button text. The tag still holds the notification that was passed in, so getLimitInputData
     * reads that one.
     */
    protected open fun setupEbkGroupListItem(notification: Notification): EbkGroupListItem {
        val overrideNotification = pendingNotificationLimitsToSave.get(notification.id)?.notification
        val finalNotif = overrideNotification.takeIf { it?.id == notification.id } ?: notification
        return EbkGroupListItem(
            id = finalNotif.id,
            label = finalNotif.name,
            note = if (finalNotif.isMandatory) viewContext?.getString(R.string.myProfile_notificationsMandatoryLabel) else null,
            button = createMenuButtonAction(finalNotif),
            isChecked = finalNotif.isSubscribed,
            isEnable = !finalNotif.isMandatory,
            tag = notification
        )
    }

    /**
     * Needs a view context. Without one, every product is skipped and the result is empty. Results
     * are sorted by productOrder.
     */
    protected open fun mapToEbkProductItemList(productDTOs: List<ProductDTO>?): List<EbkProductItem> {
        val items = arrayListOf<EbkProductItem>()
        productDTOs?.forEach {
            viewContext?.let { context ->
                items.add(
                    it.toProduct().mapToProductItem(
                        coreModuleDataStore = coreModuleDataStore,
                        context = context
                    )
                )
            }
        }
        return items.sortedBy {obj -> obj.productOrder}
    }

    /**
     * Returns null, meaning no button, when the notification offers neither frequencies nor
     * operators. Otherwise it joins the frequency name, operator name and formatted amount, with
     * pending limits taking precedence. For example, Weekly with no operator gives "Weekly," after
     * trim, then "Weekly" once the trailing separator is removed. If the text comes out blank, the
     * set-limits label is used.
     */
    protected open fun createMenuButtonAction(notification: Notification):String? {
        if(notification.frequencies.isEmpty() && notification.operators.isEmpty()) return null

        // If the same id appears in several groups, the last match is used. If there is no match,
        // the text stays blank and the default label is returned.
        val apiNotif = additionalInfo?.notificationsAccounts?.groups?.flatMap { group -> group.notifications }?.lastOrNull { it.id == notification.id }
        val values = StringBuilder()
        if (apiNotif != null) {
            var frequency = additionalInfo?.notificationsFrequencies?.firstOrNull { it.id == notification.frequencyId }
            var operator = additionalInfo?.notificationsOperators?.firstOrNull {  it.id == notification.operatorId }
            var amount: Double? = notification.value
            // Limits pending to be saved take precedence over the stored ones
            pendingNotificationLimitsToSave.get(apiNotif.id)?.let {
                frequency = it.frequency
                operator = it.operator
                amount = it.amount
            }
            frequency?.let { values.append(it.name + BUTTON_TEXT_SEPARATOR + " ") }
            operator?.let { values.append(it.name + BUTTON_TEXT_SEPARATOR + " ") }
            // The amount is shown only when an operator is present.
            amount?.takeIf { operator != null }?.let {
                values.append(it.formatToDisplay(coreModuleDataStore, currencySymbol))
            }
        }
        var btnText = values.toString().trim()
        if (btnText.endsWith(BUTTON_TEXT_SEPARATOR)) {
            btnText = btnText.substring(0, btnText.length - 1)
        }
        return if (btnText.isNotBlank()) btnText else {
            viewContext?.getString(R.string.myProfile_notificationsSetLimitsLabel)
        }
    }

    /**
     * Equality and hash both depend only on the notification groups, so two instances with equal
     * groups compare equal.
     */
    open class NotificationsAccountSubscriptions(
        val notifications: List<EbkGroupListGroup>
    ): Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as NotificationsAccountSubscriptions

            if (notifications != other.notifications) return false

            return true
        }
        override fun hashCode(): Int {
            return notifications.hashCode()
        }
    }

    /**
     * The step's content output. Equality and hash ignore selectedAccount, so outputs that differ
     * only in the selected account compare equal.
     */
    open class NotificationsAccountData(
        val notifications: List<EbkGroupListGroup>,
        val accounts: List<EbkProductItem>,
        val groupsInfo: GroupsInfo,
        val selectedAccount: EbkProductItem?
    ): BaseOrchestratorStepOutput {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as NotificationsAccountData

            if (notifications != other.notifications) return false
            if (accounts != other.accounts) return false
            if (groupsInfo != other.groupsInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = notifications.hashCode()
            result = 31 * result + accounts.hashCode()
            result = 31 * result + groupsInfo.hashCode()
            return result
        }
    }

    /**
     * Equality ignores selectedAccount. The hash also leaves out productTypes, which still lets
     * equal objects share a hash, because the hash uses only fields that equals compares.
     */
    open class GroupsInfo(
        var hasGroup: Boolean,
        var selectedGroup: EbkSelectorData?,
        var availableGroups: List<EbkPickerViewItem>?,
        var selectedAccount: EbkProductItem?,
        var productTypes: List<Int>?
    ): Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GroupsInfo

            if (hasGroup != other.hasGroup) return false
            if (selectedGroup != other.selectedGroup) return false
            if (availableGroups != other.availableGroups) return false
            if (productTypes != other.productTypes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = hasGroup.hashCode()
            result = 31 * result + (selectedGroup?.hashCode() ?: 0)
            result = 31 * result + (availableGroups?.hashCode() ?: 0)
            return result
        }


    }

}
