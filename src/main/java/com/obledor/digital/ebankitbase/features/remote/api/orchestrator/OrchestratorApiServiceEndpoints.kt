/*
 * Holds the relative URL templates for OrchestratorApi, each prefixed with the private version
 * segment. They are const so annotations can use them, and braces mark Retrofit path placeholders.
 */
package com.obledor.digital.ebankitbase.features.remote.api.orchestrator

object OrchestratorApiServiceEndpoints {

    private const val API_VERSION = "v1"

    const val StartOrchestrator = "/${API_VERSION}/orchestrator/engine/{functionalityId}"

    const val ExecuteOrchestrator = "/${API_VERSION}/orchestrator/engine/execute"

    const val CancelOrchestrator = "/${API_VERSION}/orchestrator/engine/{instanceId}"

    const val ResumeOrchestrator = "/${API_VERSION}/orchestrator/engine/resume/{instanceId}"

    const val QueryOrchestrator = "/${API_VERSION}/orchestrator/engine/query"
}
