/*
 * Identifies one document within one instance for deletion and passes extended properties, extra
 * headers and the cache flag on to ServiceInput. By default no properties or headers are added and
 * caching is off.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class DeleteDocumentServiceInput( val instanceId: Int,
                                  val documentId: Int,
                                  extendedProperties: List<ExtendedPropertie> = ArrayList(),
                                  extraHeaders: Map<String, String> = HashMap(),
                                  useCache: Boolean = false
) :ServiceInput(extendedProperties, extraHeaders, useCache = useCache)
