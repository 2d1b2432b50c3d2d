/*
 * Carries a creator list, transaction type ids, paging values and source accounts for a
 * pending-operations request. It passes extended properties, extra headers and the cache flag
 * unchanged to ServiceInput. By default the extras are empty and caching is off.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class PendingOperationsListFilterInput(
    var creatorsList: List<String>? = null,
    val transactionTypeIdList: List<Int>? = null,
    var pageNumber: Int? = null,
    val rowNumber: Int? = null,
    val sourceAccount: List<String>? = null,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(
    extendedProperties,
    extraHeaders,
    useCache
)
