/*
 * Query options for listing pending processes: product and product-type filters, ordering and
 * paging, each nullable so any option can be left unset.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Unlike the sibling inputs, extended properties and headers here are mutable types; each default
 * makes a fresh ArrayList or HashMap per instance.
 */
class PendingProcessesListServiceInput(
    val productIds: List<Int>? = null,
    val orderBy: String? = null,
    val orderDescending: Boolean? = null,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val ignorePagination: Boolean? = null,
    val productsIncludeBehavior: Boolean? = null,
    val productTypeIds: List<Int>? = null,
    val productTypesIncludeBehavior: Boolean? = null,
    extendedProperties: MutableList<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
