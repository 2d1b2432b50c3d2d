/*
 * Bundles a relation UUID with a list of CustomiseProduct entries for a multi-product update, and
 * hands the remaining arguments to ServiceInput unchanged.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products

import com.obledor.digital.ebankitbase.features.remote.requests.personalization.CustomiseProduct
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import java.util.UUID

/**
 * Neither contractUserRelationId nor products has a default, so every caller must supply both. The
 * UUID is a var and can be reassigned after construction, while the products reference is
 * read-only. useCache defaults to false.
 */
class UpdatePersonalizationProductsServiceInput(var contractUserRelationId: UUID,
                                                val products: List<CustomiseProduct>,
                                                extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
                                                extraHeaders: MutableMap<String, String> = mutableMapOf(),
                                                useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache)
