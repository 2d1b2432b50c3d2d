/*
 * Builds the UI output for the contract settings step from the step's parsed additional info.
 * mapToOutput first posts Loading, then posts either Content wrapping ContractSettingsOutputData
 * or Error. The header DTO is copied into ContractHeaderData, with its last update date formatted
 * as a short date using the core data store. The limits DTO is mapped by mapToContractLimitsData,
 * and the same DTO also feeds getTransactionLimits, which produces the swipe list items shown
 * alongside the settings.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.contractSettings

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.ContractGeneralViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.ContractLimitsDTO
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListStateAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

/**
 * Open class, so subclasses can override the protected header mapping. The second type argument,
 * TRX03090DashboardPageAdditionalInfo, is the additional-info type this step works with.
 */
open class ContractSettingsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ContractGeneralViewModel<BaseBody, TRX03090DashboardPageAdditionalInfo>(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {

    override fun mapToOutput() {
        // Loading is posted before parsing, so observers see it before either Content or Error
        // arrives.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        val additionalInfo = this.getParsedAdditionalInfo()

        // All three values must be present. The null checks smart-cast contractHeader and
        // contractLimits, so the mapping calls below need no further null handling. If any one is
        // null, the step reports Error.
        if (additionalInfo != null &&
            additionalInfo.contractHeader != null &&
            additionalInfo.contractLimits != null
        ) {
            // contractLimits is used twice: once for the mapped ContractLimitsData and once for
            // the transaction limit list items. Both therefore describe the same source data.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    ContractSettingsOutputData(
                        result = ContractManagementAdditionalInfo(
                            allowSchedule = additionalInfo.allowSchedule,
                            contractEditionTypeId = additionalInfo.contractEditionTypeId,
                            contractFutureAccounts = additionalInfo.contractFutureAccounts,
                            contractHeader = additionalInfo.contractHeader.mapToContractHeaderData(),
                            contractLimits = additionalInfo.contractLimits.mapToContractLimitsData(),
                            dataHasChanges = additionalInfo.dataHasChanges,
                            dataHasUncommittedChanges = additionalInfo.dataHasUncommittedChanges,
                        ),
                        transactionLimitsItems = getTransactionLimits(additionalInfo.contractLimits)
                    )
                )
            )
        } else {
            // A missing additional info, header or limits value all lead to this same Error.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Error(true)
            )
        }
    }

    /**
     * A null lastUpdateDate stays null because of the safe call. Only a present date is
     * reformatted with DateType.Short, using the format settings held by coreModuleDataStore.
     * Every other field is copied unchanged.
     */
    protected open fun ContractHeaderDTO.mapToContractHeaderData(): ContractHeaderData =
        ContractHeaderData(
            contractId = this.contractId,
            contractName = this.contractName,
            contractStatus = this.contractStatus,
            contractStatusId = this.contractStatusId,
            contractType = this.contractType,
            displayContractNumber = this.displayContractNumber,
            editionTypeId = this.editionTypeId,
            isMultiUserContract = this.isMultiUserContract,
            lastUpdateDate = this.lastUpdateDate?.convertToDateFormat(
                coreModuleDataStore = coreModuleDataStore,
                dateType = DateType.Short
            ),
        )

    /**
     * Holds the UI-ready header. lastUpdateDate holds the already formatted string, not the raw
     * value from the DTO.
     */
    data class ContractHeaderData(
        val contractId: Int,
        val contractName: String?,
        val contractStatus: String?,
        val contractStatusId: Int,
        val contractType: String?,
        val displayContractNumber: String?,
        val editionTypeId: Int,
        val isMultiUserContract: Boolean,
        val lastUpdateDate: String?,
    ) : Serializable

    /**
     * Serializable, so every nested type, including ContractHeaderData and ContractLimitsData,
     * must also be serializable.
     */
    data class ContractManagementAdditionalInfo(
        val allowSchedule: Boolean,
        val contractEditionTypeId: Int,
        val contractFutureAccounts: Boolean,
        val contractHeader: ContractHeaderData,
        val contractLimits: ContractGeneralViewModel.ContractLimitsData,
        val dataHasChanges: Boolean,
        val dataHasUncommittedChanges: Boolean,
    ) : Serializable

    /**
     * Payload of the Content state. It implements BaseOrchestratorStepOutput so it can be carried
     * as step output.
     */
    data class ContractSettingsOutputData(
        val result: ContractManagementAdditionalInfo,
        val transactionLimitsItems: List<EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData>>
    ) : BaseOrchestratorStepOutput

}
