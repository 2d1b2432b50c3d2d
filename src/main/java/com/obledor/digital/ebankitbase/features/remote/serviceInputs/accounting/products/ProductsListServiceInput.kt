/*
 * Carries the parameters of a product listing request as a ServiceInput, handing the extended
 * properties, extra headers and cache flag straight to the base constructor.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Every filter field defaults to null, so a caller may set any subset of them; useCache defaults
 * to false.
 */
class ProductsListServiceInput(
    val productTypes: List<IProductType>? = null,
    val functionalityId: Int? = null,
    val filterByExecution: Boolean? = null,
    val filterByAuthorization: Boolean? = null,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
