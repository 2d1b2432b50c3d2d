/*
 * Builds the state for an orchestrator step that shows products grouped under a chosen accounting
 * group. mapToOutput passes the parsed additional info to mapOrchestratorAdditionalInfo, which
 * stores it as personalization products and posts one content state holding the group picker
 * items, the selected group and the products grouped by type. groupProductsList builds the product
 * items through the shared mapping helper, attaches shortcut actions from createShortcutsList, and
 * groups them under one header per product type. getFunctionalityId and
 * getDestinationIdByProductType are separate lookups from a product type to an orchestrator
 * target.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.corporateProductList.step

import com.obledor.digital.ebankitaccountgroups.features.remote.objects.AccountingGroupsListDTO
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationProduct
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils

open class CorporateProductListViewModel(
    private val coreUiInformation: CoreUiInformation,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, TRX03079InputPageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Stays null until mapOrchestratorAdditionalInfo runs, and is set to null again when the info
     * has no availableProducts.
     */
    private var personalizationProductsList: List<PersonalizationProduct>? = null

    override fun mapToOutput() {
        handleOrchestratorAdditionalInfo()
    }

    protected open fun handleOrchestratorAdditionalInfo(){
        // When the additional info can't be parsed, nothing is posted and the screen keeps its
        // previous state.
        mapOrchestratorAdditionalInfo(getParsedAdditionalInfo() ?: return)
    }

    open fun getOrchestratorProductList(): List<PersonalizationProduct>? = personalizationProductsList

    protected open fun mapOrchestratorAdditionalInfo(addInfo: TRX03079InputPageAdditionalInfo) {

        // Each product's id is its position in the list, so three products get ids 0, 1 and 2. A
        // product without order or isMain throws at the `!!`, while a missing isVisible counts as
        // visible.
        personalizationProductsList = addInfo.availableProducts?.mapIndexed { index, product ->
            PersonalizationProduct(
                id = index,
                internalId = product.internalId,
                name = product.displayName,
                order = product.order!!,
                image = null,
                isVisible = product.isVisible ?: true,
                isMain = product.isMain!!
            )
        }

        // groupProductsList runs while this state is built, so it sees whatever viewContext holds
        // at this moment. postValue hands the state to observers on the main thread later, not at
        // once.
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                CorporateProductListData(
                    allowSchedule = addInfo.allowSchedule,
                    availableGroups = addInfo.availableGroups.mapToEbkPickerItemList(),
                    selectedGroupSelectorData = addInfo.selectedGroupId.getEbkSelectorData(addInfo.availableGroups),
                    selectedGroupId = addInfo.selectedGroupId,
                    selectedGroupProducts = groupProductsList(),
                    selectedProductId = addInfo.selectedProductId
                )
            )
        )
    }

    /**
     * A group without an id gets its list position as the picker id, so a second group with a null
     * id gets id 1. The tag keeps the raw id, which may be null.
     */
    protected open fun List<AccountingGroupsListDTO>.mapToEbkPickerItemList(): List<EbkPickerViewItem> {
        return this.mapIndexed { i, it ->
            EbkPickerViewItem(id = it.id?: i,
                label1 = it.name?: "",
                tag = it.id,
                isVisible = true
            ).apply {
                // The base64 icon is set on the built item, not passed to its constructor.
                mIconBase64 = it.image
            }
        }
    }

  protected open fun createShortcutsList(
        productTypeId: Int,
        internalId: String
    ): List<EbkProductItemAvailableAction>? {
        // Returns null when no shortcuts are configured, when no entry matches productTypeId, or
        // when that entry has no shortcutsList. groupProductsList turns null into an empty action
        // list. Labels come from resource names, and accessibility text falls back to the shortcut
        // name resource. Each action is enabled only if the product may use the shortcut's
        // transaction, and a missing transactionId is checked as -1.
        return coreUiInformation.listCorporateProductListItemShortcuts.takeIf {
            it.isNotEmpty()
        }?.let { listCorporateProductItemShortcuts ->
            listCorporateProductItemShortcuts.find { it.productTypeId == productTypeId }?.shortcutsList?.map { shortcut ->
                EbkProductItemAvailableAction(
                    code = shortcut.destinationPageId ?: "",
                    label = viewContext?.getString(viewContext?.getResIdFromIdentifierName(shortcut.shortcutNameResource) ?: 0).toDisplay(),
                    accessibility = viewContext?.getString(viewContext?.getResIdFromIdentifierName(shortcut.shortcutAccessibilityNameResource ?: shortcut.shortcutNameResource) ?: 0).toDisplay(),
                    isEnabled = PageAuthorizationUtils.hasAccessToTransaction(
                        coreModuleDataStore,
                        internalId,
                        shortcut.transactionId ?: -1
                    ),
                    icon = shortcut.shortcutIconResourceKey
                )
            }
        }
    }


    protected open fun groupProductsList(): LinkedHashMap<String, MutableList<EbkProductItem>> {
        val map = linkedMapOf<String, MutableList<EbkProductItem>>()
        // With no viewContext, this returns an empty map. Otherwise the mapped items are cast to
        // HashMap, stored through setEbkProductItemListByComponentId, and then read back by
        // component id below.
        viewContext?.let { context ->
            setEbkProductItemListByComponentId(productComponentIdList.mapToProductItemListByComponentId(
                coreModuleDataStore = coreModuleDataStore,
                context = context,
                availableActions = { internalProductId, relatedId -> createShortcutsList(internalProductId ?: 0, relatedId).orEmpty() },
                hasProductAccessToTransaction = { data, internalId, transactionId -> PageAuthorizationUtils.hasAccessToTransaction(data, internalId, transactionId) },
                checkVisibility = true,
                additionalInfo = getParsedAdditionalInfo(),
                body = getParsedBody()
            ) as HashMap<String, List<EbkProductItem>>)
            // Caches the display name for each product type id, so each type is resolved through
            // IProductType only once. The LinkedHashMap result keeps types in the order they first
            // appear.
            val uniqueValues = linkedMapOf<Int, String?>()
            ebkProductItemListByComponentId[corporateProductsListViewId]?.toMutableList()?.forEach {
                var currentType = uniqueValues[it.productTypeId]
                if (currentType.isNullOrEmpty()) {
                    uniqueValues[it.productTypeId] =
                        IProductType.valueOf(context, coreModuleDataStore, it.productTypeId).name.toDisplay()
                    currentType = uniqueValues[it.productTypeId].toDisplay()
                    map[currentType] = mutableListOf<EbkProductItem>().apply {
                        add(
                            EbkProductItem(
                                productLabels = listOf(),
                                accessibility = "",
                                currencySymbol = null,
                                productTypeId = it.productTypeId,
                                headerTitleId = it.productTypeId
                            )
                        )
                    }
                }
                map[currentType]?.add(it)
            }
        }
        return map
    }

    /**
     * The receiver is the selected group id. If no group matches it, the selector data has null
     * label, icon and tag.
     */
    protected open fun Int.getEbkSelectorData(
        list: List<AccountingGroupsListDTO>
    ): EbkSelectorData {
        val availableItem = list.find { it.id == this }
        return EbkSelectorData(
            label = availableItem?.name,
            iconBase64 = availableItem?.image,
            tag = availableItem?.id
        )
    }

    /**
     * The content state posted by mapOrchestratorAdditionalInfo; the group fields and
     * selectedProductId are copied straight from the additional info.
     */
    open class CorporateProductListData(
        val allowSchedule: Boolean,
        val availableGroups: List<EbkPickerViewItem>,
        val selectedGroupSelectorData: EbkSelectorData,
        val selectedGroupId: Int,
        val selectedGroupProducts: LinkedHashMap<String, MutableList<EbkProductItem>>?,
        val selectedProductId: String
    ) : BaseOrchestratorStepOutput

    /**
     * corporateProductsListViewId is one mutable value shared by every instance, and
     * groupProductsList uses it as the key for picking the product list. The constants are
     * fallback functionality ids used by getFunctionalityId.
     */
    companion object{
        var corporateProductsListViewId : String = ""
        private const val ORCHESTRATOR_CURRENT_ACCOUNT_DETAILS_FUNCTIONALITY_ID = "408"
        private const val ORCHESTRATOR_DEBIT_CARD_DETAILS_FUNCTIONALITY_ID = "64"
        private const val ORCHESTRATOR_CREDIT_CARD_DETAILS_FUNCTIONALITY_ID = "411"
        private const val ORCHESTRATOR_PREPAID_CARD_DETAILS_FUNCTIONALITY_ID = "67"
        private const val ORCHESTRATOR_TERM_DEPOSIT_DETAILS_FUNCTIONALITY_ID = "409"
        private const val ORCHESTRATOR_LOANS_DETAILS_FUNCTIONALITY_ID = "444"
    }

    @Suppress("kotlin:S3776")
    fun getFunctionalityId(productTypeId: Int): String? {
        // The detailsFunctionality set in product settings storage wins. The fixed table is used
        // only when the storage has no such product type, no shortcuts or no detailsFunctionality,
        // and types outside the table give null.
        return coreModuleDataStore.productSettingsStorage.getProductTypeByIdentifier(productTypeId.toString())?.shortcuts?.detailsFunctionality?.toString()
            ?: when (productTypeId) {
                IProductType.CurrentAccount.id -> ORCHESTRATOR_CURRENT_ACCOUNT_DETAILS_FUNCTIONALITY_ID
                IProductType.CreditCard.id -> ORCHESTRATOR_CREDIT_CARD_DETAILS_FUNCTIONALITY_ID
                IProductType.DebitCard.id -> ORCHESTRATOR_DEBIT_CARD_DETAILS_FUNCTIONALITY_ID
                IProductType.PrepaidCard.id -> ORCHESTRATOR_PREPAID_CARD_DETAILS_FUNCTIONALITY_ID
                IProductType.SavingAccount.id -> ORCHESTRATOR_TERM_DEPOSIT_DETAILS_FUNCTIONALITY_ID
                IProductType.Loan.id -> ORCHESTRATOR_LOANS_DETAILS_FUNCTIONALITY_ID
                else -> null
            }
    }

    fun getDestinationIdByProductType(productTypeId: Int): String? {
        // All six listed product types lead to the same destination id, and any other type gets
        // null, meaning there is no action.
        return when (productTypeId) {
            IProductType.CreditCard.id, // Credit Card Details
            IProductType.DebitCard.id, // Debit Card Details
            IProductType.PrepaidCard.id, // Prepaid Card Details
            IProductType.CurrentAccount.id, // Current Account Details
            IProductType.SavingAccount.id, // Saving Account Details
            IProductType.Loan.id -> "516" // Loan Details
            else -> null // No action
        }
    }
}
