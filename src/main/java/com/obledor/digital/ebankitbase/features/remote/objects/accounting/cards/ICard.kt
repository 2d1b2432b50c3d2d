/*
 * Defines the contract for a card product: an abstract subtype of IProduct that adds card-only
 * properties (payment capability flags, CVV, expiry, holder name, network) and restates the
 * inherited product properties as abstract, so each concrete card class must supply every one of
 * them.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.BalanceDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProduct
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty

abstract class ICard : IProduct() {
    /**
     * Capability flags are non-null Boolean, so implementations must always yield true or false
     * rather than unknown.
     */
    abstract val atmWithdrawals: Boolean
    abstract val cVV: Int?
    abstract val contactlessPayments: Boolean
    abstract val expirationDate: String?
    abstract val holderName: String?
    abstract val network: String?
    abstract val onlineTransactions: Boolean
    abstract val swipePayments: Boolean
    abstract val locationBasedSecurityEnabled: Boolean
    /**
     * Implementations may narrow these. PrepaidCardDetailsDTO turns each val into a var and makes
     * isVisible a non-null Boolean instead of Boolean?.
     */
    abstract override val number: String?
    abstract override val internalId: String?
    abstract override val name: String?
    abstract override val displayName: String?
    abstract override val group: Int?
    abstract override val displayNumber: String?
    abstract override val serviceFee: Double?
    abstract override val balances: List<BalanceDTO>?
    abstract override val currency: String?
    abstract override val status: Int?
    abstract override val linkedId: String?
    abstract override val isVisible: Boolean?
    abstract override val isDefault: Boolean
    abstract override val order: Int?
    abstract override val extendedProperties: List<ExtendedProperty>?
}
