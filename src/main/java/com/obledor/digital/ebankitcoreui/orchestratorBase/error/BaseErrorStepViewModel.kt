/*
 * The view model for the error step. It passes the shared step dependencies to the base class, and
 * when asked for output it reports an empty step output as content, because the error screen has
 * no body to map.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase.error

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseEmptyOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class BaseErrorStepViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<BaseBody, BaseAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {
    override fun mapToOutput() {
        // postValue delivers the update asynchronously, so this can be called off the main thread.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(contentData = BaseEmptyOrchestratorStepOutput()))
    }
}
