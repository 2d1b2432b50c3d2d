/*
 * Keeps one read-write flag telling whether the globalization service has finished.
 */
package com.obledor.digital.ebankitcore.datastore.local.globalization

interface GlobalizationServiceStatusStorage {
    var isGlobalizationServiceFinished: Boolean
}
