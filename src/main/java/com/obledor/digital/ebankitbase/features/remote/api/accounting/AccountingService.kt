/*
 * Defines the suspend-function contract that callers use for accounting reads, with one method per
 * AccountingApi endpoint. Each method takes its own service input object and returns a
 * DataResponse typed with the response body and ServiceError, in place of the Deferred that the
 * Retrofit interface returns. AccountingServiceImpl is module-internal and implements this
 * interface by unpacking each input into the matching AccountingApi call, so code outside the
 * module sees only this contract.
 */
package com.obledor.digital.ebankitbase.features.remote.api.accounting

import com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.ResponseAccountDetails
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.ResponseAccountTransactionsList
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.ResponseDailyBalances
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.loanAccounts.ResponseLoanAccountDetails
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.accounts.savingAccounts.ResponseSavingAccountDetails
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.cards.ResponseCardTransactionsList
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.cards.ResponseCreditCardDetails
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.cards.ResponseDebitCardDetails
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.cards.ResponsePrepaidCardDetails
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.products.ResponseProductsList
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.AccountDetailsServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.AccountTransactionsListServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.DailyBalancesServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.loanAccounts.LoanAccountDetailsServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.savingAccounts.SavingAccountDetailsServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.cards.CardTransactionsListServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.cards.CreditCardDetailsServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.cards.DebitCardDetailsServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.cards.PrepaidCardDetailsServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError

/**
 * All methods are suspend functions, so they must be called from a coroutine or another suspend
 * function. Callers of this interface do not handle Deferred themselves.
 */
interface AccountingService {
    /**
     * Like every input here, this one also supplies useCache and extraHeaders, which the
     * implementation hands to executeRequest.
     */
    suspend fun accountDetails(input: AccountDetailsServiceInput): DataResponse<ResponseAccountDetails, ServiceError>
    suspend fun dailyBalances(input: DailyBalancesServiceInput): DataResponse<ResponseDailyBalances, ServiceError>
    /**
     * The input carries the internal id plus the optional paging, ordering and date range. The
     * implementation forwards these as query parameters, and a null value drops its parameter from
     * the request.
     */
    suspend fun accountTransactionsList(input: AccountTransactionsListServiceInput): DataResponse<ResponseAccountTransactionsList, ServiceError>
    /**
     * Takes the same kind of paging, ordering and date inputs as accountTransactionsList, but the
     * request goes to the card transactions endpoint.
     */
    suspend fun cardTransactionsList(input: CardTransactionsListServiceInput): DataResponse<ResponseCardTransactionsList, ServiceError>
    suspend fun creditCardDetails(input: CreditCardDetailsServiceInput): DataResponse<ResponseCreditCardDetails, ServiceError>
    suspend fun debitCardDetails(input: DebitCardDetailsServiceInput): DataResponse<ResponseDebitCardDetails, ServiceError>
    suspend fun loanAccountDetails(input: LoanAccountDetailsServiceInput): DataResponse<ResponseLoanAccountDetails, ServiceError>
    suspend fun prepaidCardDetails(input: PrepaidCardDetailsServiceInput): DataResponse<ResponsePrepaidCardDetails, ServiceError>
    /**
     * The only method with no internal id. Its input holds the product types, a functionality id
     * and two filter flags.
     */
    suspend fun productsList(input: ProductsListServiceInput): DataResponse<ResponseProductsList, ServiceError>
    suspend fun savingAccountDetails(input: SavingAccountDetailsServiceInput): DataResponse<ResponseSavingAccountDetails, ServiceError>
}
