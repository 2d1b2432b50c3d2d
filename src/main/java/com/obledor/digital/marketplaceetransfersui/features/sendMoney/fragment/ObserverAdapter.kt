/*
 * Wraps a Kotlin function as a lifecycle Observer that forwards each value to it, and implements
 * FunctionAdapter so that adapters compare and hash by the function they wrap.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private  class ObserverAdapter<T>(private val function: (T) -> Unit) :
  Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: T) {
    function.invoke(value)
  }

  // Two adapters are equal when they wrap the same function
  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) {
      getFunctionDelegate() == other.getFunctionDelegate()
    } else {
      false
    }
  }

  /**
   * Hashes the delegate so hashCode stays consistent with equals.
   */
  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
