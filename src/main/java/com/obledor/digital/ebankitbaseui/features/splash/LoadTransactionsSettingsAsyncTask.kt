/*
 * Loads the transaction settings during the splash flow. It builds LoadTransactionsSettingsUseCase
 * from the view model's JSON read service, data store and core configurations, and runs it with a
 * default ServiceInput. A success continues with the release-notes check, and an error reports the
 * generic splash error.
 */
package com.obledor.digital.ebankitbaseui.features.splash

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.settings.transactions.outputs.LoadTransactionsSettingsOutput
import com.obledor.digital.ebankitcore.settings.transactions.usecases.LoadTransactionsSettingsUseCase

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal class LoadTransactionsSettingsAsyncTask(private val viewModel: SplashViewModel) {
    suspend fun execute(){
        val ltsuc = LoadTransactionsSettingsUseCase(
            viewModel.transactionsSettingsReadJsonService,
            viewModel.coreModuleDataStore,
            viewModel.coreConfigurations
        )

        // A default ServiceInput is passed because this use case takes no caller parameters here.
        val input = ServiceInput()
        // Only whether Success or Error comes back decides the next step. The contents of the
        // output and of the error do not change which view model call runs.
        when (val result = ltsuc(input)) {
            is UseCaseResult.Success<*> -> {
                val output = result.data as LoadTransactionsSettingsOutput?
                viewModel.checkReleaseNotes()
            }
            is UseCaseResult.Error<*> -> {
                val error = result.error as UseCaseError<*>?
                viewModel.returnError()
            }
        }
    }
}
