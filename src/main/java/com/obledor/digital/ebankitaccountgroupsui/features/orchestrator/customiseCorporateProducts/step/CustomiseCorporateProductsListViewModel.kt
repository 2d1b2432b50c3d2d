/*
 * Turns the step's parsed additional info into screen content for choosing an account group and
 * its products. When mapToOutput runs, handleOrchestratorAdditionalInfo gets the parsed info. Only
 * if that info is non-null does mapOrchestratorAdditionalInfo build one
 * CustomiseCorporateProductsListData and post it to _orchestratorStepOutput, wrapped in
 * ViewModelOutputUIModel.Content. The groups become picker items, and the selected group id is
 * looked up in that same list to fill the selector. The products are grouped into an ordered map,
 * which needs viewContext to be set. Each mapping is an open extension, so a subclass can replace
 * it.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.customiseCorporateProducts.step

import com.obledor.digital.ebankitaccountgroups.features.remote.objects.AccountingGroupsListDTO
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapProductsToLinkedMap
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class CustomiseCorporateProductsListViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, TRX03080EndPageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore,
) {

    override fun mapToOutput() {
        handleOrchestratorAdditionalInfo()
    }

    protected open fun handleOrchestratorAdditionalInfo() {
        // When no parsed info is available, nothing is posted.
        getParsedAdditionalInfo()?.let {
            mapOrchestratorAdditionalInfo(it)
        }
    }

    protected open fun mapOrchestratorAdditionalInfo(addInfo: TRX03080EndPageAdditionalInfo) {
        // The same availableGroups list feeds both the picker items and the selector lookup, so
        // the selector only shows a group when selectedGroupId matches one of its ids.
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                contentData = CustomiseCorporateProductsListData(
                    availableGroups = addInfo.availableGroups.mapToEbkPickerItemList(),
                    selectedGroupSelectorData = addInfo.selectedGroupId.getEbkSelectorData(addInfo.availableGroups),
                    selectedGroupId = addInfo.selectedGroupId,
                    selectedGroupProducts = addInfo.availableProducts.groupProductsList(),
                    selectedProductId = addInfo.selectedProductId
                )
            )
        )
    }

    protected open fun List<AccountingGroupsListDTO>.mapToEbkPickerItemList(): List<EbkPickerViewItem> {
        // A group without an id uses its list position as the picker id, while tag still prints
        // the raw id; a null id at index 1 gives id 1 and tag "null". Every item is built with
        // isEnable set to false.
        return mapIndexed { index: Int, item: AccountingGroupsListDTO ->
            EbkPickerViewItem(
                id = item.id ?: index,
                label1 = item.name.orEmpty(),
                tag = "${item.id}",
                isEnable = false
            ).apply {
                // The group image is set after construction through the mutable mIconBase64
                // property.
                this.mIconBase64 = item.image
            }
        }
    }

    protected open fun List<ProductDTO>.groupProductsList(): LinkedHashMap<String, MutableList<EbkProductItem>> {
        val groupedProducts: LinkedHashMap<String, MutableList<EbkProductItem>> = linkedMapOf()

        // Without viewContext, the empty map below is returned and no products are grouped. With
        // it, the DTOs are converted to Product and grouped by mapProductsToLinkedMap, with
        // accessibility text turned on for product labels.
        viewContext?.let {
            val toDomainList = map { prodDTO ->
                prodDTO.toProduct()
            }
            val generatedMap = toDomainList.mapProductsToLinkedMap(
                context = it,
                coreModuleDataStore = coreModuleDataStore,
                productLabelAccessibilityText = true
            )
            return generatedMap
        }
        return groupedProducts
    }

    protected open fun Int.getEbkSelectorData(
        list: List<AccountingGroupsListDTO>
    ): EbkSelectorData {
        // Takes the first group whose id equals the receiver. With no match, label and icon are
        // null and tag is the string "null".
        val selectedDto = list.find { it.id == this@getEbkSelectorData }
        return EbkSelectorData(
            label = selectedDto?.name,
            iconBase64 = selectedDto?.image,
            tag = "${selectedDto?.id}"
        )
    }

    /**
     * Builds three text labels in a fixed order: customer name, display name and display number.
     * Each value is passed through toDisplay and gets its own text style.
     */
    open fun Product.getCustomiseCorporateLabels(): List<ProductLabel> {
        val entityNameLabel = ProductLabel(
            id = "entityName",
            valueString = customerName.toDisplay(),
            labelType = EbkProductItemView.LabelType.Text(R.style.EbkAccountGroupCustomiseProductsEntity)
        )
        val productNameLabel = ProductLabel(
            id = "productName",
            valueString = displayName.toDisplay(),
            labelType = EbkProductItemView.LabelType.Text(R.style.EbkAccountGroupCustomiseProductsName)
        )
        val productNumberLabel = ProductLabel(
            id = "productNumber",
            valueString = displayNumber.toDisplay(),
            labelType = EbkProductItemView.LabelType.Text(R.style.EbkAccountGroupCustomiseProductsNumber)
        )

        return arrayListOf(entityNameLabel, productNameLabel, productNumberLabel)
    }

    /**
     * Content posted by mapOrchestratorAdditionalInfo. It carries the ids of the chosen group and
     * product together with the picker, selector and product data needed to draw them.
     */
    open class CustomiseCorporateProductsListData(
        val availableGroups: List<EbkPickerViewItem>,
        val selectedGroupSelectorData: EbkSelectorData,
        val selectedGroupId: Int,
        val selectedGroupProducts: LinkedHashMap<String, MutableList<EbkProductItem>>?,
        val selectedProductId: String
    ) : BaseOrchestratorStepOutput
}
