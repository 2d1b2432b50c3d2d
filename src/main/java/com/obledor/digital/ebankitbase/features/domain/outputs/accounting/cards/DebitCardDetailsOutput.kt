/*
 * Holds the details of a debit card as a mutable result object: usage flags such as ATM,
 * contactless, online and swipe, card identity and display data, balances, status and extended
 * properties. Every parameter has a default, so a caller can pass only the named arguments it has
 * and set the rest later.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * The last four parameters are not properties; they go straight to BaseOutput in the same order.
 * Flags default to false and other fields to null, and nothing is validated, so readers must
 * handle null card data.
 */
class DebitCardDetailsOutput(
    var atmWithdrawals: Boolean = false,
    var contactlessPayments: Boolean = false,
    var cVV: Int? = null,
    var expirationDate: String? = null,
    var holderName: String? = null,
    var network: String? = null,
    var onlineTransactions: Boolean = false,
    var swipePayments: Boolean = false,
    var locationBasedSecurityEnabled: Boolean = false,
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
) : BaseOutput(
    operationId,
    progressObj,
    refreshContext,
    headers
)
