/*
 * Identifies the document to fetch by instance id and document id; the other three arguments go to
 * ServiceInput, which by default get empty collections and no caching.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetDocumentServiceInput(
    val instanceId: Int,
    val documentId: Int,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
