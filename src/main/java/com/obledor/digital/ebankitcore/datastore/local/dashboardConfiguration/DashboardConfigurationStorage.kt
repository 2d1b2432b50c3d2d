/*
 * Contract for one readable and writable dashboard configuration value.
 */
package com.obledor.digital.ebankitcore.datastore.local.dashboardConfiguration

interface DashboardConfigurationStorage {
    var dashboardLocalConfig: DashboardLocalConfig

}
