/*
 * A base for response models that carries header lists keyed by name, empty by default.
 */
package com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase

open class BaseApiResponse(
    var headers: Map<String, List<String>> = HashMap()
)
