/*
 * Cancels an orchestrator instance and maps the reply into an OrchestratorOutput. run sends the
 * cancel request and hands the response to the inherited validateResponse with the Cancel request
 * type. As a result, only a Failed or NotFound status alongside an error object, or an expired
 * session, makes the call fail. mapToOutput converts the nested DTO lists into output types and
 * falls back to metadata alone when the response has no result.
 */
package com.obledor.digital.ebankitbase.features.useCases.orchestrator

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.FeedbackType
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.FieldValidation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorClientType
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbase.features.remote.responses.orchestrator.ResponseOrchestrator
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.CancelServiceInput
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult

class CancelUseCase(
    private val orchestratorService: OrchestratorService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : BaseOrchestratorUseCase<CancelServiceInput, OrchestratorOutput, UseCaseError<Any>>() {
    /**
     * Requires a non-empty instanceId.
     */
    override suspend fun validateInput(input: CancelServiceInput): Boolean {
        return input.instanceId.isNotEmpty()
    }

    public override suspend fun run(input: CancelServiceInput): UseCaseResult<OrchestratorOutput, UseCaseError<Any>> {
        val response = orchestratorService.cancel(input)

        // isExecuteCancel is only read for non-cancel request types, so passing false here has no
        // effect on the Cancel check.
        return validateResponse(
            coreModuleDataStore,
            response,
            OrchestratorRequestType.Cancel,
            false
        )
    }

    /**
     * The multi-step flag comes from validateStepType, so a missing clientStepCount stays null.
     */
    override fun ResponseOrchestrator.mapToOutput() = this.result?.let {
        // A non-null clientType must match an OrchestratorClientType constant name exactly,
        // because valueOf throws IllegalArgumentException otherwise; a null clientType stays null.
        OrchestratorOutput(
            it.instanceId,
            validateStepType(it.clientStepCount),
            it.clientId,
            it.clientType?.let { clientType -> OrchestratorClientType.valueOf(clientType) },
            it.clientAction,
            it.additionalInformation,
            it.status,
            it.groupIds,
            null,
            null,
            currentGroupId = it.currentGroupId,
            availableActions = it.availableActions?.map {
                // Each available action keeps only its id and variation.
                ActionVariation(
                    actionId = it.actionId,
                    variation = it.variation
                )
            },
            body = it.body,
            syncToken = it.syncToken,
            feedback = it.feedback?.map {
                // Feedback type ids are resolved through FeedbackType.fromId; the remaining
                // feedback fields are copied positionally.
                Feedback(
                    type = FeedbackType.fromId(it.type),
                    it.title,
                    it.messages,
                    it.positionId,
                    it.dismissable
                )
            },
            validations = it.validations?.map { FieldValidation(it.name, it.message) },
            errorObj = it.errorObj,
            operationId = this.operationId,
            progressObj = this.progressObj,
            refreshContext = this.refreshContext,
            headers = this.headers
        )
    } ?: run {
        // Without a result, only the operation id, progress, refresh context and headers are set.
        OrchestratorOutput(
            operationId = this.operationId,
            progressObj = this.progressObj,
            refreshContext = this.refreshContext,
            headers = this.headers
        )
    }
}
