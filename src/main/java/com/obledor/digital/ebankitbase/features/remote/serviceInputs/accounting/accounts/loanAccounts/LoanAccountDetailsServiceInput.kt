/*
 * Holds the input for a loan account details request, keyed only by internalId.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.loanAccounts

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Default arguments create a fresh empty list and map for each instance, and useCache is false,
 * before all three reach ServiceInput.
 */
class LoanAccountDetailsServiceInput(
    val internalId: String,
    extendedProperties: MutableList<ExtendedPropertie> = arrayListOf(),
    extraHeaders: MutableMap<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
