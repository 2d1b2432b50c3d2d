/*
 * Outcome of reading JSON: the single Error object, or Success wrapping data of type T.
 */
package com.obledor.digital.ebankitcore.readJsonFiles.objects

sealed class ReadJsonResponseType<out T> {
    object Error : ReadJsonResponseType<Nothing>()
    data class Success<out T>(val data : T) : ReadJsonResponseType<T>()
}
