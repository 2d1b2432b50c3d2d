/*
 * Collects the optional filters, sort options and paging values for listing scheduled operations.
 * Every query field defaults to null, and the shared request options go to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * pageNumber is the only var among the query fields, so one instance can fetch successive pages by
 * changing it, for example from 1 to 2, while the filters stay fixed. dateFrom and dateTo are
 * plain strings, so their format is set entirely by the caller.
 */
class ListScheduledOperationsInput(val accountIdList: List<String>? = null,
                                   val transactionTypeIdList: List<Int>? = null,
                                   val scheduleTypeId: Int? = null,
                                   val statusIdList: List<Int>? = null,
                                   val amountFrom: Double? = null,
                                   val amountTo: Double? = null,
                                   val pageSize: Int? = null,
                                   var pageNumber: Int? = null,
                                   val orderBy: String? = null,
                                   val orderDescending: Boolean? = null,
                                   val dateFrom: String? = null,
                                   val dateTo: String? = null,
                                   extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
                                   extraHeaders: MutableMap<String, String> = mutableMapOf(),
                                   useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache)
