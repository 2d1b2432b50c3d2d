/*
 * Holds the input for one account's transaction list, which can be paged, ordered and limited by
 * date. Every field except internalId defaults to null.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * A null paging, ordering or date field means the caller left it unset. The last three parameters
 * go straight to ServiceInput, and useCache defaults to false.
 */
class AccountTransactionsListServiceInput(
    val internalId: String,
    val pageSize: Int? = null,
    val pageNumber: Int? = null,
    val orderBy: String? = null,
    val orderDescending: Boolean? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null,
    extendedProperties: MutableList<ExtendedPropertie> = arrayListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
