/*
 * Dispatches a use-case result to exactly one of two callbacks, depending on whether it succeeded
 * or failed.
 */
package com.obledor.digital.ebankitcoreui.utils

import com.obledor.digital.ebankitcore.domain.UseCaseResult

fun <D : Any, ServiceError : Any> UseCaseResult<D, ServiceError>.doOnResponseResult(
    blockSuccess: (D) -> Unit,
    blockError: (ServiceError) -> Unit
) {
    when (this) {
        is UseCaseResult.Success -> blockSuccess(data)
        is UseCaseResult.Error -> blockError(error)
    }
}
