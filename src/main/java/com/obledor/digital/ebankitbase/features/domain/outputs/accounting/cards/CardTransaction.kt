/*
 * Holds one card transaction as a serializable record with an amount, two date strings and
 * optional descriptive fields.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty

import java.io.Serializable

/**
 * As a data class, equality and hashing compare all eight constructor fields.
 */
data class CardTransaction(
    var amount: Double,
    var currency: String?,
    var date: String,
    var description: String?,
    var transactionId: String?,
    var transactionTypeId: String?,
    var valueDate: String,
    var extendedProperties: List<ExtendedProperty>?
) : Serializable
