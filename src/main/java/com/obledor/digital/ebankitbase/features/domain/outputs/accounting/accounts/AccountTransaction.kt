/*
 * Holds one account transaction as a serializable record whose every field is nullable and
 * defaults to null, so any subset can be filled.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import java.io.Serializable

/**
 * Java serialization of an instance fails unless extendedProperties and its elements are
 * serializable at runtime.
 */
data class AccountTransaction(
    var accountNumber: String? = null,
    var transactionId: String? = null,
    var dateTime: String? = null,
    var valueDateTime: String? = null,
    var description: String? = null,
    var value: Double? = null,
    var creditValue: Double? = null,
    var debitValue: Double? = null,
    var balance: Double? = null,
    var currency: String? = null,
    var imageCommand: String? = null,
    var transactionTypeId: String? = null,
    var inputBranchId: String? = null,
    var extendedProperties: List<ExtendedProperty>? = null
): Serializable
