/*
 * Backs the no-products step, which collects no data. When asked to map its output, it posts a
 * single Content result wrapping an empty step output. Nothing from the body or the additional
 * info is read.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.noProducts

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseEmptyOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class OpenAccountNoProductsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, BaseAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Ignores all inputs; every call posts the same empty Content result.
     */
    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                BaseEmptyOrchestratorStepOutput()
            )
        )
    }
}
