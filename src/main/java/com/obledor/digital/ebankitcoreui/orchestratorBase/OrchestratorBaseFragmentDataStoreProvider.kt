/*
 * A function object that supplies a CoreModuleDataStore on demand, wherever a () ->
 * CoreModuleDataStore factory is expected. It keeps the component, qualifier and optional
 * parameter factory, and resolves nothing until it is invoked.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class OrchestratorBaseFragmentDataStoreProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> CoreModuleDataStore {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CoreModuleDataStore {
        // Each call looks the instance up again in the component's Koin scope, passing the
        // qualifier and parameters through unchanged.
        return callbacks.getKoinScope().get(CoreModuleDataStore::class, qualifier, parameters)
    }
}
