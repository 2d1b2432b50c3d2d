/*
 * A contract for turning either a response or a thrown error into one output type.
 */
package com.obledor.digital.ebankitcore.datastore.remote.components.mappers

internal interface ApiResponseMapper<I, O> {
    fun map(input: I): O
    fun mapException(t: Throwable): O
}
