/*
 * Backs the cheques global-state step with a view model that produces no real content. It passes
 * its three dependencies straight to OrchestratorStepBaseViewModel, and when asked for output it
 * posts an empty step output.
 */
package com.obledor.digital.marketplaceChequesUI.features.globalState

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseEmptyOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class ChequesGlobalStateViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, BaseAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Posts a Content state wrapping an empty step output, because the fragment's setupUI ignores
     * its input and the page is drawn by the empty-state alert instead.
     */
    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(BaseEmptyOrchestratorStepOutput())
        )
    }

}
