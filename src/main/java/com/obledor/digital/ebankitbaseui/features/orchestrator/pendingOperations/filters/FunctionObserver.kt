/*
 * Wraps a lambda as a lifecycle Observer whose equality and hash follow the wrapped function. Two
 * wrappers around the same function instance therefore count as the same observer.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every change to the wrapped function.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        // Only observers that also expose a function delegate can be equal, and the delegates
        // decide by their own equals.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
