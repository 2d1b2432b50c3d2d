/*
 * Starts a new orchestrator flow by calling the service's start endpoint. The raw response, the
 * core data store and the Start request type are then passed to validateResponse, inherited from
 * BaseOrchestratorUseCase. The response mapping matches ResumeUseCase field for field: the nested
 * result supplies the step data, and the response itself supplies operationId, progressObj,
 * refreshContext and headers.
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
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult

class StartUseCase(
    private val orchestratorService: OrchestratorService,
    private val coreModuleDataStore: CoreModuleDataStore
) : BaseOrchestratorUseCase<StartServiceInput, OrchestratorOutput, UseCaseError<Any>>() {

    /**
     * Every input is accepted here; unlike ResumeUseCase, no instanceId is required before the
     * call.
     */
    override suspend fun validateInput(input: StartServiceInput): Boolean =
        true

    override suspend fun run(input: StartServiceInput): UseCaseResult<OrchestratorOutput, UseCaseError<Any>> {

        // The caller's input is sent to the service as it is, with no fields added or changed
        // before the request.
        val endpointResponse = orchestratorService.start(input)

        return validateResponse(
            coreModuleDataStore,
            endpointResponse,
            OrchestratorRequestType.Start
        )
    }

    /**
     * When result is null, the else branch builds the output through named arguments. The language
     * then requires every omitted step field to take its constructor default, so only the four
     * response-level values are set.
     */
    override fun ResponseOrchestrator.mapToOutput(): OrchestratorOutput {
        val result = this.result
        return if (result != null) {
            OrchestratorOutput(
                result.instanceId,
                validateStepType(result.clientStepCount),
                result.clientId,
                result.clientType?.let { OrchestratorClientType.valueOf(it) },
                result.clientAction,
                result.additionalInformation,
                result.status,
                result.groupIds,
                null,
                null,
                result.currentGroupId,
                result.availableActions?.map { ActionVariation(it.actionId, it.variation) },
                result.body,
                result.syncToken,
                result.feedback?.map {
                    // Each feedback entry's type id is converted through FeedbackType.fromId.
                    // Because every mapping sits behind a safe call, the feedback, validation and
                    // action lists stay null rather than empty when the result omits them.
                    Feedback(FeedbackType.fromId(it.type), it.title, it.messages, it.positionId, it.dismissable)
                },
                result.validations?.map { FieldValidation(it.name, it.message) },
                result.errorObj,
                operationId,
                progressObj,
                refreshContext,
                headers
            )
        } else {
            // Without a result only the response metadata is kept
            OrchestratorOutput(
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        }
    }

}
