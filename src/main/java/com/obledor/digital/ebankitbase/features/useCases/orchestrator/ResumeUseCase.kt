/*
 * Resumes an existing orchestrator instance. The input must carry a non-empty instanceId, and then
 * the service's resume call is made. The raw response goes, with the data store and the Resume
 * request type, to validateResponse from BaseOrchestratorUseCase. mapToOutput turns a
 * ResponseOrchestrator into an OrchestratorOutput, copying the step payload when a result is
 * present and otherwise only the response-level fields.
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
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ResumeServiceInput
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult

class ResumeUseCase(
    private val orchestratorService: OrchestratorService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : BaseOrchestratorUseCase<ResumeServiceInput, OrchestratorOutput, UseCaseError<Any>>() {

    /**
     * Only an empty instanceId is rejected. Any non-empty string passes, including one made of
     * spaces.
     */
    override suspend fun validateInput(input: ResumeServiceInput): Boolean =
        input.instanceId.isNotEmpty()

    override suspend fun run(input: ResumeServiceInput): UseCaseResult<OrchestratorOutput, UseCaseError<Any>> {

        // The service call comes first, and its response is handed on unchanged, so the result
        // returned here is whatever validateResponse builds from it.
        val endpointResponse = orchestratorService.resume(input)

        return validateResponse(
            coreModuleDataStore,
            endpointResponse,
            OrchestratorRequestType.Resume
        )
    }

    /**
     * Because this is an extension on the response, operationId, progressObj, refreshContext and
     * headers come from the response itself and are kept in both branches. Every other field comes
     * from the nested result.
     */
    override fun ResponseOrchestrator.mapToOutput(): OrchestratorOutput {
        val result = this.result
        return if (result != null) {
            // The arguments are positional, so their order must match the OrchestratorOutput
            // constructor, and the two nulls fill the ninth and tenth slots. clientType goes
            // through enum valueOf, which throws IllegalArgumentException for any name that
            // matches no OrchestratorClientType constant exactly, for example one in a different
            // letter case.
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
