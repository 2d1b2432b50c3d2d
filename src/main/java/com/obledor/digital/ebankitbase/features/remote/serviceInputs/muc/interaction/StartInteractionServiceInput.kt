/*
 * Wraps the interactionId for a start request, which has no default and must be given. Extended
 * properties, headers and the cache flag default to empty and false before they reach
 * ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.interaction

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class StartInteractionServiceInput(val interactionId: String,
                                   extendedProperties: List<ExtendedPropertie> = ArrayList(),
                                   extraHeaders: Map<String, String> = HashMap(),
                                   useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache)
