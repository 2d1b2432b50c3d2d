/*
 * Models each kind of failure a service call can return as one sealed hierarchy, so a `when` over
 * them can cover every case.
 */
package com.obledor.digital.ebankitcore.datastore.remote

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj

sealed class ServiceError(val headers : Map<String, List<String>> = hashMapOf()) {
    class HttpError(val code: Int, val message: String? = null, headers: Map<String, List<String>> = mapOf()) : ServiceError(headers)
    class ApiError(val errorObj: ErrorObj, headers: Map<String, List<String>>) : ServiceError(headers)
    /**
     * InternalError and Timeout pass no headers, so theirs are always the empty default.
     */
    class InternalError(val errorMessage: String? = null) : ServiceError()
    class NoResult(headers: Map<String, List<String>>): ServiceError(headers)
    object Timeout : ServiceError()
}
