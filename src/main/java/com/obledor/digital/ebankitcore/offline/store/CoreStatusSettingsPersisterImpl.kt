/*
 * Keeps every offline flag under a single storage key. Reads parse the stored string with Gson,
 * and writes put the object back under that same key, so a save or a clear always affects all four
 * flags together.
 */
package com.obledor.digital.ebankitcore.offline.store

import com.obledor.digital.ebankitcore.offline.domain.outputs.OfflineCoreSettings
import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class CoreStatusSettingsPersisterImpl(
    private val storage: PersistentStorage
) : CoreStatusSettingsPersister {

    companion object {
        private const val SHARED_PREFS_OFFLINE_STATUS_CORE = "offlineData"
    }

    override fun getOfflineData(): OfflineCoreSettings {
        val settings: OfflineCoreSettings
        val gson = Gson()

        val dataJson = storage.get(SHARED_PREFS_OFFLINE_STATUS_CORE, "")
        // When the key is missing, get returns the empty default. In that case a fresh all-false
        // set is returned without parsing.
        settings = if (dataJson == "") OfflineCoreSettings(false, false, false, false)
        else gson.fromJson(dataJson, object : TypeToken<OfflineCoreSettings>() {}.type)

        return settings
    }

    override fun saveOfflineAccountData(isOffline: Boolean) {
        // This is a read-modify-write: the other three flags come from the stored copy. A call
        // before any save therefore stores all flags false except the account flag.
        val offlineData = getOfflineData()
        offlineData.isOfflineAccount = isOffline
        storage.put(SHARED_PREFS_OFFLINE_STATUS_CORE, offlineData)
    }

    override fun clearOfflineData() {
        storage.remove(SHARED_PREFS_OFFLINE_STATUS_CORE)
    }

    override fun saveOfflineData(data: OfflineCoreSettings) {
        storage.put(SHARED_PREFS_OFFLINE_STATUS_CORE, data)
    }
}
