/*
 * Bundles what a document upload needs: the target instance id and a domain DocumentResponseItem,
 * plus the extras handed to ServiceInput.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem

/**
 * Defaults are evaluated per construction, so each instance gets its own empty list and map, and
 * caching stays off unless requested.
 */
class UploadDocumentServiceInput(val instanceId: Int,
                                 val documentItem: DocumentResponseItem,
                                 extendedProperties: List<ExtendedPropertie> = ArrayList(),
                                 extraHeaders: Map<String, String> = HashMap(),
                                 useCache: Boolean = false
) :ServiceInput(extendedProperties, extraHeaders, useCache)
