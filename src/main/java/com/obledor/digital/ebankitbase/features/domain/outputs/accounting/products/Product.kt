/*
 * Holds one product record as mutable, mostly nullable properties, including balances, status,
 * currency, linked product data, extended properties and several display flags. It is
 * Serializable, so instances can be written with Java object serialization.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import java.io.Serializable

/**
 * The class is open so it can be subclassed. Only linkedDisplayNumber, customerName and customerId
 * have defaults, so every other argument must be passed, including the non-null status, order and
 * flags.
 */
open class Product(
    var number: String?,
    var internalId: String?,
    var name: String?,
    var displayName: String?,
    var group: Int?,
    var displayNumber: String?,
    var serviceFee: Double?,
    var balances: List<Balance>?,
    var currency: String?,
    var status: ProductStatusType,
    var linkedId: String?,
    var linkedDisplayNumber: String? = null,
    var isVisible: Boolean,
    var isDefault: Boolean,
    var order: Int,
    var extendedProperties: List<ExtendedProperty>?,
    var hasNameCustomization: Boolean,
    var isMain: Boolean,
    var customerName: String? = null,
    var customerId: String? = null,
) : Serializable
