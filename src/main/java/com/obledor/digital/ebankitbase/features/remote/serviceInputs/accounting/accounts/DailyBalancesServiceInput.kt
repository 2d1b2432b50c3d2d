/*
 * Holds the input for a daily balances request on the account identified by internalId.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * numberOfDays stays null unless the caller supplies it. The extended properties, headers and
 * cache flag are forwarded unchanged to ServiceInput.
 */
class DailyBalancesServiceInput(
    val internalId: String,
    val numberOfDays: Int? = null,
    extendedProperties: MutableList<ExtendedPropertie> = arrayListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
