/*
 * Backs the base module data store with the core module's encrypted persistent storage.
 */
package com.obledor.digital.ebankitbase.features.datastore.local

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore

class BaseModuleDataStoreImpl(
    private val coreModuleDataStore: CoreModuleDataStore
) : BaseModuleDataStore {

    /**
     * Each read builds a new store object; values persist in the underlying storage, not in this
     * object.
     */
    override val orchestratorInformation: OrchestratorInformation
        get() = OrchestratorInformationStore(coreModuleDataStore.encryptedPersistentStorage)
}
