/*
 * Declares the Retrofit interface for the accounting read endpoints: account, card, loan and
 * saving details, daily balances, account and card transaction lists, and the product list. Every
 * method is a GET. Each takes its path from AccountingApiServiceEndpoints, fills the {internalId}
 * placeholder from a @Path argument where the path has one, and adds headers through @HeaderMap.
 * The caller shown is AccountingServiceImpl, which runs each method inside executeRequest and gets
 * the header map from it.
 */
package com.obledor.digital.ebankitbase.features.remote.api.accounting

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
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
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime. Retrofit alone does not produce
 * Deferred<DataResponse<...>>, so the Retrofit instance needs call adapter and converter support
 * for these return types. Annotation arguments must be compile-time constants, which is why the
 * paths come from const vals.
 */
interface AccountingApi {
    @GET(AccountingApiServiceEndpoints.AccountDetails)
    fun accountDetails(
        @Path("internalId") internalId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseAccountDetails, ServiceError>>

    /**
     * When numberOfDays is null, Retrofit leaves the query parameter out and the request carries
     * no day count. A value of 30 yields ?numberOfDays=30.
     */
    @GET(AccountingApiServiceEndpoints.AccountDailyBalances)
    fun dailyBalances(
        @Path("internalId") internalId: String,
        @Query("numberOfDays") numberOfDays: Int? = null,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseDailyBalances, ServiceError>>

    /**
     * Each query argument that is null is dropped from the URL. With only pageSize = 20 and
     * pageNumber = 2 set, the request sends ?PageSize=20&PageNumber=2. Names go out with exactly
     * this casing, and the date strings are passed through unformatted.
     */
    @GET(AccountingApiServiceEndpoints.AccountTransactions)
    fun accountTransactionsList(
        @Path("internalId") internalId: String,
        @Query("PageSize") pageSize: Int? = null,
        @Query("PageNumber") pageNumber: Int? = null,
        @Query("OrderBy") orderBy: String? = null,
        @Query("OrderDescending") orderDescending: Boolean? = null,
        @Query("DateFrom") dateFrom: String? = null,
        @Query("DateTo") dateTo: String? = null,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseAccountTransactionsList, ServiceError>>

    @GET(AccountingApiServiceEndpoints.CardTransactions)
    fun cardTransactionsList(
        @Path("internalId") internalId: String,
        @Query("PageSize") pageSize: Int? = null,
        @Query("PageNumber") pageNumber: Int? = null,
        @Query("OrderBy") orderBy: String? = null,
        @Query("OrderDescending") orderDescending: Boolean? = null,
        @Query("DateFrom") dateFrom: String? = null,
        @Query("DateTo") dateTo: String? = null,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseCardTransactionsList, ServiceError>>

    @GET(AccountingApiServiceEndpoints.CreditCardDetails)
    fun creditCardDetails(
        @Path("internalId") internalId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseCreditCardDetails, ServiceError>>

    @GET(AccountingApiServiceEndpoints.DebitCardDetails)
    fun debitCardDetails(
        @Path("internalId") internalId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseDebitCardDetails, ServiceError>>

    @GET(AccountingApiServiceEndpoints.LoanAccountDetails)
    fun loanAccountDetails(
        @Path("internalId") internalId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseLoanAccountDetails, ServiceError>>

    @GET(AccountingApiServiceEndpoints.PrepaidCardDetails)
    fun prepaidCardDetails(
        @Path("internalId") internalId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponsePrepaidCardDetails, ServiceError>>

    @GET(AccountingApiServiceEndpoints.ProductsList)
    fun productsList(
        @Query("types") productTypes: List<@JvmSuppressWildcards IProductType>? = null,
        @Query("FunctionalityId") functionalityId: Int? = null,
        @Query("FilterByExecution") filterByExecution: Boolean? = null,
        @Query("FilterByAuthorization") filterByAuthorization: Boolean? = null,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseProductsList, ServiceError>>

    @GET(AccountingApiServiceEndpoints.SavingAccountDetails)
    fun savingAccountDetails(
        @Path("internalId") internalId: String,
        @HeaderMap headerMap: Map<String, String>
    ): Deferred<DataResponse<ResponseSavingAccountDetails, ServiceError>>
}
