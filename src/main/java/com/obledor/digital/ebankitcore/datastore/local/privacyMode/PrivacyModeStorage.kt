/*
 * Holds one read-write flag telling whether privacy mode is on.
 */
package com.obledor.digital.ebankitcore.datastore.local.privacyMode

interface PrivacyModeStorage {
    var isPrivacyModeActive: Boolean
}
