/*
 * Loads the splash screen's navigation data in a fixed order: application menu items, then
 * application pages, then orchestrator pages, each stored on navigationUiInformation. A failure at
 * any step calls returnError and returns at once, so the later steps never run.
 */
package com.obledor.digital.ebankitbaseui.features.splash

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.usecases.LoadOrchestratorPagesUseCase

suspend fun SplashViewModel.loadMenuAndApplicationPagesAsyncTask(){

    when(val gamuc = getApplicationMenuUseCase.invoke(ServiceInput())){
        is UseCaseResult.Error -> {
            returnError()
            return
        }
        is UseCaseResult.Success -> {
            navigationUiInformation.allMenuItemsInfo = gamuc.data.menuItems
        }
    }

    when(val gapiuc = getApplicationPagesInfoUseCase.invoke(ServiceInput())){
        is UseCaseResult.Error -> {
            returnError()
            return
        }
        is UseCaseResult.Success -> {
            navigationUiInformation.allApplicationPages = gapiuc.data.pages
        }
    }

    // Load Orchestrator Pages
    when(val lopuc = LoadOrchestratorPagesUseCase(readJsonService, coreConfigurations).invoke(ServiceInput())){
        is UseCaseResult.Error -> {
            returnError()
            return
        }
        is UseCaseResult.Success -> {
            // This branch is reached only after all three loads succeed, so the shortcut and regex
            // loads start only once every navigation list is set.
            navigationUiInformation.orchestratorPageList = lopuc.data.pages
            loadProductShortcutsList()
            loadRegexValidations()
        }
    }
}
