/*
 * Carries the query options for a products personalization request, an optional image flag and
 * optional internal ids, and has no logic of its own; the last three arguments go straight to
 * ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Each call that omits extendedProperties or extraHeaders gets a new empty collection, because
 * Kotlin evaluates default arguments per call.
 */
class PersonalizationProductsServiceInput(val showImage: Boolean? = null,
                                          val internalIds: List<String>? = null,
                                          extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
                                          extraHeaders: MutableMap<String, String> = mutableMapOf(),
                                          useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache)
