/*
 * Runs the input step of a transfer between the user's own accounts inside an orchestrated flow,
 * turning the step body and additional info from the base view model into editable screen state
 * and posting it as content or as an error. mapToOutput stores the body and, for recurrent
 * schedules, first loads the frequency labels before building the screen data. The screen data is
 * then posted directly or after the user's favourites load. screenData holds the live form,
 * initialData keeps the first build for resets, and initialBeneficiaryAccounts feeds the
 * destination selector. getFinalResult writes the form back into the body and returns it as JSON.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import androidx.lifecycle.viewModelScope
import com.obledor.digital.app.features.orchestrator.common.inputForm.GroupsInfo
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.SchedulePeriodicity
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources.GenericItem
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsService
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.ListFavouritesServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.resources.GetGenericItemsInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.ListFavouritesUseCase
import com.obledor.digital.ebankitbase.features.useCases.settings.resources.GetGenericItemsUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleListLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapProductsToLinkedMap
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.io.Serializable
import java.text.DecimalFormat

class TransferToMyAccountInputFormViewModel(
    private val personalizationService: PersonalizationService,
    private val settingsService: SettingsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<TRX00004InputFormBody, TRX00004InputFormAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Step body read by mapToOutput; getFinalResult writes the form values into it, and
     * clearViewModelData drops it.
     */
    private var parsedBody: TRX00004InputFormBody? = null
    /**
     * Built once and reused. Later builds keep the existing value, so user edits survive repeated
     * mapToOutput calls until clearViewModelData sets it back to null.
     */
    private var screenData: TransferToMyAccountScreenData? = null
    /**
     * Copy of the first screenData, taken once by updateInitialDataInfo. Data class copy() is
     * shallow, so it shares the lists and groupsInfo objects with screenData.
     */
    private var initialData: TransferToMyAccountScreenData? = null
    /**
     * Read by getScreenData only when there are no groups and the body has no accountNumber.
     */
    private var initialSelectedSourceAccountInternalId: String? = null
    /**
     * Beneficiary group chosen at build time, restored into screenData by resetBeneficiaryInfo.
     */
    private var groupsSelectedCache: EbkSelectorData? = null
    private val fullListProductItem = SingleListLiveEvent<EbkProductItem>()

    /**
     * Loaded only for recurrent schedules. While it is null, getFrequencyDisplayLabel finds no
     * match and gives an empty label.
     */
    private var frequencyItems: List<GenericItem>? = null

    /**
     * The body must be stored before the next call, because checkAndGetGenericItems returns
     * without posting anything when it is null.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        checkAndGetGenericItems()

    }

    /**
     * Shared tail of both mapToOutput paths. It runs after frequency items are ready, or right
     * away for non-recurrent schedules.
     */
    private fun privateMapToOutput() {

        fullListProductItem.clear()
        val auxBody = parsedBody
        val auxAddInfo = getParsedAdditionalInfo()


        // Without both parsed parts nothing can be built, so an error output is posted instead of
        // content.
        if (auxBody == null || auxAddInfo == null) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
            return
        }

        // A null check keeps an already edited form instead of rebuilding it from the body.
        if (screenData == null) {
            screenData = getScreenData(auxBody, auxAddInfo)
        }

        // A non-null favourites list, even an empty one, sends the flow through the favourites
        // request.
        handleOrchestrationAdditionalInfo(auxAddInfo.availableFavourites != null, auxAddInfo)
    }

    private fun checkAndGetGenericItems() {

        if (parsedBody == null) {
            return
        }
        // Recurrent schedules need the frequency display labels before getScreenData runs, so
        // building the screen waits for the request. Other schedule types build at once, on the
        // calling thread.
        if (parsedBody!!.scheduleRecurrenceTypeId == ScheduleRecurrenceType.Recurrent.id) {
            viewModelScope.launch {

                // Requests the generic item list under the "TransferFrequency" key.
                GetGenericItemsUseCase(settingsService, coreModuleDataStore)(
                    GetGenericItemsInput(
                        "TransferFrequency"
                    )
                ).apply {
                    when (this) {
                        is UseCaseResult.Success -> {
                            this.data.apply {
                                // A successful response without items is still treated as an
                                // error, and the screen is not built.
                                if (genericItems != null) {
                                    frequencyItems = genericItems
                                    privateMapToOutput()
                                } else {
                                    _orchestratorStepOutput.postValue(
                                        ViewModelOutputUIModel.Error(
                                            true
                                        )
                                    )
                                }
                            }
                        }

                        is UseCaseResult.Error -> {
                            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
                        }
                    }
                }
            }
        } else {
            privateMapToOutput()
        }
    }

    /**
     * Passing true requires additionalInfo.availableFavourites to be non-null, because it is
     * dereferenced with !!. Nothing happens when parsedBody is null.
     */
    fun handleOrchestrationAdditionalInfo(
        hasFavorites: Boolean,
        additionalInfo: TRX00004InputFormAdditionalInfo,
    ) {
        parsedBody?.apply {
            updateInitialDataInfo(this, additionalInfo)
            // The isRescheduling flag is passed as the isScheduleMandatory field of the output.
            if (!hasFavorites) handleOrchestratorStepOutputSuccess(additionalInfo)
            else getCustomizationFavourites(
                additionalInfo.availableFavourites!!,
                TransferToMyAccountInputFormData(
                    screenData!!,
                    null,
                    additionalInfo.allowSchedule,
                    additionalInfo.isRescheduling
                )
            )
        }
    }

    /**
     * Ensures screenData exists, then snapshots it into initialData once, so the snapshot reflects
     * the first build only.
     */
    private fun updateInitialDataInfo(
        body: TRX00004InputFormBody,
        additionalInfo: TRX00004InputFormAdditionalInfo,
    ) {
        if (screenData == null) {
            screenData = getScreenData(body, additionalInfo)
        }

        if (initialData == null) {
            screenData?.let {
                initialData = it.copy()
            }
        }
    }


    /**
     * Posts the form without favourites, building screenData first if it is still missing.
     */
    fun handleOrchestratorStepOutputSuccess(
        additionalInfo: TRX00004InputFormAdditionalInfo,
    ) {
        parsedBody?.apply {
            if (screenData == null) {
                screenData = getScreenData(this, additionalInfo)
            }

            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    TransferToMyAccountInputFormData(
                        screenData!!,
                        null,
                        additionalInfo.allowSchedule,
                        additionalInfo.isRescheduling
                    )
                )
            )
        }
    }

    /**
     * Runs only when an owner user profile exists; otherwise no output is posted. If the
     * favourites request succeeds but parsedBody has been cleared, nothing is posted either.
     */
    fun getCustomizationFavourites(
        availableFavourites: List<Int>,
        data: TransferToMyAccountInputFormData,
    ) {
        coreModuleDataStore.userInformation.ownerUserProfile?.apply {
            viewModelScope.launch {
                ListFavouritesUseCase(personalizationService, coreModuleDataStore)(
                    ListFavouritesServiceInput(
                        contractUserRelationId = contractUserRelationId
                    )
                ).let {
                    when (it) {
                        is UseCaseResult.Success -> {
                            // A null result list falls through to the run block, which posts the
                            // form without favourites.
                            it.data.result?.let { favouritesList ->
                                parsedBody?.let { trx ->
                                    val processedFavourites = processFavourites(
                                        availableFavourites,
                                        favouritesList
                                    )
                                    // Rebuilds the screen data if it was cleared while the request
                                    // was running.
                                    if (screenData == null) {
                                        getParsedAdditionalInfo()?.apply {
                                            screenData = getScreenData(
                                                trx,
                                                this
                                            )
                                        }
                                    }

                                    _orchestratorStepOutput.postValue(
                                        ViewModelOutputUIModel.Content(
                                            TransferToMyAccountInputFormData(
                                                screenData!!,
                                                processedFavourites,
                                                data.allowSchedule,
                                                data.isScheduleMandatory
                                            )
                                        )
                                    )
                                }
                            } ?: run {
                                _orchestratorStepOutput.postValue(
                                    ViewModelOutputUIModel.Content(
                                        data
                                    )
                                )
                            }
                        }

                        is UseCaseResult.Error -> {
                            val useCaseError = it.error as UseCaseError
                            _orchestratorStepOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    data
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Formats a date as a short core date string. A null date gives null.
     */
    fun getDateFormatted(date: DateTime?) =
        date?.toCoreString(coreModuleDataStore)?.convertToDateFormat(
            coreModuleDataStore,
            DateType.Short
        )

    /**
     * Builds picker items in the order of additionalFav and uses the position as the picker id.
     * Ids absent from favouritesList are skipped without renumbering. Example: additionalFav [7,
     * 3] with only favourite 3 present gives one item, with id 1.
     */
    private fun processFavourites(
        additionalFav: List<Int>?,
        favouritesList: List<FavouriteItem>,
    ): List<EbkPickerViewItem>? {

        if (favouritesList.isNullOrEmpty()) {
            return null
        }

        val favouriteList = SingleListLiveEvent<EbkPickerViewItem>()
        additionalFav?.forEachIndexed { viewId, favAdditionalInfo ->
            favouritesList.firstOrNull { it.id == favAdditionalInfo }?.let { favItem ->

                favItem.image?.ifBlank { null }?.let {
                    favouriteList.add(
                        EbkPickerViewItem(
                            id = viewId,
                            label1 = favItem.name.orEmpty(),
                            mIconBase64 = it,
                            tag = favItem,
                            isSelected = "${favItem.id}" == favouriteId
                        )
                    )

                } ?: run {
                    // The icon lookup needs a context. Without viewContext, favourites that have
                    // no image are left out.
                    viewContext?.let { context ->

                        val transactionIcon = TransactionUtils.getTransactionIcon(
                            coreModuleDataStore,
                            favItem.functionalityId
                        ).resourceFromKey(
                            context,
                            ResourceType.DRAWABLE
                        )

                        favouriteList.add(
                            EbkPickerViewItem(
                                id = viewId,
                                label1 = favItem.name.orEmpty(),
                                iconResource = transactionIcon,
                                tag = favItem,
                                isSelected = "${favItem.id}" == favouriteId
                            )
                        )
                    }
                }
            }
        }
        return favouriteList
    }

    /**
     * Gives null for non-recurrent schedules. For recurrent ones it returns the display text of
     * the frequency item whose value equals the body's frequency.
     */
    private fun getFrequencyDisplayLabel(): String? {
        val auxBody = parsedBody ?: return null
        if (auxBody.scheduleRecurrenceTypeId == ScheduleRecurrenceType.Recurrent.id) {
            // Empty when frequencyItems is null or no item matches.
            val toCompare = frequencyItems?.firstOrNull {
                it.value == auxBody.scheduleFrequency
            }?.display
                .orEmpty()
            // Every listed periodicity returns the same lookup result, and any other frequency
            // value gives an empty string.
            return when (auxBody.scheduleFrequency) {
                SchedulePeriodicity.Daily.value -> {
                    toCompare
                }

                SchedulePeriodicity.SemiMonthly.value -> {
                    toCompare
                }

                SchedulePeriodicity.Monthly.value -> {
                    toCompare
                }

                SchedulePeriodicity.Quarterly.value -> {
                    toCompare
                }

                SchedulePeriodicity.Biannual.value -> {
                    toCompare
                }

                SchedulePeriodicity.Weekly.value -> {
                    toCompare
                }

                SchedulePeriodicity.Yearly.value -> {
                    toCompare
                }
                else -> {
                    ""
                }
            }
        } else return null
    }

    /**
     * Besides returning the form state, this call refreshes groupsSelectedCache, the product lists
     * keyed by component id, and initialBeneficiaryAccounts.
     */
    private fun getScreenData(
        body: TRX00004InputFormBody,
        additionalInfo: TRX00004InputFormAdditionalInfo,
    ): TransferToMyAccountScreenData {

        val groupsInfo = getGroupsInfo(additionalInfo)
        groupsSelectedCache = groupsInfo.selectedBeneficiaryGroup

        // Product lists are rebuilt only when a view context is attached. Without one, the
        // previously stored lists are read below.
        viewContext?.let { context ->
            setEbkProductItemListByComponentId(productComponentIdList.mapToProductItemListByComponentId(
                coreModuleDataStore,
                context,
                additionalInfo = additionalInfo,
                body = body
            ) as HashMap<String, List<EbkProductItem>>)
        }

        // The lookup keys come from the companion object, so they must be set before building.
        // With the default empty strings the lookups find nothing unless a list is stored under
        // "".
        val sourceAccounts = ebkProductItemListByComponentId[sourceViewId]
        val beneficiaryAccounts = ebkProductItemListByComponentId[beneficiaryViewId]

        // With groups, selectedProductId is compared to mTag directly and gives null if there is
        // no match; with no selectedProductId the choice is the main account, then the first.
        // Without groups, the order is the body account number, then the remembered internal id
        // (both compared as strings), then the main or first account.
        val selectedSourceAccount = (if (groupsInfo.hasGroup) {
            if (additionalInfo.selectedProductId != null) {
                sourceAccounts?.firstOrNull {
                    it.mTag == additionalInfo.selectedProductId
                }
            } else {
                sourceAccounts?.firstOrNull { it.isMainAccount }
                    ?: sourceAccounts?.firstOrNull()
            }
        } else {
            if (body.accountNumber != null) {
                sourceAccounts?.firstOrNull {
                    it.mTag.toString() == body.accountNumber
                }
            } else {
                if (initialSelectedSourceAccountInternalId != null) {
                    sourceAccounts?.firstOrNull { item ->
                        item.mTag.toString() == initialSelectedSourceAccountInternalId
                    }
                } else {
                    sourceAccounts?.firstOrNull { it.isMainAccount }
                        ?: sourceAccounts?.firstOrNull()
                }
            }

        })

        // With groups, the destination is the listed account whose tag equals
        // selectedTargetProductId. Without groups, the body's destination number is used as is,
        // even if it is not in the list.
        val selectedBeneficiaryAccountNumber = if (groupsInfo.hasGroup) {
            beneficiaryAccounts?.firstOrNull {
                it.mTag == additionalInfo.selectedTargetProductId
            }?.mTag?.toString()

        } else {
            body.destinationAccountNumber
        }

        // The internal id follows the opposite source: the raw target id with groups, otherwise
        // the tag of the listed account matching the body's destination number.
        val selectedBeneficiaryAccountInternalId = if (groupsInfo.hasGroup) {
            additionalInfo.selectedTargetProductId
        } else {
            beneficiaryAccounts?.firstOrNull {
                it.mTag.toString() == body.destinationAccountNumber
            }?.mTag?.toString()
        }

        // Keeps clones of the destination accounts as the base list for the beneficiary selector,
        // or an empty list when none were found.
        initialBeneficiaryAccounts = beneficiaryAccounts?.map {
            it.clone()
        } ?: emptyList()

        // The source account's tag string serves as both its number and its internal id.
        return TransferToMyAccountScreenData(
            selectedSourceAccountNumber = selectedSourceAccount?.mTag?.toString(),
            selectedSourceAccountInternalId = selectedSourceAccount?.mTag?.toString(),
            selectedBeneficiaryAccountNumber = selectedBeneficiaryAccountNumber,
            selectedBeneficiaryAccountInternalId = selectedBeneficiaryAccountInternalId,
            amount = body.amount,
            currency = body.currency,
            description = body.description,
            email = body.recipientEmail,
            scheduleData = ScheduleData(
                scheduleRecurrenceTypeId = body.scheduleRecurrenceTypeId,
                scheduleStartDate = body.scheduleStartDate?.convertToDateTime(),
                scheduleEndDate = body.scheduleEndDate?.convertToDateTime(),
                scheduleFrequency = SchedulePeriodicity.fromValue(body.scheduleFrequency),
                scheduleFrequencyDisplayLabel = getFrequencyDisplayLabel(),
                scheduleType = body.scheduleType,
                scheduleNumberOfTimes = body.scheduleNumberOfTimes
            ),
            sourceAccounts = sourceAccounts,
            beneficiaryAccounts = beneficiaryAccounts,
            groupsInfo = groupsInfo
        )
    }

    /**
     * Groups mode is on whenever availableGroups is non-null, even if it is empty. Selected groups
     * are matched by comparing the group id as a string with the selected id strings.
     */
    private fun getGroupsInfo(additionalInfo: TRX00004InputFormAdditionalInfo?): GroupsInfo {

        var list: List<EbkPickerViewItem>? = null
        var selectedSourceGroup: EbkSelectorData? = null
        var selectedBeneficiaryGroup: EbkSelectorData? = null
        var hasGroups = false

        val groupsList = additionalInfo?.availableGroups

        if (additionalInfo != null && groupsList != null) {
            hasGroups = true

            selectedSourceGroup =
                groupsList.firstOrNull {
                    "${it.id}" == additionalInfo.selectedGroupId
                }?.let { group ->
                    EbkSelectorData(
                        label = group.name,
                        tag = "${group.id}"
                    ).apply {
                        iconBase64 = group.image
                    }
                }

            // If no target group matches, the beneficiary group falls back to the source group in
            // the returned GroupsInfo.
            selectedBeneficiaryGroup =
                groupsList.firstOrNull {
                    "${it.id}" == additionalInfo.selectedTargetGroupId
                }?.let { group ->
                    EbkSelectorData(
                        label = group.name,
                        tag = "${group.id}"
                    ).apply {
                        iconBase64 = group.image
                    }
                }

            // Picker ids use the group id, or 0 when it is null, so several id-less groups share
            // id 0.
            list = groupsList.map { group ->
                EbkPickerViewItem(
                    id = group.id ?: 0,
                    label1 = group.name.toDisplay(),
                    tag = "${group.id}",
                ).also {
                    it.mIconBase64 = group.image
                }
            }
        }

        return GroupsInfo(
            hasGroup = hasGroups,
            selectedSourceGroup = selectedSourceGroup,
            selectedBeneficiaryGroup = selectedBeneficiaryGroup ?: selectedSourceGroup,
            availableGroups = list,
            productTypes = additionalInfo?.productTypes
        )
    }

    /**
     * Stores the form, copies every field into the body, and serializes it. It requires a body
     * from mapToOutput, since the !! throws if clearViewModelData ran first.
     */
    fun getFinalResult(screenData: TransferToMyAccountScreenData): String {

        this.screenData = screenData
        parsedBody?.apply {
            accountNumber = screenData.selectedSourceAccountNumber
            destinationAccountNumber = screenData.selectedBeneficiaryAccountNumber
            amount = screenData.amount
            currency = screenData.currency
            description = screenData.description
            recipientEmail = screenData.email
            scheduleRecurrenceTypeId = screenData.scheduleData.scheduleRecurrenceTypeId
            scheduleType = screenData.scheduleData.scheduleType
            scheduleNumberOfTimes = screenData.scheduleData.scheduleNumberOfTimes
            // Dates are written back as core date strings, and null dates stay null.
            scheduleStartDate = screenData.scheduleData.scheduleStartDate?.toCoreString(
                coreModuleDataStore
            )
            scheduleEndDate = screenData.scheduleData.scheduleEndDate?.toCoreString(
                coreModuleDataStore
            )
            // Writes the enum's value back as the frequency field.
            scheduleFrequency = screenData.scheduleData.scheduleFrequency.value
        }

        return parseBodyToJson(parsedBody!!)
    }


    /**
     * Without groups, returns clones of the initial destination accounts minus the one whose tag
     * equals the source's. For example, A, B, C with source B gives clones of A and C. With
     * groups, the stored list itself is returned unfiltered.
     */
    fun getListAccountsForBeneficiaryAccountSelector(selectedSourceAccount: EbkProductItem): List<EbkProductItem> {

        val hasGroup = screenData?.groupsInfo?.hasGroup == true

        if (!hasGroup) {
            val list = SingleListLiveEvent<EbkProductItem>()
            initialBeneficiaryAccounts.forEach {
                if (it.mTag.toString() != selectedSourceAccount.mTag.toString()) {
                    list.add(it.clone())
                }
            }
            return list
        }

        return initialBeneficiaryAccounts
    }

    /**
     * Must be called before the screen data is built to affect the default source account.
     */
    fun setInitialSelectedSourceAccount(selectedSourceAccountInternalId: String?) {
        initialSelectedSourceAccountInternalId = selectedSourceAccountInternalId
    }

    /**
     * When no favourite is set, this check also clears the selected marks on the posted
     * favourites.
     */
    fun isFromFavourite(): Boolean {
        return if (favouriteId != null) {
            true
        } else {
            cleanSelectedStateOnFavourites()
            false
        }
    }

    fun getFavourite(): String? = favouriteId

    /**
     * Drops the favourite and unmarks every favourite item in the current output.
     */
    fun clearFavourite() {
        favouriteId = null
        cleanSelectedStateOnFavourites()
    }

    /**
     * With a currency code, uses the amount pattern for that currency; without one, uses the
     * general number pattern.
     */
    fun getDecimalFormat(currencyCode: String?): DecimalFormat {
        currencyCode?.apply {
            return AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(this, true)
        }

        return NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()
    }

    /**
     * Stores a shallow copy, so nested lists and objects stay shared with the caller's instance.
     */
    fun updateScreenData(
        data: TransferToMyAccountScreenData,
    ) {
        screenData = data.copy()
    }

    /**
     * Updates both screenData and initialData, so the schedule is kept across later resets.
     */
    fun updateScheduleData(scheduleData: ScheduleData) {
        screenData?.scheduleData = scheduleData
        initialData?.scheduleData = scheduleData
    }

    /**
     * Stores the chosen product's tag string as both the number and the internal id of the chosen
     * side. When group accounts are given, they replace that side's list as clones, minus header
     * rows (items with a headerTitleId). Does nothing while screenData is null.
     */
    fun updateScreenData(
        isSourceAccount: Boolean,
        selectedProduct: EbkProductItem?,
        selectedGroup: EbkSelectorData?,
        groupAccounts: List<EbkProductItem>?,
    ) {
        screenData?.let {
            val selectedAccountValue = selectedProduct?.mTag?.toString()
            if (isSourceAccount) {
                it.selectedSourceAccountNumber = selectedAccountValue
                it.selectedSourceAccountInternalId = selectedAccountValue
            } else {
                it.selectedBeneficiaryAccountNumber = selectedAccountValue
                it.selectedBeneficiaryAccountInternalId = selectedAccountValue
            }

            groupAccounts?.let { list ->
                if (isSourceAccount) {
                    it.sourceAccounts = list.map { prd ->
                        prd.clone()
                    }.filter { original -> original.headerTitleId == null }
                } else {
                    it.beneficiaryAccounts = list.map { prd ->
                        prd.clone()
                    }.filter { original -> original.headerTitleId == null }
                    // For the beneficiary side, the selector's base list also switches to the new
                    // group's accounts.
                    initialBeneficiaryAccounts = list.map { prd ->
                        prd.clone()
                    }.filter { original -> original.headerTitleId == null }
                }
            }

            // Records the chosen group on the matching side, and a null group clears it.
            it.groupsInfo?.let { info ->
                if (isSourceAccount) {
                    info.selectedSourceGroup = selectedGroup
                } else {
                    info.selectedBeneficiaryGroup = selectedGroup
                }
            }
        }
    }


    /**
     * The next mapToOutput rebuilds everything from the body.
     * initialSelectedSourceAccountInternalId, groupsSelectedCache, favouriteId and the companion
     * view ids are left unchanged.
     */
    fun clearViewModelData() {
        screenData = null
        initialData = null
        parsedBody = null
        frequencyItems = null
        initialBeneficiaryAccounts = ArrayList()
    }

    /**
     * Restores the beneficiary group and list from the first build. With no initialData, the list
     * becomes empty.
     */
    fun resetBeneficiaryInfo() {
        screenData?.groupsInfo?.selectedBeneficiaryGroup = groupsSelectedCache
        initialBeneficiaryAccounts = initialData?.beneficiaryAccounts ?: ArrayList()
    }

    private var initialBeneficiaryAccounts: List<EbkProductItem> = ArrayList()

    /**
     * For each account, in order, collects the available products whose internalId equals the
     * account tag and groups them into a header-keyed map. It returns an empty map when there is
     * no view context.
     */
    fun getProductsWithHeadersList(
        listAccounts: List<EbkProductItem>,
        componentId: String?
    ): LinkedHashMap<String, List<EbkProductItem>> {
        viewContext?.apply {
            return listAccounts.flatMap { item ->
                getParsedAdditionalInfo()?.availableProducts?.map { it.toProduct() }
                    ?.filter { "${item.mTag}" == it.internalId }.orEmpty()
            }.mapProductsToLinkedMap(
                context = this,
                coreModuleDataStore = coreModuleDataStore,
                componentId = componentId
            ) as LinkedHashMap<String, List<EbkProductItem>>
        }

        return LinkedHashMap()
    }

    /**
     * Acts only when the last output is content, and casts its data to
     * TransferToMyAccountInputFormData.
     */
    private fun cleanSelectedStateOnFavourites() {
        if (_orchestratorStepOutput.value is ViewModelOutputUIModel.Content<*>) {
            val content = _orchestratorStepOutput.value as ViewModelOutputUIModel.Content<*>
            (content.contentData as TransferToMyAccountInputFormData).favourites?.forEach {
                it.isSelected = false
            }
        }
    }

    /**
     * Component ids for the source and beneficiary product lists. They are shared by every
     * instance, so they should be set before getScreenData runs.
     */
    companion object {
        var sourceViewId = ""
        var beneficiaryViewId = ""
    }

    /**
     * Mutable, serializable form state. Numbers and internal ids hold the same tag strings, and
     * schedule data stays in one nested object.
     */
    data class TransferToMyAccountScreenData(
        var selectedSourceAccountNumber: String?,
        var selectedSourceAccountInternalId: String?,
        var selectedBeneficiaryAccountNumber: String?,
        var selectedBeneficiaryAccountInternalId: String?,
        var amount: Double,
        var currency: String?,
        var description: String?,
        var email: String?,
        var scheduleData: ScheduleData,
        var sourceAccounts: List<EbkProductItem>?,
        var beneficiaryAccounts: List<EbkProductItem>?,
        var groupsInfo: GroupsInfo?,
    ) : Serializable

    /**
     * Output posted to the view: the form state plus optional favourites and the schedule flags.
     */
    data class TransferToMyAccountInputFormData(
        var dataToFillScreen: TransferToMyAccountScreenData,
        var favourites: List<EbkPickerViewItem>?,
        var allowSchedule: Boolean,
        var isScheduleMandatory: Boolean,
    ) : BaseOrchestratorStepOutput

}
