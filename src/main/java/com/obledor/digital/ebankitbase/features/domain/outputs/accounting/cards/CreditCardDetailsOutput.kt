/*
 * Gathers the details of one credit card as a single output object: billing dates, payment mode,
 * usage switches, balances and status. Every card field is a mutable property with a default, so
 * the object can be created empty and filled in afterwards. The last four constructor parameters
 * are not stored here but forwarded by name to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * The seven Boolean fields, such as atmWithdrawals and isDefault, default to false rather than
 * null, so an unset flag reads as off. Every other card field defaults to null.
 */
class CreditCardDetailsOutput(
    var extractDate: String? = null,
    var paymentDate: String? = null,
    var paymentMode: Int? = null,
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
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(
    operationId = operationId,
    progressObj = progressObj,
    refreshContext = refreshContext,
    headers = headers
)
