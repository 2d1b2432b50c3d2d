/*
 * Single-method callback that requestPrivateAuthToken calls once its token request completes.
 */
package com.obledor.digital.ebankitcore.oAuth.helpers

fun interface TaskCallback {
    fun onTaskCompleted()
}
