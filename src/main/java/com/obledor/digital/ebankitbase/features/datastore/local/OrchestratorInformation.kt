/*
 * Declares a readable and writable sync token and instance id.
 */
package com.obledor.digital.ebankitbase.features.datastore.local

interface OrchestratorInformation {
    var syncToken: String
    var instanceId: String
}
