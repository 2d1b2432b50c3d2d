/*
 * Service input for cancelling a pending process: it holds the process id and hands extended
 * properties, extra headers and the cache flag to ServiceInput, which by default get empty
 * collections and no caching.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class CancelPendingProcessServiceInput(
    val processId: Int,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
