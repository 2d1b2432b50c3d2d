/*
 * Names the orchestrator request kinds that use cases pass to validateResponse.
 */
package com.obledor.digital.ebankitbase.features.useCases.orchestrator

enum class OrchestratorRequestType {
    Start, Execute, Resume, Cancel, Query
}
