/*
 * Declares the read-only properties that every product model exposes, so callers can handle
 * products through this abstract type. ProductDTO implements it and narrows group, status and
 * order to non-null values.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.products

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty

abstract class IProduct {
    abstract val number: String?
    abstract val internalId: String?
    abstract val isVisible: Boolean?
    abstract val status: Int?
    abstract val order: Int?
    abstract val displayName: String?
    abstract val group: Int?
    abstract val currency: String?
    abstract val balances: List<BalanceDTO>?
    abstract val serviceFee: Double?
    abstract val displayNumber: String?
    abstract val extendedProperties: List<ExtendedProperty>?
    abstract val hasNameCustomization: Boolean
    /**
     * Unlike most members here, isDefault and hasNameCustomization have no null case.
     */
    abstract val isDefault: Boolean
    abstract val name: String?
    abstract val linkedId: String?
    abstract val linkedDisplayNumber: String?
    abstract val isMain: Boolean?
}
