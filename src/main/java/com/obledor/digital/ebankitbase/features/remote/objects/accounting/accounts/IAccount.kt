/*
 * Declares the properties every concrete account must supply. It redeclares IProduct's members as
 * abstract overrides and adds interest rate, SWIFT, IBAN and filter fields.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.BalanceDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProduct
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty

abstract class IAccount : IProduct() {
    /**
     * An abstract override makes the member abstract again, even if IProduct gives it a body, so
     * each subclass must implement every one of these.
     */
    abstract override val number: String?
    abstract override val displayNumber: String?
    abstract override val linkedId: String?
    abstract override val internalId: String?
    abstract override val name: String?

    abstract override val balances: List<BalanceDTO>?

    abstract override val currency: String?

    abstract override val isDefault: Boolean
    /**
     * isDefault is a non-null Boolean but isVisible is nullable, so callers must handle a null
     * visibility separately from false.
     */
    abstract override val isVisible: Boolean?
    abstract override val group: Int?
    abstract override val order: Int?
    abstract override val status: Int?

    abstract override val serviceFee: Double?

    abstract override val displayName: String?

    abstract override val extendedProperties: List<ExtendedProperty>?

    abstract val interestRate: Double?

    abstract val swift: String?
    abstract val iban: String?
    abstract val filters: List<AccountFilterDTO>?
}
