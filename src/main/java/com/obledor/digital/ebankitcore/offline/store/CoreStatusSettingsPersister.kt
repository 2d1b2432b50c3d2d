/*
 * Storage contract for the offline flags: read them, replace them all, update only the account
 * flag, or clear them.
 */
package com.obledor.digital.ebankitcore.offline.store

import com.obledor.digital.ebankitcore.offline.domain.outputs.OfflineCoreSettings

interface CoreStatusSettingsPersister {
    fun getOfflineData(): OfflineCoreSettings
    fun saveOfflineAccountData(isOffline: Boolean)
    fun clearOfflineData()
    fun saveOfflineData(data: OfflineCoreSettings)
}
