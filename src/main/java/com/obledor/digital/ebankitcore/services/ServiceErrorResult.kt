package com.obledor.digital.ebankitcore.services

/**
 * The outcome of a device service call: its value, or the reason it has none. Both start empty.
 */
class ServiceErrorResult(
    var error: String?,
    var value: String?
)
