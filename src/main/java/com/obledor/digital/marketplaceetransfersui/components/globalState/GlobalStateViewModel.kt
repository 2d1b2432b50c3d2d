/*
 * Provides the view model for the global empty-state step, passing its three dependencies straight
 * to the orchestrator step base and producing an output that carries no data.
 */
package com.obledor.digital.marketplaceetransfersui.components.globalState

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseEmptyOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class GlobalStateViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<BaseBody, BaseAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {


    /**
     * Posts a Content result that wraps a new empty step output, so the step reports an output
     * without any fields; postValue delivers it on the main thread later rather than setting it at
     * once.
     */
    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(BaseEmptyOrchestratorStepOutput())
        )
    }
}
