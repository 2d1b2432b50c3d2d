/*
 * Builds the end step's display data from the parsed body and additional info, and posts it to
 * _orchestratorStepOutput for the fragment's setupUI. Content needs the additional info, while the
 * body only adds the operation id and status. When the additional info is missing, an error is
 * posted, whatever the body holds.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.end

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.PendingOperationAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.PendingOperationDetail
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.PendingOperation
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class OrchestratorPendingEndViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<ITRX00742EndBody, PendingOperationAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {

    /**
     * Both values are parsed once here, and exactly one of the three branches posts a result.
     */
    override fun mapToOutput() {
        val body = getParsedBody()
        val additionalInfo = getParsedAdditionalInfo()

        // The branches are checked in order, so the else covers only a null additional info, with
        // or without a body.
        when {
            body != null && additionalInfo != null -> {
                // postValue may be called from any thread, and observers get the value on the main
                // thread; if several posts arrive before delivery, only the last one is seen.
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        contentData = PendingEndData(
                            operationId = body.operationId,
                            operationStatus = body.operationStatus,
                            operationLabels = additionalInfo.operationLabels,
                            operationDetail = additionalInfo.operationDetails,
                            operationsMetadata = additionalInfo.operationsMetadata
                        )
                    )
                )
            }

            // Without a body the additional info alone is still shown
            body == null && additionalInfo != null -> {
                // Id and status are left null here, so anything reading them from the fragment
                // must handle their absence.
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        contentData = PendingEndData(
                            operationId = null,
                            operationStatus = null,
                            operationLabels = additionalInfo.operationLabels,
                            operationDetail = additionalInfo.operationDetails,
                            operationsMetadata = additionalInfo.operationsMetadata
                        )
                    )
                )
            }

            else -> _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(errorData = true))
        }
    }

    /**
     * Combines the body's id and status with the labels, detail and operation list from the
     * additional info; the fragment passes the latter three on through the saved state handle.
     */
    open class PendingEndData(
        val operationId: String?,
        val operationStatus: Int?,
        val operationLabels: List<LabelGroup>?,
        val operationDetail: PendingOperationDetail?,
        val operationsMetadata: List<PendingOperation>?
    ) : BaseOrchestratorStepOutput
}
