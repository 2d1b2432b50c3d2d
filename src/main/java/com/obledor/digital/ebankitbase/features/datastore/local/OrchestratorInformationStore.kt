/*
 * Keeps the sync token and instance id in a persistent storage under fixed keys, reading and
 * writing through on every property access with no local caching.
 */
package com.obledor.digital.ebankitbase.features.datastore.local

import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage

class OrchestratorInformationStore(private val storage: PersistentStorage) :
    OrchestratorInformation {

    /**
     * Falls back to the empty-string default when nothing is stored under the key.
     */
    override var syncToken: String
        get() = storage.get(SYNC_TOKEN, "")
        set(syncToken) {
            storage.put(SYNC_TOKEN, syncToken)
        }


    override var instanceId: String
        get() = storage.get(INSTANCE_ID, "")
        set(instanceId) {
            storage.put(INSTANCE_ID, instanceId)
        }
    /**
     * Renaming these keys would leave previously stored values unreachable.
     */
    companion object {
        const val SYNC_TOKEN = "SyncToken"
        const val INSTANCE_ID = "InstanceId"
    }
}
