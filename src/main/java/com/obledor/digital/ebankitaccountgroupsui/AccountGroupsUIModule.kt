/*
 * Registers six view-model factories for the account-groups screens under one module name, so the
 * UI gets these view models from the container instead of building them. Each viewModel block
 * builds its object by calling get with an explicit type for every constructor parameter. Named
 * arguments keep each dependency bound to the right parameter even if a constructor's parameter
 * order changes. None of the requested types is registered in this module, so each one has to be
 * provided by another module loaded into the same container.
 */
package com.obledor.digital.ebankitaccountgroupsui

import com.obledor.digital.ebankitaccountgroups.features.remote.api.AccountingGroupsService
import com.obledor.digital.ebankitaccountgroupsui.components.groupProductSelector.GroupProductSelectorViewModel
import com.obledor.digital.ebankitaccountgroupsui.features.dashboard.widgets.corporateProductsOverview.CorporateProductsOverviewWidgetViewModel
import com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.corporateProductList.OrchestratorCorporateProductListViewModel
import com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.corporateProductList.step.CorporateProductListViewModel
import com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.customiseCorporateProducts.OrchestratorCorporateCustomiseProductsListViewModel
import com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.customiseCorporateProducts.step.CustomiseCorporateProductsListViewModel
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Every factory below takes NavigationUiInformation, CoreConfigurations and CoreModuleDataStore;
 * they differ only in which remote services and whether CoreUiInformation they add.
 */
val obledorAccountGroupsUIModule: AppModule = appModule {
    moduleName { "obledorAccountGroupsUI" }
    viewModel {
        // This selector and the overview widget are the only two view models here that receive
        // AccountingGroupsService.
        GroupProductSelectorViewModel(
            accountingService = get<AccountingGroupsService>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }
    viewModel {
        // This orchestrator and the customise orchestrator below take exactly the same five
        // dependencies, OrchestratorService and MucService included, so a new dependency added to
        // one usually needs checking in the other.
        OrchestratorCorporateProductListViewModel(
            orchestratorService = get<OrchestratorService>(),
            coreModuleDataStore = get<CoreModuleDataStore>(),
            mucService = get<MucService>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>()
        )
    }
    viewModel {
        // The step view models take no remote service at all, only UI information, configuration
        // and the data store.
        CorporateProductListViewModel(
            coreUiInformation = get<CoreUiInformation>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }
    viewModel {
        CustomiseCorporateProductsListViewModel(
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }
    viewModel {
        OrchestratorCorporateCustomiseProductsListViewModel(
            orchestratorService = get<OrchestratorService>(),
            coreModuleDataStore = get<CoreModuleDataStore>(),
            mucService = get<MucService>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>()
        )
    }
    viewModel {
        // The only factory that combines CoreUiInformation with AccountingGroupsService.
        CorporateProductsOverviewWidgetViewModel(
            coreUiInformation = get<CoreUiInformation>(),
            accountingGroupsService = get<AccountingGroupsService>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }
}
