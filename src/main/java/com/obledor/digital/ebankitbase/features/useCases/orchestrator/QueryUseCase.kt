/*
 * Sends a query request through OrchestratorService and maps the returned ResponseOrchestrator to
 * an OrchestratorOutput, using the same BaseOrchestratorUseCase hooks as the execute flow. run
 * forwards the response, the CoreModuleDataStore and the Query request type to the inherited
 * validateResponse, with no cancel flag. mapToOutput reads the nested result when present and
 * always takes progress, operation id, headers and refresh context from the top-level response.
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
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.QueryServiceInput
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult

/**
 * The injected data store is only forwarded to validateResponse; this class never reads it itself.
 */
class QueryUseCase(
    private val orchestratorService: OrchestratorService,
    private val coreModuleDataStore: CoreModuleDataStore
) : BaseOrchestratorUseCase<QueryServiceInput, OrchestratorOutput, UseCaseError<Any>>() {

    /**
     * validateResponse receives every response from the single query call unchanged, and the
     * returned UseCaseResult is passed straight back.
     */
    override suspend fun run(input: QueryServiceInput): UseCaseResult<OrchestratorOutput, UseCaseError<Any>> =
        when (val response = orchestratorService.query(queryServiceInput = input)) {
            else -> validateResponse(
                coreModuleDataStore,
                response = response,
                requestType = OrchestratorRequestType.Query
            )
        }

    /**
     * Returns true for any QueryServiceInput, so this override never rejects one.
     */
    override suspend fun validateInput(input: QueryServiceInput): Boolean {
        return true
    }

    /**
     * Fields read through this@mapToOutput come from the outer response rather than from result. A
     * clientType string that does not exactly match an OrchestratorClientType constant name makes
     * valueOf throw IllegalArgumentException.
     */
    override fun ResponseOrchestrator.mapToOutput(): OrchestratorOutput =
        result?.let {
            // The nested lists are mapped only when non-null; a null list stays null. showToolbar
            // and showBottomNavigation are set to null. Feedback takes positional arguments, so
            // changing its constructor order would change the mapping.
            OrchestratorOutput(
                instanceId = it.instanceId,
                groupIds = it.groupIds,
                showToolbar = null,
                showBottomNavigation = null,
                isMultiStepScreen = validateStepType(it.clientStepCount),
                clientId = it.clientId,
                clientType = it.clientType?.let { clientType ->
                    OrchestratorClientType.valueOf(
                        clientType
                    )
                },
                clientAction = it.clientAction,
                currentGroupId = it.currentGroupId,
                availableActions = it.availableActions?.map { availableAction ->
                    ActionVariation(
                        actionId = availableAction.actionId,
                        variation = availableAction.variation
                    )
                },
                body = it.body,
                syncToken = it.syncToken,
                status = it.status,
                feedback = it.feedback?.map { feedback ->
                    Feedback(
                        FeedbackType.fromId(feedback.type),
                        feedback.title,
                        feedback.messages,
                        feedback.positionId,
                        feedback.dismissable
                    )
                },
                validations = it.validations?.map { fieldsValidation ->
                    FieldValidation(
                        name = fieldsValidation.name,
                        message = fieldsValidation.message
                    )
                },
                errorObj = it.errorObj,
                progressObj = this@mapToOutput.progressObj,
                operationId = this@mapToOutput.operationId,
                headers = this@mapToOutput.headers,
                additionalInformation = it.additionalInformation,
                refreshContext = this@mapToOutput.refreshContext
            )
        } ?: run {
            // A missing result yields an output carrying only the response-level fields, with all
            // other properties left at their defaults.
            OrchestratorOutput(
                progressObj = this@mapToOutput.progressObj,
                operationId = this@mapToOutput.operationId,
                headers = this@mapToOutput.headers,
                refreshContext = this@mapToOutput.refreshContext
            )
        }
}
