/*
 * Has no fields of its own, so a cancel request is built only from the three base parameters,
 * which default to an empty list, an empty map and false.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.interaction

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class CancelInteractionServiceInput(extendedProperties: List<ExtendedPropertie> = ArrayList(),
                                    extraHeaders: Map<String, String> = HashMap(),
                                    useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache)
