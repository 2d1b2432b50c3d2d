/*
 * Holds the optional paging, sort and filter values for an operation history query, each
 * defaulting to null, plus the three base parameters passed unchanged to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operationHistory

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * pageNumber, transactionIds and categories are var, so they can be reassigned on an existing
 * instance. Every other filter is fixed once built, and a null value means that filter was not set
 * on this object.
 */
class ListOperationHistoryServiceInput(
        val pageSize: Int? = null,
        var pageNumber: Int? = null,
        val orderBy: String? = null,
        val orderDescending: Boolean? = null,
        val beginDate: String? = null,
        val endDate: String? = null,
        val minTransactionValue: Double? = null,
        val maxTransactionValue: Double? = null,
        val statusIds: List<Int>? = null,
        val operationCreatorIds: List<String>? = null,
        var transactionIds: List<Int>? = null,
        val canAuthorize: Boolean? = null,
        val statusGroup: List<String>? = null,
        val transactionInclusionMode: Boolean? = null,
        val isAccounting: Boolean? = null,
        var categories: List<Int>? = null,
        extendedProperties: List<ExtendedPropertie> = ArrayList(),
        extraHeaders: Map<String, String> = HashMap(),
        useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache)
