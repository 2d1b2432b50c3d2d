/*
 * Implements AccountingService on top of the ObledorService base by wrapping each AccountingApi
 * call in executeRequest. Each of the ten overrides passes the input's useCache flag and
 * extraHeaders together with AuthenticationType.Private. It then supplies a block that receives a
 * header map and calls the AccountingApi method of the same name with fields read from the input.
 * The block only builds the Deferred request. Caching, authentication and the handling of the
 * returned Deferred are decided by executeRequest in the base class.
 */
package com.obledor.digital.ebankitbase.features.remote.api.accounting

import android.content.Context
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
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Module-internal, so callers depend on AccountingService. Passing AccountingApi::class.java gives
 * the ObledorService base the Retrofit interface that the request blocks run against.
 */
internal class AccountingServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations
) : ObledorService<AccountingApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    AccountingApi::class.java,
    coreConfig
), AccountingService {

    /**
     * The two-argument call in the block resolves to AccountingApi.accountDetails, not to this
     * one-argument override, so the method does not call itself. The headerMap used here is the
     * map that executeRequest passes to the block; the block never reads input.extraHeaders
     * directly.
     */
    override suspend fun accountDetails(input: AccountDetailsServiceInput): DataResponse<ResponseAccountDetails, ServiceError> =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headerMap ->
            accountDetails(input.internalId, headerMap)
        }

    /**
     * numberOfDays may be null, and in that case the query parameter is omitted from the request.
     */
    override suspend fun dailyBalances(input: DailyBalancesServiceInput): DataResponse<ResponseDailyBalances, ServiceError> =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headerMap ->
            dailyBalances(input.internalId, input.numberOfDays, headerMap)
        }

    /**
     * Arguments are positional and must follow AccountingApi's parameter order. pageSize and
     * pageNumber are both Int?, and dateFrom and dateTo are both String?, so swapping either pair
     * would still compile but would send the values under the wrong query names.
     */
    override suspend fun accountTransactionsList(input: AccountTransactionsListServiceInput): DataResponse<ResponseAccountTransactionsList, ServiceError> =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headerMap ->
            accountTransactionsList(
                input.internalId,
                input.pageSize,
                input.pageNumber,
                input.orderBy,
                input.orderDescending,
                input.dateFrom,
                input.dateTo,
                headerMap
            )
        }

    /**
     * Matches accountTransactionsList argument for argument; only the endpoint and the response
     * type differ. The same positional-order rule applies.
     */
    override suspend fun cardTransactionsList(input: CardTransactionsListServiceInput): DataResponse<ResponseCardTransactionsList, ServiceError> =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headerMap ->
            cardTransactionsList(
                input.internalId,
                input.pageSize,
                input.pageNumber,
                input.orderBy,
                input.orderDescending,
                input.dateFrom,
                input.dateTo,
                headerMap
            )
        }

    /**
     * Credit, debit and prepaid card details share this shape, and only the Retrofit method, and
     * with it the path template, differs. The credit path puts the id before /details, while the
     * debit and prepaid paths put it after.
     */
    override suspend fun creditCardDetails(input: CreditCardDetailsServiceInput): DataResponse<ResponseCreditCardDetails, ServiceError> =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headerMap ->
            creditCardDetails(input.internalId, headerMap)
        }


    override suspend fun debitCardDetails(input: DebitCardDetailsServiceInput): DataResponse<ResponseDebitCardDetails, ServiceError> =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headerMap ->
            debitCardDetails(input.internalId, headerMap)
        }

    /**
     * Same shape as the card detail calls. Here the id fills the last segment of the loans path.
     */
    override suspend fun loanAccountDetails(input: LoanAccountDetailsServiceInput): DataResponse<ResponseLoanAccountDetails, ServiceError> =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headerMap ->
            loanAccountDetails(input.internalId, headerMap)
        }


    override suspend fun prepaidCardDetails(input: PrepaidCardDetailsServiceInput): DataResponse<ResponsePrepaidCardDetails, ServiceError> =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headerMap ->
            prepaidCardDetails(input.internalId, headerMap)
        }

    /**
     * The one request without an internal id. A null productTypes leaves out the types parameter,
     * while a list sends one types entry per element. Each of the other three values is also
     * dropped when null.
     */
    override suspend fun productsList(input: ProductsListServiceInput): DataResponse<ResponseProductsList, ServiceError> =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headerMap ->
            productsList(
                input.productTypes,
                input.functionalityId,
                input.filterByExecution,
                input.filterByAuthorization,
                headerMap
            )
        }

    /**
     * Like the other detail calls, this one is sent with AuthenticationType.Private. The id fills
     * the last segment of the saving details path.
     */
    override suspend fun savingAccountDetails(input: SavingAccountDetailsServiceInput): DataResponse<ResponseSavingAccountDetails, ServiceError> =
        executeRequest(
            input.useCache,
            input.extraHeaders,
            AuthenticationType.Private
        ) { headerMap ->
            savingAccountDetails(input.internalId, headerMap)
        }
}
