package com.obledor.digital.ebankitcore.storage.orchestrator

/**
 * The step count of the running orchestrator flow, for this run of the app.
 */
class OrchestratorStorageImpl : OrchestratorStorage {
    private var numberOfSteps = 0

    override fun saveOrchestratorSteps(numberOfSteps: Int) {
        this.numberOfSteps = numberOfSteps
    }

    override fun getOrchestratorSteps(): Int = numberOfSteps
}
