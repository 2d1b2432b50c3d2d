/*
 * Holds the relative paths for every AccountingApi GET. Each path is built from the private
 * version segment, so all share one prefix.
 */
package com.obledor.digital.ebankitbase.features.remote.api.accounting

object AccountingApiServiceEndpoints {
    /**
     * Must be const so that the templates below fold into compile-time constants that annotations
     * accept. Changing it moves every path at once.
     */
    private const val API_VERSION = "v1"
    /**
     * The leading slash makes Retrofit resolve the path from the base URL's host, so any path on
     * the base URL is dropped, not prefixed.
     */
    const val AccountDetails = "/$API_VERSION/accounting/account/checking/{internalId}/details"
    const val AccountDailyBalances =
        "/$API_VERSION/accounting/account/{internalId}/daily-balances"
    const val AccountTransactions = "/$API_VERSION/accounting/account/{internalId}/transactions"
    const val CardTransactions = "/$API_VERSION/accounting/cards/{internalId}/transactions"
    const val CreditCardDetails = "/$API_VERSION/accounting/cards/credit/{internalId}/details"
    const val DebitCardDetails = "/$API_VERSION/accounting/cards/debit/details/{internalId}"
    const val LoanAccountDetails = "/$API_VERSION/accounting/loans/{internalId}"
    const val PrepaidCardDetails = "/$API_VERSION/accounting/cards/prepaid/details/{internalId}"
    const val ProductsList = "/$API_VERSION/accounting/products"
    const val SavingAccountDetails = "/$API_VERSION/accounting/saving/details/{internalId}"
}
