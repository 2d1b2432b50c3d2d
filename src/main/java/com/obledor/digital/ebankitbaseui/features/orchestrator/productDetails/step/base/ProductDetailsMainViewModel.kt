/*
 * Publishes this step's output, built from the selected product, in whichever order the product
 * data and the request for output arrive. mapToOutput records that output was asked for and posts
 * only if data is already present. updateProductSelectedData stores new data and posts again when
 * output was asked for earlier.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

abstract class ProductDetailsMainViewModel<C : BaseBody, A : BaseAdditionalInfo, O : BaseOrchestratorStepOutput>(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<C, A>(navigationUiInformation, coreConfigurations, coreModuleDataStore) {
    protected var productSelectedData: ProductSelectedData? = null
    /**
     * Once mapToOutput has run this stays true, so every later product update posts a fresh
     * output.
     */
    protected var hasPassedInMapToOutput = false

    open fun updateProductSelectedData(productData: ProductSelectedData?) {
        productSelectedData = productData
        if (hasPassedInMapToOutput) {
            mapToOutput()
        }
    }

    override fun mapToOutput() {
        hasPassedInMapToOutput = true
        // With no product yet, nothing is posted; the next non-null updateProductSelectedData call
        // posts the output.
        productSelectedData?.let {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(getParsedResponse(it)))
        }
    }

    abstract fun getParsedResponse(data: ProductSelectedData): O
}
