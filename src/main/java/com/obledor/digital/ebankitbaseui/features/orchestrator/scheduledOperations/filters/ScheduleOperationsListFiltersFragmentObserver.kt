/*
 * Adapts a plain Kotlin function into an androidx Observer, forwarding each changed value to it,
 * and makes wrappers compare and hash by the function they wrap.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ScheduleOperationsListFiltersFragmentObserver(
    private val function: (it: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function.invoke(value)

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
