/*
 * Runs an orchestrated step where the user reorders, hides or shows their products and then saves
 * the result. mapToOutput builds a working list by pairing each product in the parsed step body
 * with its matching entry from the parsed additional info. It then publishes either the mapped
 * list or an empty state through the inherited step output. Search filters that same working list,
 * and closing search publishes the full list again. Saving turns the edited UI list back into
 * ordered update requests, calls the update use case and posts a success or error top alert on a
 * separate one-shot stream.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.requests.personalization.CustomiseProduct
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products.UpdatePersonalizationProductsServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.products.UpdatePersonalizationProductsUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.replaceDisplayNumberAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductType
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import java.util.UUID
import kotlinx.coroutines.launch

open class CustomiseProductsListViewModel(
    private val updatePersonalizationProductsUseCase: UpdatePersonalizationProductsUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<TRX02095EndBody, TRX02095AdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * One-shot stream for the save flow: Loading first, then Content carrying a success alert or
     * Error carrying an error alert.
     */
    protected val _modifyCustomiseProducts = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val modifyCustomiseProducts: LiveData<ViewModelOutputUIModel<*, *, *>> = _modifyCustomiseProducts

    /**
     * Working list behind every screen state. prepareCustomiseProductList clears and refills it,
     * setCustomiseProductsList replaces it, and search reads it without changing it.
     */
    private var mCustomiseProductsList: ArrayList<CustomiseProductCompose> = arrayListOf()
    /**
     * Product type identifier; getProductSettings and getCurrentFilterName use its string form as
     * the lookup key into product settings.
     */
    var currentFilter: Int? = null

    /**
     * Only ever receives Empty states, from an empty search or from closeSearch. Non-empty search
     * results go to the step output instead.
     */
    protected var _searchOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val searchOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _searchOutput

    /**
     * Step output is rebuilt from the parsed body and additional info every time this runs.
     */
    override fun mapToOutput() {
        setInitialCustomiseProductsList()
    }

    /**
     * The position of each item in the edited list becomes its saved order. For example, an item
     * dragged to the top is sent with order 0 and the next one with order 1.
     */
    open fun editCustomiseProducts(allItemsAfterEdit: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>) {
        _modifyCustomiseProducts.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val ownerUserProfile = coreModuleDataStore.userInformation.ownerUserProfile
            // The relation id is turned into a UUID through its string form.
            val contractUserRel = UUID.fromString(ownerUserProfile?.contractUserRelationId.toString())

            // Every item's tag must be a CustomiseProductCompose, which mapCustomiseProducts
            // guarantees; an item with any other tag makes the cast throw.
            val items = allItemsAfterEdit.mapIndexed { index, ebkListItem ->
                val personalizationProductInfo = ebkListItem.tag as CustomiseProductCompose
                // Visibility is taken from the edited UI content, but isMain comes from the stored
                // compose object, so editing the list cannot change the main product.
                CustomiseProduct(
                    internalId = ebkListItem.itemId,
                    order = index,
                    isVisible = ebkListItem.itemContentData.visibility,
                    isMain = personalizationProductInfo.isMain
                )
            }
            val input = UpdatePersonalizationProductsServiceInput(contractUserRel, items)

            val useCaseResult = updatePersonalizationProductsUseCase.invoke(input)
            when (useCaseResult) {
                is UseCaseResult.Success -> {
                    val data = useCaseResult.data
                    // A successful call whose data has a null result is still reported to the user
                    // as an error.
                    if (data.result != null) {
                        _modifyCustomiseProducts.postValue(
                            ViewModelOutputUIModel.Content(getSuccessAlertData())
                        )
                    } else {
                        _modifyCustomiseProducts.postValue(
                            ViewModelOutputUIModel.Error(getErrorAlertData())
                        )
                    }
                }

                is UseCaseResult.Error -> {
                    val error = useCaseResult.error
                    // Every use case error gets the same generic error alert.
                    _modifyCustomiseProducts.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    /**
     * Message texts come from viewContext, so without a context the alert has null message and
     * accessibility text.
     */
    open fun getSuccessAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            iconIdRes = null,
            titleText = null,
            messageText = viewContext?.getString(R.string.general_savedChangesSuccessMessage),
            messageAccessibilityText = viewContext?.getString(R.string.general_savedChangesSuccessMessage)
        )
    }

    /**
     * Error alert whose message and accessibility text are the same generic error string, or null
     * when there is no context.
     */
    open fun getErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            EbkTopAlertType.Error,
            true,
            null,
            null,
            null,
            viewContext?.getString(R.string.general_errorMessage),
            viewContext?.getString(R.string.general_errorMessage)
        )
    }

    open fun setInitialCustomiseProductsList() {
        prepareCustomiseProductList()
        // Content is posted only when the rebuilt list has at least one product; otherwise the
        // default empty-list page alert is posted.
        if (!mCustomiseProductsList.isNullOrEmpty()) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(mapToCustomiseData()))
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Empty(createEmptyListState()))
        }
    }

    /**
     * Returns the field itself, not a copy, so changes made by a caller show up in later mapping
     * and search.
     */
    fun getCustomiseProductsList() = mCustomiseProductsList

    /**
     * Posts nothing. A later setInitialCustomiseProductsList clears this list object in place,
     * including the caller's reference, and refills it from the parsed step data.
     */
    fun setCustomiseProductsList(list: ArrayList<CustomiseProductCompose>) {
        mCustomiseProductsList = list
    }

    /**
     * Results are published with isFromSearch set to true, so the view can tell search results
     * apart from the full list.
     */
    fun applyFiltersProductsBySearch(query: String) {
        val filteredProducts = filterProducts(query)
        val filteredIMappedProducts =
            filteredProducts.map { mapCustomiseProducts(it) }.toMutableList()

        // When nothing matches, only the search stream is updated, so the step output keeps the
        // last list it published.
        if (filteredIMappedProducts.isNullOrEmpty()) {
            _searchOutput.postValue(ViewModelOutputUIModel.Empty(createEmptyListSearchState()))
        } else {
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    CustomiseProductsListData(
                        filteredIMappedProducts,
                        true
                    )
                )
            )
        }
    }

    /**
     * Restores the full list after search. An empty working list goes to the search stream,
     * because that stream is where the empty search state was shown.
     */
    fun closeSearch() {
        if (getCustomiseProductsList().isEmpty()) {
            _searchOutput.postValue(ViewModelOutputUIModel.Empty(createEmptyListState()))
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(mapToCustomiseData()))
        }
    }

    /**
     * Builds (identifier as Int, localized name) pairs in the sorted identifier order. Identifiers
     * with no settings or no name resource are skipped, and an identifier that is not numeric
     * makes toInt throw.
     */
    fun getAvailableProductTypesToFilter(): List<Pair<Int, String?>> {
        val availableProductsType = mutableListOf<Pair<Int, String?>>()

        coreModuleDataStore.productSettingsStorage.apply {
            getAllProductsIdentifiersSorted().forEach {
                val productSettings = getProductTypeByIdentifier(it)
                productSettings?.nameResource?.let {resource ->
                    availableProductsType.add(
                        it.toInt() to viewContext?.getString(
                            viewContext?.let { context ->
                                context.getResIdFromIdentifierName(
                                    resource
                                )
                            } ?: 0
                        )
                    )
                }
            }
        }
        return availableProductsType
    }

    /**
     * Resolves the localized name of the product type selected by currentFilter, using the same
     * name-resource lookup as the filter list.
     */
    fun getCurrentFilterName(): String {
        return viewContext?.getString(
            viewContext?.let { context ->
                context.getResIdFromIdentifierName(
                    coreModuleDataStore.productSettingsStorage
                        .getProductTypeByIdentifier(currentFilter.toString())?.nameResource.toDisplay()
                )
            } ?: 0
        ).toDisplay()
    }

    /**
     * The list is always cleared first, so calling this again never leaves stale or duplicated
     * entries.
     */
    protected open fun prepareCustomiseProductList() {
        mCustomiseProductsList.clear()

        // A product with no entry of the same internalId in the additional info is left out of the
        // list, and the first matching entry wins when there are duplicates.
        getParsedBody()?.products?.forEach { product ->
            // Every product is expected to have a matching customisation entry
            getParsedAdditionalInfo()?.customiseProductList?.firstOrNull { it.internalId == product.internalId }
                ?.let {
                    // The third argument comes from the settings of the current filter's type, so
                    // every product in one rebuild gets the same value.
                    mCustomiseProductsList.add(
                        CustomiseProductCompose(
                            it.copy(),
                            product,
                            getProductSettings()?.canBeMainProduct ?: false
                        )
                    )
                }
        }
    }

    /**
     * With a nickname, the item shows nickname, product name and display number. Without one, it
     * shows name and display number and has no second label. The main product gets a favourite end
     * icon in both cases.
     */
    protected open fun mapCustomiseProducts(customiseProduct: CustomiseProductCompose): EbkBaseSwipeDragNDropListItem<CustomiseItemData> {
        return if (!customiseProduct.nickName.isNullOrBlank()) {
            val customiseData = CustomiseItemData(
                firstLabel = TextLabel(
                    value = customiseProduct.nickName.toDisplay()
                ),
                thirdLabel = TextLabel(
                    value = customiseProduct.displayNumber.toDisplay()
                ),
                secondLabel = TextLabel(
                    value = customiseProduct.name.toDisplay()
                ),
                visibility = customiseProduct.isVisible,
                endIcon = if (customiseProduct.isMain) ListIcon(
                    resourceId = R.drawable.ic_product_item_favourite_primary,
                    accessibilityText = viewContext?.getString(R.string.accessibilityMyProfile_widgetMainAccountTitle),
                ) else null
            )
            // The tag holds the source compose object so that editCustomiseProducts can read
            // isMain back. The accessibility text joins name, nickname and number with no
            // separator.
            EbkBaseSwipeDragNDropListItem(
                itemId = customiseProduct.internalId.toString(),
                itemContentData = customiseData,
                itemAccessibilityText = (customiseProduct.name.toString() + customiseProduct.nickName.toString() +
                        customiseProduct.displayNumber?.replaceDisplayNumberAccessibility()
                    .toDisplay()),
                tag = customiseProduct
            )
        } else {
            val customiseData = CustomiseItemData(
                firstLabel = TextLabel(
                    value = customiseProduct.name
                ),
                thirdLabel = TextLabel(
                    value = customiseProduct.displayNumber.toDisplay()
                ),
                visibility = customiseProduct.isVisible,
                endIcon = if (customiseProduct.isMain) ListIcon(
                    resourceId = R.drawable.ic_product_item_favourite_primary,
                    accessibilityText = viewContext?.getString(R.string.accessibilityMyProfile_widgetMainAccountTitle),
                ) else null
            )
            // Same item shape as the nickname branch, except that the accessibility text leaves
            // out the nickname.
            EbkBaseSwipeDragNDropListItem(
                itemId = customiseProduct.internalId.toString(),
                itemContentData = customiseData,
                itemAccessibilityText = (customiseProduct.name.toString() +
                        customiseProduct.displayNumber.replaceDisplayNumberAccessibility()
                    .toDisplay()),
                tag = customiseProduct
            )
        }
    }

    /**
     * Matching is case-insensitive against nickname and display number only; the product name is
     * never searched. For example, the query "ab" matches the nickname "Cabin". An empty query
     * matches every product whose nickname or display number is non-null.
     */
    protected open fun filterProducts(query: String): List<CustomiseProductCompose> {
        val filteredProductsList = mCustomiseProductsList.filter {
            it.nickName?.contains(query, ignoreCase = true) == true ||
                    it.displayNumber?.contains(
                        query,
                        ignoreCase = true
                    ) == true
        }
        return filteredProductsList
    }

    /**
     * Informational page alert with the not-found icon at large size, used when a search matches
     * nothing.
     */
    protected open fun createEmptyListSearchState(): EbkPageAlertData {
        return EbkPageAlertData(
            EbkPageAlertType.Informational,
            true,
            R.drawable.ic_warning_not_found,
            null,
            null,
            null,
            viewContext?.getString(R.string.general_searchNoResults),
            viewContext?.getString(R.string.general_searchNoResults),
            null,
            null,
            null,
            R.dimen.largeIconWidth,
            R.dimen.largeIconHeight
        )
    }

    /**
     * Informational page alert with the large empty icon, used when there are no products to
     * customise at all.
     */
    protected open fun createEmptyListState(): EbkPageAlertData {
        return EbkPageAlertData(
            EbkPageAlertType.Informational,
            true,
            R.drawable.ic_warning_empty_large
        )
    }

    /**
     * Maps the whole working list in its current order and leaves isFromSearch false.
     */
    protected open fun mapToCustomiseData(): CustomiseProductsListData {
        val mappedProducts = mCustomiseProductsList.map {
            mapCustomiseProducts(it)
        }.toMutableList()

        return CustomiseProductsListData(mappedProducts)
    }

    /**
     * Settings of the product type chosen by currentFilter, or null when none matches.
     */
    protected fun getProductSettings(): LocalProductType? {
        return coreModuleDataStore.productSettingsStorage
            .getProductTypeByIdentifier(currentFilter.toString())
    }

    /**
     * Step output carrying the mapped items plus a flag that marks results produced by search.
     */
    open class CustomiseProductsListData(
        val customiseProductsListOutput: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>,
        val isFromSearch: Boolean = false
    ) : BaseOrchestratorStepOutput {

        /**
         * Two outputs are equal when both their item lists and their search flags are equal, which
         * matches hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomiseProductsListData) return false
            if (customiseProductsListOutput != other.customiseProductsListOutput) return false
            return isFromSearch == other.isFromSearch
        }

        override fun hashCode(): Int {
            return customiseProductsListOutput.hashCode() * 31 + isFromSearch.hashCode()
        }
    }
}
