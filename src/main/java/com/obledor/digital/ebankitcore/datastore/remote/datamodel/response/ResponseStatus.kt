package com.obledor.digital.ebankitcore.datastore.remote.datamodel.response

/**
 * The "status" of a response envelope; a response without one stays Unknown.
 */
enum class ResponseStatus {
    Success, Error, Unknown
}
