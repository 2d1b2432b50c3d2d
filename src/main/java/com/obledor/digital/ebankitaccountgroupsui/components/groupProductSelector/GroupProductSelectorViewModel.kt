/*
 * Loads the products of one account group and publishes them to the UI as a sequence of states.
 * getProductsByGroup first posts Loading. It then runs GroupsProductsListUseCase in viewModelScope
 * with an input built from its arguments, and finally posts Content wrapping a GroupProductsData
 * or Error(true). The toData extension turns the service output into a string-keyed LinkedHashMap
 * of EbkProductItem through mapProductsToLinkedMap, using the view context and data store
 * inherited from EbkBaseViewModel.
 */
package com.obledor.digital.ebankitaccountgroupsui.components.groupProductSelector

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitaccountgroups.features.domain.outputs.accounting.groups.GroupsProductsListOutput
import com.obledor.digital.ebankitaccountgroups.features.remote.api.AccountingGroupsService
import com.obledor.digital.ebankitaccountgroups.features.remote.serviceInputs.GroupsProductsListServiceInput
import com.obledor.digital.ebankitaccountgroups.features.useCases.GroupsProductsListUseCase
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapProductsToLinkedMap
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import kotlinx.coroutines.launch

open class GroupProductSelectorViewModel(
    private val accountingService: AccountingGroupsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Payload carried inside Content: product items grouped under string keys, kept in the
     * LinkedHashMap's insertion order. It is open, so subclasses that override toData can return
     * richer data.
     */
    open class GroupProductsData(
        val products: LinkedHashMap<String, MutableList<EbkProductItem>>
    )

    /**
     * Writable state source, protected so subclasses can post to it too; observers only get the
     * read-only productsOutput view below.
     */
    protected val _productsOutput =
        SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val productsOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _productsOutput

    fun getProductsByGroup(
        groupId: Int,
        functionalityId: String? = null,
        filterByExecution: Boolean? = null,
        filterByAuthorization: Boolean? = null,
        customLabels: List<ProductLabel>? = null,
        productLabelAccessibilityText: Boolean? = null,
        xParams: String? = null,
        productTypes: List<Int>? = null,
        productsKeepServiceOrder: Boolean = true,
        alwaysHideStatus: Boolean = false,
        componentId: String? = null
    ) {
        // Posted before the coroutine starts, so observers see Loading ahead of any Content or
        // Error from this call.
        _productsOutput.postValue(ViewModelOutputUIModel.Loading)

        viewModelScope.launch {
            // A new use case is built on every call. functionalityId arrives as a string and is
            // converted here, so a non-numeric value makes toInt throw inside the coroutine before
            // any Content or Error is posted.
            GroupsProductsListUseCase(accountingService, coreModuleDataStore).invoke(
                GroupsProductsListServiceInput(
                    functionalityId?.toInt(),
                    filterByExecution,
                    filterByAuthorization,
                    groupId,
                    xParams,
                    productTypes
                )
            ).let {
                // Only a Success whose output has a non-null result becomes Content; a null result
                // and a UseCaseResult.Error both post Error(true). The cast assumes the use case's
                // data is a GroupsProductsListOutput.
                if (it is UseCaseResult.Success) {//apiCall success
                    (it.data as GroupsProductsListOutput).let { data ->
                        if (data.result != null) {
                            _productsOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    data.toData(
                                        productsKeepServiceOrder,
                                        customLabels,
                                        productLabelAccessibilityText,
                                        alwaysHideStatus,
                                        componentId
                                    )
                                )
                            )
                        } else
                            _productsOutput.postValue(ViewModelOutputUIModel.Error(true))
                    }
                } else if (it is UseCaseResult.Error) {//apiCall error
                    _productsOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            true
                        )
                    )
                }
            }
        }
    }

    /**
     * Protected and open so subclasses can reshape the output; getProductsByGroup passes every
     * display option straight through to it.
     */
    protected open fun GroupsProductsListOutput.toData(
        productsKeepServiceOrder: Boolean = true,
        customLabels: List<ProductLabel>?,
        productLabelAccessibilityText: Boolean? = null,
        alwaysHideStatus: Boolean = false,
        componentId: String? = null
    ): GroupProductsData {
        // Without a view context no mapping is attempted and an empty map is returned, so the
        // caller still posts Content, with no products, rather than Error.
        return viewContext?.let { context ->
            GroupProductsData(
                products = result.mapProductsToLinkedMap(
                    context = context,
                    coreModuleDataStore = coreModuleDataStore,
                    customLabels = customLabels,
                    productLabelAccessibilityText = productLabelAccessibilityText,
                    productsKeepServiceOrder = productsKeepServiceOrder,
                    alwaysHideStatus = alwaysHideStatus,
                    componentId = componentId
                )
            )
        } ?: GroupProductsData(linkedMapOf())
    }
}
