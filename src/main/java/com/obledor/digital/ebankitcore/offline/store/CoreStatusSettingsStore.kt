/*
 * Read-only access to the offline flags held by the persister, which is reached through the core
 * module data store.
 */
package com.obledor.digital.ebankitcore.offline.store

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.offline.domain.outputs.OfflineCoreSettings

internal class CoreStatusSettingsStore(
    private val coreModuleDataStore: CoreModuleDataStore
) {
    fun getOfflineCoreStatusData(): OfflineCoreSettings {
        return coreModuleDataStore.coreStatusSettingsStorage.getOfflineData()
    }
}
