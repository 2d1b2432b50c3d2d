/*
 * Closed set of failures a use case can report: remote service error, missing permissions, invalid
 * input, or a caller-typed error.
 */
package com.obledor.digital.ebankitcore.domain

import com.obledor.digital.ebankitcore.datastore.remote.ServiceError

sealed class UseCaseError<out T> {

    class RemoteServiceError(val serviceError: ServiceError) : UseCaseError<Nothing>()
    class PermissionRequired(val permissions: ArrayList<String>) : UseCaseError<Nothing>()
    /**
     * Returned by UseCaseInteractor.invoke when validateInput rejects the input.
     */
    object InvalidInput : UseCaseError<Nothing>()
    class Other<T>(val error: T) : UseCaseError<T>()
}
