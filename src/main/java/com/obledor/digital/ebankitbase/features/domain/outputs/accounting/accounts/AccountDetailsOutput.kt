/*
 * Holds the account details result: account fields are mutable properties, nullable and defaulting
 * to null except the visibility and default flags, which default to false, while request metadata
 * is handed to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * The last four parameters are plain constructor arguments, not properties of this class; they go
 * straight to BaseOutput, with headers defaulting to an empty map.
 */
class AccountDetailsOutput(
    var interestRate: Double? = null,
    var iban: String? = null,
    var swift: String? = null,
    var filters: List<AccountFilter>? = null,
    var number: String? = null,
    var internalId: String? = null,
    var name: String? = null,
    var displayName: String? = null,
    var group: Int? = null,
    var displayNumber: String? = null,
    var serviceFee: Double? = null,
    var balances: List<Balance>? = null,
    var currency: String? = null,
    var status: ProductStatusType? = null,
    var linkedId: String? = null,
    var isVisible: Boolean = false,
    var isDefault: Boolean = false,
    var order: Int? = null,
    var extendedProperties: List<ExtendedProperty>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
