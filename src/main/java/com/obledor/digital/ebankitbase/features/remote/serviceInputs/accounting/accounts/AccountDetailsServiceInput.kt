/*
 * Holds the input for an account details request: the account's internalId, plus request options
 * that are passed unchanged to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Each construction gets its own new empty list and map by default, and caching stays off unless
 * the caller enables it.
 */
class AccountDetailsServiceInput(
    val internalId: String,
    extendedProperties: MutableList<ExtendedPropertie> = arrayListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
