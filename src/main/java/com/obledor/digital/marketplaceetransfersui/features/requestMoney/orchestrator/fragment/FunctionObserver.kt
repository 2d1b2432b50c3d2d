/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function, so
 * two wrappers of the same function instance compare equal.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun equals(other: Any?): Boolean {
        if (other is FunctionObserver<*>) return function == other.function
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
