/*
 * Adapts a plain lambda to a LiveData Observer by forwarding each onChanged value to it. Equality
 * and hash code follow the wrapped function, so two adapters around the same lambda count as the
 * same observer.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class OrchestratorBaseFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
