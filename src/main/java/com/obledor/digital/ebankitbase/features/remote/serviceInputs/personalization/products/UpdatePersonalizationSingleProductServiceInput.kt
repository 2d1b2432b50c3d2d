/*
 * Holds the fields for updating one personalized product, keyed by a required relation UUID. Every
 * product attribute is an optional var that stays null unless the caller sets it, and the last
 * three arguments pass to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import java.util.UUID

/**
 * Because each attribute is a mutable var, an instance can be built with only the UUID and filled
 * in afterwards. For example, setting just order = 2 leaves internalId, name, image, visibility
 * and isMain at null.
 */
class UpdatePersonalizationSingleProductServiceInput(var contractUserRelationId: UUID,
                                                     var internalId: String? = null,
                                                     var name: String? = null,
                                                     var order: Int? = null,
                                                     var image: String? = null,
                                                     var visibility: Boolean? = null,
                                                     var isMain: Boolean? = null,
                                                     extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
                                                     extraHeaders: MutableMap<String, String> = mutableMapOf(),
                                                     useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache)
