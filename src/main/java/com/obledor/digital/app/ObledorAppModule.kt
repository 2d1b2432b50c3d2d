/*
 * Registers the app's feature view models with the dependency container through the shared
 * appModule builder. Each factory resolves every constructor argument with get(), which Koin
 * matches by the parameter's type. As a result, the number of get() calls must match each
 * constructor, and every required type must be defined in some loaded module.
 */
package com.obledor.digital.app

import com.obledor.digital.app.features.dashboard.DashboardViewModel
import com.obledor.digital.app.features.moveMoney.MoveMoneyViewModel
import com.obledor.digital.app.features.myActivity.MyActivityViewModel
import com.obledor.digital.app.features.orchestrator.transferToMyAccount.OrchestratorTransferToMyAccountViewModel
import com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm.TransferToMyAccountInputFormViewModel
import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import org.koin.androidx.viewmodel.dsl.viewModel

val obledorAppModule: AppModule = appModule {
    // Seven get() calls fill DashboardViewModel's seven constructor parameters, so adding or
    // removing a parameter requires the same change here.
    viewModelsModule.viewModel { DashboardViewModel(get(),get(), get(), get(), get(), get(), get()) }
    viewModelsModule.viewModel { MoveMoneyViewModel(get(),get(), get()) }
    viewModelsModule.viewModel { MyActivityViewModel(get(),get(), get()) }
    viewModelsModule.viewModel { OrchestratorTransferToMyAccountViewModel(get(),get(), get(), get(), get()) }
    viewModelsModule.viewModel { TransferToMyAccountInputFormViewModel(get(),get(), get(), get(), get()) }
    viewModelsModule.viewModel { LogoutViewModel(get(), get(), get(),get()) }
}
