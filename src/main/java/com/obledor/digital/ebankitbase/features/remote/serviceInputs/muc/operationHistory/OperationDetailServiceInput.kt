/*
 * Carries only the required operationId for an operation detail request, with extended properties,
 * headers and the cache flag defaulting to an empty list, an empty map and false.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operationHistory

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class OperationDetailServiceInput(val operationId: String, extendedProperties: List<ExtendedPropertie> = ArrayList(), extraHeaders: Map<String, String> = HashMap(), useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache)
