/*
 * Exposes the base module's local store of orchestrator information.
 */
package com.obledor.digital.ebankitbase.features.datastore.local

interface BaseModuleDataStore {
    val orchestratorInformation: OrchestratorInformation
}
