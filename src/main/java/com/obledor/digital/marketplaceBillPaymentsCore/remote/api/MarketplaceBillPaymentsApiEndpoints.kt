/*
 * Holds the relative URL paths used by MarketplaceBillPaymentsApi.
 */
package com.obledor.digital.marketplaceBillPaymentsCore.remote.api

object MarketplaceBillPaymentsApiEndpoints {
    const val GetPayeesByCategoryEndpoint = "/v1/payments-ca/managepayee/payeesbycategory/{categoryId}"
}
