/*
 * Outcome of a use case: either Success with data or Error with an error value.
 */
package com.obledor.digital.ebankitcore.domain

sealed class UseCaseResult<out D, out E> {
    data class Success<D>(val data: D) : UseCaseResult<D, Nothing>()

    data class Error<E>(val error: E) : UseCaseResult<Nothing, E>()
}
