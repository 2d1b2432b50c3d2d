/*
 * Provides the step view model for GeneralGlobalStateFragment. It passes the navigation,
 * configuration and data-store dependencies to the orchestrator base and adds only an output
 * mapping.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.components.globalState

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseEmptyOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class GeneralGlobalStateViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
): OrchestratorStepBaseViewModel<BaseBody, BaseAdditionalInfo>(navigationUiInformation, coreConfigurations, coreModuleDataStore) {
    /**
     * Posts a Content state that wraps a new empty step output, so observers get a content result
     * with no fields from the step body. postValue allows this to run off the main thread.
     */
    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(BaseEmptyOrchestratorStepOutput()))
    }
}
