/*
 * Holds the parameters for a request that lists the products of one group. Only groupId has no
 * default, and the other filters stay null unless the caller sets them.
 */
package com.obledor.digital.ebankitaccountgroups.features.remote.serviceInputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * The last three arguments are not stored as fields here. They are handed to the ServiceInput
 * constructor, and useCache defaults to false.
 */
class GroupsProductsListServiceInput(
    val functionalityId: Int? = null,
    val filterByExecution: Boolean? = null,
    val filterByAuthorization: Boolean? = null,
    val groupId: Int,
    val xParams: String? = null,
    val productTypes: List<Int>? = null,
    extendedProperties: List<ExtendedPropertie> = mutableListOf(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) :
    ServiceInput(
        extendedProperties = extendedProperties,
        extraHeaders = extraHeaders,
        useCache = useCache
    )
