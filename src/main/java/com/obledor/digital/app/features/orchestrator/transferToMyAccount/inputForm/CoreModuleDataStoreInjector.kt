/*
 * Wraps a Koin lookup in a function object, so callers resolve CoreModuleDataStore lazily when
 * they invoke it rather than at construction.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import android.content.ComponentCallbacks

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CoreModuleDataStoreInjector(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : () -> CoreModuleDataStore? {

    override fun invoke(): CoreModuleDataStore? {
        // Each call resolves again through the given component's Koin scope, using the stored
        // qualifier and parameters.
        return callbacks.get<CoreModuleDataStore>(qualifier, parameters)
    }
}
