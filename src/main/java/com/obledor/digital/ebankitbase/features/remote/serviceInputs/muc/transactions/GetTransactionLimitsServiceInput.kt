/*
 * Collects the filters for a transaction limits lookup and, unlike the other inputs here, also
 * forwards a query parameter map to the ServiceInput base.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.transactions

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

import java.util.ArrayList
import java.util.HashMap

/**
 * transactionId must be passed but may be null, the other four filters default to null, and
 * queryParameters defaults to a new empty HashMap passed as the fourth base argument.
 */
class GetTransactionLimitsServiceInput(
    val transactionId: Int?,
    val currency: String? = null,
    val internalId: String? = null,
    val limitConsumptionFlag: Int? = null,
    val executionDate: String? = null,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false,
    queryParameters: Map<String, String> = HashMap(),
) : ServiceInput(
    extendedProperties,
    extraHeaders,
    useCache,
    queryParameters
)
