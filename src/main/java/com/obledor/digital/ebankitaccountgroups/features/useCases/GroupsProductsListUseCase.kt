/*
 * Fetches the products of one account group and maps them to domain Product objects inside a
 * UseCaseResult. run calls groupsProductsList with the given input and sorts the reply into one of
 * three outcomes. An errorObj in a successful reply becomes an ApiError, and a clean reply passes
 * through mapToOutput and mapToOutputList. A failed call becomes a RemoteServiceError, and an
 * OAuthTokenInvalid code additionally posts SessionStatus.EXPIRED to the session store.
 */
package com.obledor.digital.ebankitaccountgroups.features.useCases

import com.obledor.digital.ebankitaccountgroups.features.domain.outputs.accounting.groups.GroupsProductsListOutput
import com.obledor.digital.ebankitaccountgroups.features.remote.api.AccountingGroupsService
import com.obledor.digital.ebankitaccountgroups.features.remote.responses.ResponseGroupsProductsList
import com.obledor.digital.ebankitaccountgroups.features.remote.serviceInputs.GroupsProductsListServiceInput
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class GroupsProductsListUseCase(
    private val accountingService: AccountingGroupsService,
    private val coreModuleDataStore: CoreModuleDataStore) : UseCaseInteractor<GroupsProductsListServiceInput, GroupsProductsListOutput, UseCaseError<Any>>() {

    /**
     * Always true, so groupId and the optional filters are sent unchecked.
     */
    override suspend fun validateInput(input: GroupsProductsListServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: GroupsProductsListServiceInput): UseCaseResult<GroupsProductsListOutput, UseCaseError<Any>> {
        return when (val response = accountingService.groupsProductsList(input)) {
            is DataResponse.Success -> {
                // Checked before mapping, so an API error inside a successful reply is returned as
                // an error and not as a GroupsProductsListOutput.
                if (response.data.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                response.data.errorObj!!, response.data.headers
                            )
                        )
                    )
                } else {
                    UseCaseResult.Success(mapToOutput(response.data))
                }
            }
            is DataResponse.Error -> {
                // An invalid token marks the session as expired
                if (response.error is ServiceError.ApiError)
                    // Only an ApiError carries an errorObj to compare. Other ServiceError kinds
                    // skip the session update but still end as an error below.
                    if (response.error.errorObj.errorCode == "OAuthTokenInvalid")
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                            SessionStatus.EXPIRED
                        )
                // The received ServiceError is wrapped unchanged, so callers can still tell an
                // ApiError from other failures.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }


    /**
     * When result is null, only the metadata fields are passed, and the product list falls back to
     * the default declared by GroupsProductsListOutput.
     */
    private fun mapToOutput(response: ResponseGroupsProductsList): GroupsProductsListOutput {
        val result = response.result
        return if (result != null) {
            GroupsProductsListOutput(
                mapToOutputList(result),
                response.operationId,
                response.progressObj,
                response.refreshContext,
                response.headers
            )
        } else {
            GroupsProductsListOutput(
                operationId = response.operationId,
                progressObj = response.progressObj,
                refreshContext = response.refreshContext,
                headers = response.headers
            )
        }
    }


    /**
     * Copies each ProductDTO field by name. Two values are changed on the way: status is converted
     * through ProductStatusType.valueOf, and a null isVisible becomes true, so products without
     * the flag count as visible. An empty list gives an empty list.
     */
    private fun mapToOutputList(list: List<ProductDTO>): List<Product> {
        return list.map {
            Product(
                customerName = it.customerName,
                customerId = it.customerId,
                number = it.number,
                internalId = it.internalId,
                name = it.name,
                displayName = it.displayName,
                group = it.group,
                displayNumber = it.displayNumber,
                serviceFee = it.serviceFee,
                balances = it.balances?.map {
                    // This inner it shadows the product's it and stands for one balance. Because
                    // of the safe call, a null balances list stays null rather than becoming
                    // empty.
                    Balance(type = it.type, amount = it.amount)
                },
                currency = it.currency,
                status = ProductStatusType.Companion.valueOf(it.status),
                linkedId = it.linkedId,
                isVisible = it.isVisible ?: true,
                isDefault = it.isDefault,
                order = it.order,
                hasNameCustomization = it.hasNameCustomization,
                isMain = it.isMain,
                extendedProperties = it.extendedProperties
            )
        }
    }
}
