/*
 * Four mutable offline flags, all false by default, which the persister changes and stores.
 */
package com.obledor.digital.ebankitcore.offline.domain.outputs

data class OfflineCoreSettings(
    var isOffline: Boolean = false,
    var isOfflineAccount: Boolean = false,
    var isOfflineProduct: Boolean = false,
    var isOfflineCustomer: Boolean = false
)
