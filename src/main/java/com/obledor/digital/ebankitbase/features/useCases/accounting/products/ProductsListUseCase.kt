/*
 * Loads the product list from the accounting service and returns it as a ProductsListOutput inside
 * a UseCaseResult. validateInput accepts every input. run makes the remote call and treats an
 * error object in a successful reply as a remote API error. A clean reply is mapped by
 * mapToOutput, which builds one Product for each entry in the reply's contents. A failed call
 * whose API error code is OAuthTokenInvalid also posts an EXPIRED session status to the core data
 * store.
 */
package com.obledor.digital.ebankitbase.features.useCases.accounting.products

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.responses.accounting.products.ResponseProductsList
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseError.RemoteServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * The accounting service performs the request; the core data store is used here only to post the
 * expired session status.
 */
class ProductsListUseCase(
    private val accountingService: AccountingService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ProductsListServiceInput, ProductsListOutput, UseCaseError<Any>>() {

    /**
     * No field of the input is checked, so an input with empty or default values is still
     * accepted.
     */
    override suspend fun validateInput(input: ProductsListServiceInput) =
        true

    override suspend fun run(
        input: ProductsListServiceInput
    ): UseCaseResult<ProductsListOutput, UseCaseError<Any>> {
        return when (val response = accountingService.productsList(input)) {
            is DataResponse.Success -> {
                val data = response.data
                // A successful transport reply can still hold a server error object, so it is
                // checked first and reported as an ApiError built from that object and the reply
                // headers.
                if (data.errorObj != null)
                    UseCaseResult.Error(
                        RemoteServiceError(
                            ServiceError.ApiError(
                                data.errorObj!!,
                                data.headers
                            )
                        )
                    )
                else {
                    UseCaseResult.Success(mapToOutput(data))
                }
            }
            is DataResponse.Error -> {
                val error = response.error
                // Only an ApiError with exactly this code expires the session; every other failure
                // is just wrapped and returned.
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                // The wrapped error is returned whether or not the session status was posted.
                UseCaseResult.Error(RemoteServiceError(error))
            }
        }
    }

    /**
     * With a null result, only the operation id, progress object, refresh context and headers are
     * filled in, and the totals and product list keep their default values.
     */
    private fun mapToOutput(response: ResponseProductsList): ProductsListOutput {
        val productList = response.result
        return if (productList != null)
            // totalResults is taken from the server as-is rather than counted from contents, so it
            // can differ from the number of mapped products. A null contents list stays null. Each
            // entry's isVisible falls back to true when the server omits it, while isDefault and
            // the other optional fields are copied unchanged. Status goes through
            // ProductStatusType.valueOf, which throws for an unknown name and fails the whole
            // list.
            ProductsListOutput(
                productList.totalResults,
                productList.contents?.map { result ->
                    Product(
                        result.number,
                        result.internalId,
                        result.name,
                        result.displayName,
                        result.group,
                        result.displayNumber,
                        result.serviceFee,
                        result.balances?.map { balance -> Balance(balance.type, balance.amount) },
                        result.currency,
                        ProductStatusType.valueOf(result.status),
                        result.linkedId,
                        isVisible = result.isVisible ?: true,
                        isDefault = result.isDefault,
                        order = result.order,
                        extendedProperties = result.extendedProperties,
                        hasNameCustomization = result.hasNameCustomization,
                        isMain = result.isMain,
                        customerName = result.customerName,
                        customerId = result.customerId,
                    )
                },
                response.operationId,
                response.progressObj,
                response.refreshContext,
                response.headers
            )

        else ProductsListOutput(
            operationId = response.operationId,
            progressObj = response.progressObj,
            refreshContext = response.refreshContext,
            headers = response.headers
        )
    }
}
