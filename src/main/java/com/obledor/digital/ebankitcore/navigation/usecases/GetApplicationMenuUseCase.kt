/*
 * Builds a flat list of menu items from the menu JSON file and then sets each item's reuse value
 * from the transactions JSON file. run reads the menu first. It copies the items of the group
 * named "tabMenu" as top-level entries, then walks the sub-items of every group's items
 * depth-first through addSubMenuItems, and each added sub-item carries its parent's id. A failed
 * read of either file ends run with an error result. The list is built fresh on each call and
 * changed in place only while the reuse values are set.
 */
package com.obledor.digital.ebankitcore.navigation.usecases

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.SubMenuItemDTO
import com.obledor.digital.ebankitcore.navigation.outputs.MenuInfoOutput
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType
import kotlinx.coroutines.coroutineScope

class GetApplicationMenuUseCase(
    private val coreModuleDataStore: CoreModuleDataStore,
    private val readJsonService: ReadJsonService,
    coreConfigurations: CoreConfigurations
) : UseCaseInteractor<ServiceInput, MenuInfoOutput, UseCaseError<Any>>() {

    override suspend fun run(input: ServiceInput): UseCaseResult<MenuInfoOutput, UseCaseError<Any>> {
        val result = readJsonService.readMenuJson(ReadJsonInput("navigation-menus.json"))
        val menu = when (result) {
            is DataResponse.Success -> result.data
            is DataResponse.Error -> {
                // A failed menu read returns at once and wraps the service's own error, while a
                // failed transactions read later is always reported as InternalError.
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(result.error))
            }
        }

        val menuItems = arrayListOf<MenuItemInfo>()
        // Only the "tabMenu" group contributes top-level items, but the loop below still adds the
        // sub-items of every group's items.
        menu.groups.forEach { group ->
            if (group.name == "tabMenu") {
                val topLevelItems = group.items.map {
                    MenuItemInfo(
                        target = it.target,
                        id = it.id,
                        alias = it.alias,
                        translationResourceKey = it.translationResourceKey,
                        translationAccessibilityResourceKey = it.translationAccessibilityResourceKey,
                        descriptionTranslationResourceKey = it.descriptionTranslationResourceKey,
                        descriptionTranslationAccessibilityResourceKey = it.descriptionTranslationAccessibilityResourceKey,
                        styleClass = it.styleClass,
                        description = it.description,
                        transactionSecurityCenterId = it.transactionSecurityCenterId,
                        subMenuItems = it.subMenuItems,
                        group = it.group,
                        order = it.order,
                        menuState = it.menuState,
                        colapsed = it.reuse,
                        reuse = null
                    )
                }
                // All top-level items of the group go in before any sub-items. For items A and B,
                // the order is A, B, then A's subtree, then B's subtree.
                menuItems.addAll(topLevelItems)
            }
            group.items.forEach {
                // Each item's id becomes the parentId of its direct children, and deeper levels
                // get their own parent's id through the recursion.
                addSubMenuItems(menuItems, it.subMenuItems, it.id)
            }
        }
        val reuseInfoInput = "navigation-trx.json"
        // The transactions file is read only after the whole menu list is built, so a failure here
        // discards that list.
        val reuseInfoResult = readJsonFilesAndReturnTransactionSecurityIdWithReuse(reuseInfoInput)
        return when (reuseInfoResult) {
            is ReadJsonResponseType.Success -> {
                val reuseInfos = reuseInfoResult.data
                menuItems.forEach {
                    // Items without a transactionSecurityCenterId, or with no matching entry, keep
                    // the reuse value they were built with. When several entries share an id, the
                    // first one in the file wins.
                    it.transactionSecurityCenterId?.let { id ->
                        reuseInfos.firstOrNull { iterator -> iterator.transactionSecurityCenterId == id }
                            ?.let { reuseInfo -> it.reuse = reuseInfo.reuse }
                    }
                }
                // The reuse values were written straight into the MenuItemInfo objects, so the
                // output holds those same updated objects.
                UseCaseResult.Success(MenuInfoOutput(menuItems))
            }
            is ReadJsonResponseType.Error -> UseCaseResult.Error(
                UseCaseError.RemoteServiceError(
                ServiceError.InternalError())
            )
        }
    }

    // Reads the transactions file holding the reuse setting of each transaction security center id
    private suspend fun readJsonFilesAndReturnTransactionSecurityIdWithReuse(fileName: String) =
        coroutineScope {
            // The DataResponse becomes a ReadJsonResponseType, and the error detail of a failed
            // read is dropped.
            when (val response = readJsonService.readTransactionReuseJson(ReadJsonInput(fileName))) {
                is DataResponse.Success -> ReadJsonResponseType.Success(response.data)
                is DataResponse.Error -> ReadJsonResponseType.Error
            }
        }

    /**
     * Every input passes, so run never gets rejected input.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    companion object {
        /**
         * Adds each item and then its own sub-items, in pre-order, with parentId holding the parent's
         * id. Example: A with child B, and B with child C, gives B(parentId = "A") and C(parentId =
         * "B").
         */
        private fun addSubMenuItems(menuItems: ArrayList<MenuItemInfo>, listItems: List<SubMenuItemDTO>, parentId: String) {
            // An empty list adds nothing and ends the recursion, so the recursion depth equals the
            // nesting depth of the sub-menus.
            listItems.forEach {
                menuItems.add(
                    MenuItemInfo(
                        target = it.target,
                        id = it.id,
                        alias = it.alias,
                        translationResourceKey = it.translationResourceKey,
                        translationAccessibilityResourceKey = it.translationAccessibilityResourceKey,
                        descriptionTranslationResourceKey = it.descriptionTranslationResourceKey,
                        descriptionTranslationAccessibilityResourceKey = it.descriptionTranslationAccessibilityResourceKey,
                        styleClass = it.styleClass,
                        description = it.description,
                        transactionSecurityCenterId = it.transactionSecurityCenterId,
                        subMenuItems = it.subMenuItems,
                        group = it.group,
                        order = it.order,
                        menuState = it.menuState,
                        parentId = parentId
                    )
                )
                addSubMenuItems(menuItems, it.subMenuItems, it.id)
            }
        }
    }

}
