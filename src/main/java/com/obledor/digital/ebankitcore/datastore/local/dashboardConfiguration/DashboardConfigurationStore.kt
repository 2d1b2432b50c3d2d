package com.obledor.digital.ebankitcore.datastore.local.dashboardConfiguration

import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage

/**
 * The user's dashboard widget layout, kept in [storage]; none stored reads as no widgets
 * configured.
 */
class DashboardConfigurationStore(private val storage: PersistentStorage) : DashboardConfigurationStorage {
    override var dashboardLocalConfig: DashboardLocalConfig
        get() = storage.getObject("dashboardLocalConfig", DashboardLocalConfig::class.java)
            ?: DashboardLocalConfig(null)
        set(value) = storage.put("dashboardLocalConfig", value)
}
