/*
 * Loads the dashboard configuration and four shortcut lists one after another, storing the product
 * lists on baseUIInformation and the corporate lists on coreUiInformation. Each failure is
 * reported through returnError without returning, so a failed load does not stop the later ones,
 * and returnError can be called more than once in a single run. The product list shortcuts are
 * requested only after the product overview shortcuts load, and loadProductsSettings runs only
 * after both do. Corporate results are rebuilt field by field into CorporateProductItemShortcuts
 * and CorporateProductShortcut objects.
 */
package com.obledor.digital.ebankitbaseui.features.splash

import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.useCases.LoadCorporateProductListShortcutsListUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.useCases.LoadCorporateProductOverviewShortcutsListUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.useCases.LoadProductListShortcutsListUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.useCases.LoadProductOverviewShortcutsListUseCase
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.storage.objects.CorporateProductItemShortcuts
import com.obledor.digital.ebankitcoreui.storage.objects.CorporateProductShortcut

suspend fun SplashViewModel.loadProductShortcutsListAsyncTask() {

    when(val ldcuc = loadDashboardConfigurationUseCase.invoke(ServiceInput())){
        is UseCaseResult.Error -> {
            // No return follows, unlike the menu loading task, so execution falls through to the
            // shortcut loads and localDashboardConfiguration keeps whatever value it already had.
            returnError()
        }
        is UseCaseResult.Success -> {
            baseUIInformation.localDashboardConfiguration = ldcuc.data.localDashboardConfiguration
        }
    }

    //product overview shortcuts
    var lposluc = LoadProductOverviewShortcutsListUseCase(readProductShortcutsJsonService, coreConfigurations)
    when(val lposlucResponse = lposluc.invoke(ServiceInput())){
        is UseCaseResult.Error -> {
            returnError()
        }
        is UseCaseResult.Success -> {
            baseUIInformation.listProductOverviewShortcuts = lposlucResponse.data.shortcuts
            //product item shortcuts
            val lplsluc = LoadProductListShortcutsListUseCase(readProductShortcutsJsonService, coreConfigurations)
            // This load is nested in the overview success branch, so when the overview shortcuts
            // fail, this list is never requested and listProductListItemShortcuts is left
            // unchanged.
            when(val lplslucResponse = lplsluc.invoke(ServiceInput())){
                is UseCaseResult.Error -> {
                    returnError()
                }
                is UseCaseResult.Success -> {
                    baseUIInformation.listProductListItemShortcuts = lplslucResponse.data.shortcuts
                    // The settings chain continues only when both product shortcut lists have
                    // loaded. The corporate loads below run in either case.
                    loadProductsSettings()
                }
            }
        }
    }

    //corporate product overview shortcuts
    var lcposluc = LoadCorporateProductOverviewShortcutsListUseCase(readProductShortcutsJsonService, coreConfigurations)
    when(val lcposlucResponse = lcposluc.invoke(ServiceInput())){
        is UseCaseResult.Error -> {
            returnError()
        }
        is UseCaseResult.Success -> {
            // Each corporate entry keeps its productTypeId and gets a new list of
            // CorporateProductShortcut objects built from the same five fields. For example, an
            // entry with two shortcuts becomes one CorporateProductItemShortcuts that holds two
            // new shortcut objects.
            coreUiInformation.listCorporateProductOverviewShortcuts =
                lcposlucResponse.data.shortcuts.map { corporate ->
                    CorporateProductItemShortcuts(
                        productTypeId = corporate.productTypeId,
                        shortcutsList = corporate.shortcutsList?.map { shortcut ->
                            CorporateProductShortcut(
                                shortcutNameResource = shortcut.shortcutNameResource,
                                shortcutAccessibilityNameResource = shortcut.shortcutAccessibilityNameResource,
                                shortcutIconResourceKey = shortcut.shortcutIconResourceKey,
                                destinationPageId = shortcut.destinationPageId,
                                transactionId = shortcut.transactionId
                            )
                        }
                    )
                }
        }
    }

    //corporate product item shortcuts
    var lcplsluc = LoadCorporateProductListShortcutsListUseCase(readProductShortcutsJsonService, coreConfigurations)
    when(val lcplslucResponse = lcplsluc.invoke(ServiceInput())){
        is UseCaseResult.Error -> {
            // This error falls through like the others. Since it is the last step, the function
            // simply ends and the corporate list keeps its previous value.
            returnError()
        }
        is UseCaseResult.Success -> {
            coreUiInformation.listCorporateProductListItemShortcuts =
                lcplslucResponse.data.shortcuts.map { corporate ->
                    CorporateProductItemShortcuts(
                        productTypeId = corporate.productTypeId,
                        shortcutsList = corporate.shortcutsList?.map { shortcut ->
                            CorporateProductShortcut(
                                shortcutNameResource = shortcut.shortcutNameResource,
                                shortcutAccessibilityNameResource = shortcut.shortcutAccessibilityNameResource,
                                shortcutIconResourceKey = shortcut.shortcutIconResourceKey,
                                destinationPageId = shortcut.destinationPageId,
                                transactionId = shortcut.transactionId
                            )
                        }
                    )
                }
        }
    }

}
