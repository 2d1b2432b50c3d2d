/*
 * Holds the details of one loan account as a plain mutable object, with payment schedule dates and
 * amounts, interest, identifiers, balances, status and display settings. It does no parsing or
 * checks of its own: dates stay as strings, and every field is read and written directly.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.loanAccounts

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountFilter
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Each parameter has a default, so an empty call is valid: every detail is then null, isVisible
 * and isDefault are false, and headers is an empty map. Null marks a value as absent. The two
 * booleans cannot tell "not set" apart from false. The last four parameters are not stored here;
 * they are passed to BaseOutput in the same order.
 */
class LoanAccountDetailsOutput(
    var startDate: String? = null,
    var expirationDate: String? = null,
    var nextPaymentDate: String? = null,
    var lastPaymentDate: String? = null,
    var nextPaymentValue: Double? = null,
    var duration: Int? = null,
    var totalPayments: Int? = null,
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
    headers: Map<String, List<String>> = emptyMap(),
) : BaseOutput(
    operationId,
    progressObj,
    refreshContext,
    headers
)
