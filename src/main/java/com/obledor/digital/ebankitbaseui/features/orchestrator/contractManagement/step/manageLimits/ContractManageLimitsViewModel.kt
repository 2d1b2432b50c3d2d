/*
 * Turns the parsed additional info of a contract-limits step into screen content, then tracks the
 * user's edits to transaction limits until they are serialized for submission. mapToOutput posts
 * Loading and then either Content or Error(true). On success it seeds the initial and updated
 * limit lists with the same mapped data and records whether the contract has pending operations.
 * Edits replace entries in the updated list by limitGroupId, and getFinalResult serializes that
 * list together with the cancel-pending choice. The two alert builders read their strings through
 * viewContext, so their texts are null when no context is set.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.ContractGeneralViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListStateAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

/**
 * The second type argument is the type whose fields mapToOutput reads from
 * getParsedAdditionalInfo.
 */
class ContractManageLimitsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ContractGeneralViewModel<BaseBody, TRX03090EssentialContractLimitsPageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Built from each ContractLimitTimeUnitDTO by mapToContractLimitTimeUnitData, keeping only id
     * and name.
     */
    data class ContractLimitTimeUnitData(
        val id: Int,
        val name: String
    ) : Serializable

    /**
     * Copy of the parsed info sent to the screen. contractLimitTimeUnits and contractLimits are
     * converted to UI types, and the other fields pass through unchanged.
     * contractHasPendingOperations is not carried here; it is kept in hasPendingOperations
     * instead.
     */
    data class ContractManageLimitsAdditionalInfo(
        val allowSchedule: Boolean,
        val contractConsumptionType: String,
        val contractEditionTypeId: Int,
        val contractFutureAccounts: Boolean,
        val contractLimitTimeUnits: List<ContractLimitTimeUnitData>,
        val contractLimits: ContractLimitsData,
        val dataHasChanges: Boolean,
        val dataHasUncommittedChanges: Boolean,
        val previousClientId: String
    ) : Serializable

    /**
     * transactionLimits is built by getTransactionLimits from the same contractLimits used for
     * result.contractLimits.
     */
    data class ContractManageLimitsOutputData(
        val result: ContractManageLimitsAdditionalInfo,
        val transactionLimits: List<EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData>>
    ) : BaseOrchestratorStepOutput

    /**
     * Overwritten on every successful mapToOutput; a null contractHasPendingOperations counts as
     * false.
     */
    private var hasPendingOperations = false
    /**
     * Null means no choice has been made yet; getFinalResult sends null as false.
     */
    private var isToCancelPending: Boolean? = null

    /**
     * Keeps the limits as first loaded, while updatedLimitsList starts identical and alone
     * receives edits.
     */
    private var initialLimitsList: List<TransactionLimitsScreenData> = emptyList()
    private var updatedLimitsList: List<TransactionLimitsScreenData> = emptyList()

    override fun mapToOutput() {
        // Posted first so the screen shows progress until the Content or Error value replaces it.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        getParsedAdditionalInfo()?.let { additionalInfo ->
            saveInitialLists(additionalInfo.contractLimits.mapToTransactionLimitsScreenData())
            hasPendingOperations = additionalInfo.contractHasPendingOperations ?: false

            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    ContractManageLimitsOutputData(
                        result = ContractManageLimitsAdditionalInfo(
                            allowSchedule = additionalInfo.allowSchedule,
                            contractConsumptionType = additionalInfo.contractConsumptionType,
                            contractEditionTypeId = additionalInfo.contractEditionTypeId,
                            contractFutureAccounts = additionalInfo.contractFutureAccounts,
                            contractLimitTimeUnits = additionalInfo.contractLimitTimeUnits.mapToContractLimitTimeUnitData(),
                            contractLimits = additionalInfo.contractLimits.mapToContractLimitsData(),
                            dataHasChanges = additionalInfo.dataHasChanges,
                            dataHasUncommittedChanges = additionalInfo.dataHasUncommittedChanges,
                            previousClientId = additionalInfo.previousClientId
                        ),
                        transactionLimits = getTransactionLimits(additionalInfo.contractLimits)
                    )
                )
            )
        } ?: run {
            // Reached only when getParsedAdditionalInfo returns null, so no lists or pending flag
            // are changed.
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * Resets both lists to the same list, so any earlier edits are discarded. After this,
     * isListUpdated is false unless the passed items already have isUpdated true.
     */
    fun saveInitialLists(list: List<TransactionLimitsScreenData>) {
        initialLimitsList = list
        updatedLimitsList = list
    }

    /**
     * Every entry whose limitGroupId matches gets the new daily and per-operation values and the
     * given flag, while its ids and transactionId stay as stored. With no match the list is left
     * as it was. Passing updated = false still changes the values but clears the flag, so that
     * group no longer counts in isListUpdated.
     */
    fun updateTransactionLimitsList(updatedLimit: TransactionLimitsScreenData, updated: Boolean) {
        updatedLimitsList = updatedLimitsList.map {
            if (it.limitGroupId == updatedLimit.limitGroupId) it.copy(
                isUpdated = updated,
                dailyLimit = updatedLimit.dailyLimit,
                limitPerOperation = updatedLimit.limitPerOperation
            ) else it
        }
    }

    fun setIsToCancelPending(isToCancel: Boolean?) {
        isToCancelPending = isToCancel
    }

    fun isToCancelPending() = isToCancelPending

    fun hasPendingOperations() = hasPendingOperations

    fun getInitialList() = initialLimitsList
    /**
     * Only isUpdated exactly true counts; false and null entries do not.
     */
    fun isListUpdated() = updatedLimitsList.any { it.isUpdated == true }

    /**
     * Each limit group becomes one LimitGroupInputForm holding two limits, so two groups yield
     * four limit entries.
     */
    fun getFinalResult() =
        parseBodyToJson(TRX03090InputFormBody(
            isToCancelPending ?: false,
            updatedLimitsList.map { it.mapToLimitGroupInputForm() }
        ))

    /**
     * The title and message each reuse the same string for their visible and accessibility text.
     */
    fun saveYourChangesTopAlert() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Info,
        iconVisibility = true,
        messageText = viewContext?.getString(R.string.omnichannelContract_infoFeedbackMessage),
        titleText = viewContext?.getString(R.string.omnichannelContract_infoFeedbackTitle),
        titleAccessibilityText = viewContext?.getString(R.string.omnichannelContract_infoFeedbackTitle),
        messageAccessibilityText = viewContext?.getString(R.string.omnichannelContract_infoFeedbackMessage)
    )

    /**
     * Uses the Info type like the save alert but sets no title.
     */
    fun generalErrorTopAlert() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Info,
        iconVisibility = true,
        messageText = viewContext?.getString(R.string.omnichannelContract_generalErrorMessage),
        messageAccessibilityText = viewContext?.getString(R.string.omnichannelContract_generalErrorMessage)
    )

    /**
     * The daily limit comes first and the per-operation limit second, each paired with its own id
     * from the same screen item.
     */
    protected fun TransactionLimitsScreenData.mapToLimitGroupInputForm(): LimitGroupInputForm {
        return LimitGroupInputForm(
            limitGroupId = limitGroupId,
            limits = listOf(
                LimitInputForm(
                    id = dailyLimitId,
                    value = dailyLimit
                ),
                LimitInputForm(
                    id = limitPerOperationId,
                    value = limitPerOperation
                )
            ),
            transactionId = transactionId
        )
    }

    /**
     * Keeps the input order, and an empty list maps to an empty list.
     */
    protected fun List<ContractLimitTimeUnitDTO>.mapToContractLimitTimeUnitData(): List<ContractLimitTimeUnitData> {
        return map { ContractLimitTimeUnitData(id = it.id, name = it.name) }
    }
}
