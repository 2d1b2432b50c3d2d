/*
 * Loads local products settings with a use case built on each call, and moves on to transactions
 * settings only when that load succeeds.
 */
package com.obledor.digital.ebankitbaseui.features.splash

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.settings.productsSettings.usecases.LoadLocalProductsSettingsUseCase

suspend fun SplashViewModel.loadProductsSettingsAsyncTask() {

    when(LoadLocalProductsSettingsUseCase(coreConfigurations, coreModuleDataStore, productsSettingsReadJsonService).invoke(ServiceInput())){
        is UseCaseResult.Error -> {
            // On failure the chain stops here and loadTransactionsSettings is never called.
            returnError()
        }
        is UseCaseResult.Success -> {
            loadTransactionsSettings()
        }
    }

}
