/*
 * Declares saving and reading back one integer count of orchestrator steps.
 */
package com.obledor.digital.ebankitcore.storage.orchestrator

interface OrchestratorStorage {

    fun saveOrchestratorSteps(numberOfSteps: Int)

    fun getOrchestratorSteps(): Int
}
