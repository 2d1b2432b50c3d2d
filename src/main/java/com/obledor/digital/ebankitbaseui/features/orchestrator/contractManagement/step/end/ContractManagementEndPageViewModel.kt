/*
 * Turns the parsed additional info of the final contract-management step into screen output and
 * reloads a profile when one is given. mapToOutput posts Loading, then starts the profile reload
 * and posts either Content or Error through the inherited _orchestratorStepOutput. The reload runs
 * in viewModelScope without being awaited, so Content is usually posted before the use case
 * finishes. Its result never affects the posted output.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.end

import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.SelectProfileServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.UpdateProfileUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.ContractGeneralViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.ContractLimitsDTO
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListStateAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * Open, so subclasses can override mapToOutput and updateContractId; only updateProfileUseCase is
 * kept here, the other dependencies go straight to the base class.
 */
open class ContractManagementEndPageViewModel(
    private val updateProfileUseCase: UpdateProfileUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ContractGeneralViewModel<BaseBody, TRX03090EndPageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    override fun mapToOutput() {
        // postValue hands values to the main thread, and LiveData keeps only the latest pending
        // one, so observers may see Content without ever seeing this Loading.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        // A null parse result skips the reload entirely and falls through to the Error branch
        // below.
        getParsedAdditionalInfo()?.let { additionalData ->
            updateContractId(additionalData.reloadProfile)
            // transactionLimitsItems is derived from the same contractLimits that is copied into
            // result, so both views of the limits stay consistent.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    ContractManagementEndPageOutputData(
                        ContractManagementEndPageAdditionalInfo(
                            previousClientId = additionalData.previousClientId,
                            reloadProfile = additionalData.reloadProfile,
                            contractEditionTypeId = additionalData.contractEditionTypeId,
                            contractFutureAccounts = additionalData.contractFutureAccounts,
                            allowShortcuts = additionalData.allowShortcuts,
                            emailProof = additionalData.emailProof,
                            printProof = additionalData.printProof,
                            pdfProof = additionalData.pdfProof,
                            contractLimits = additionalData.contractLimits,
                            operationId = additionalData.operationId
                        ),
                        transactionLimitsItems = getTransactionLimits(additionalData.contractLimits)
                    )
                )
            )
        } ?: run {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    // Selects the given profile again, if one was returned
    protected open fun updateContractId(contractId: Int?) {
        // The coroutine is launched even for a null id and is cancelled if the ViewModel is
        // cleared, so the reload can be cut short when the screen closes.
        viewModelScope.launch {
            // For example, contractId 42 sends SelectProfileServiceInput(42).
            contractId?.let { reloadProfileValue ->
                updateProfileUseCase.invoke(
                    SelectProfileServiceInput(
                        reloadProfileValue
                    )
                )
            }
        }
    }

    /**
     * Java serialization of this class succeeds only if the held ContractLimitsDTO instance is
     * itself serializable.
     */
    data class ContractManagementEndPageAdditionalInfo(
        val previousClientId: String,
        val reloadProfile: Int?,
        val contractEditionTypeId: Int,
        val contractFutureAccounts: Boolean,
        val allowShortcuts: Boolean,
        val emailProof: Boolean,
        val printProof: Boolean,
        val pdfProof: Boolean,
        val contractLimits: ContractLimitsDTO?,
        val operationId: String? = null
    ) : Serializable

    /**
     * Implements BaseOrchestratorStepOutput so it can be wrapped in
     * ViewModelOutputUIModel.Content.
     */
    data class ContractManagementEndPageOutputData(
        val result: ContractManagementEndPageAdditionalInfo,
        val transactionLimitsItems: List<EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData>>
    ) : BaseOrchestratorStepOutput
}
