/*
 * Runs the globalization use case during the splash flow and routes its outcome back to the
 * SplashViewModel. execute builds the use case from the view model's data store and globalization
 * service, wraps the culture and currency service inputs into one GlobalizationInput, and awaits
 * the suspending invoke. A success carrying a non-null result moves on to loading the menu and
 * application pages. An error is classified by validateErrors: a token or system date problem
 * leads to the forced date error, and anything else to the generic error.
 */
package com.obledor.digital.ebankitbaseui.features.splash

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CultureSettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CurrencySettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.useCases.GlobalizationUseCase
import com.obledor.digital.ebankitcore.globalization.useCases.inputs.GlobalizationInput

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal class GlobalizationAsyncTask(
    private val viewModel: SplashViewModel,
    private val cultureSettingsListServiceInput: CultureSettingsListServiceInput,
    private val currencySettingsListServiceInput: CurrencySettingsListServiceInput
) {

    suspend fun execute(){
        // A fresh use case is built on each execute call, over the dependencies the view model
        // holds.
        val guc = GlobalizationUseCase(viewModel.coreModuleDataStore, viewModel.globalizationService)

        val input = GlobalizationInput(
            cultureSettingsListServiceInput,
            currencySettingsListServiceInput
        )
        // The outcome is branched on by result type. guc(input) invokes the use case object
        // directly and suspends until it returns.
        when (val result = guc(input)) {
            is UseCaseResult.Success<*> -> {
                // Success data is read as a GenericOutput, and only its result field is looked at
                // to choose the branch.
                val globalization = (result.data as GenericOutput).result
                // Any returned result (true or false) continues the flow; only a missing one is an error
                if (globalization != null) {
                    viewModel.loadMenuAndApplicationPages()
                } else {
                    viewModel.returnError()
                }
            }
            is UseCaseResult.Error<*> -> {
                // The error is cast to a nullable type, so a missing error reaches validateErrors
                // as null instead of throwing.
                val error = result.error as UseCaseError<*>?
                val tokenDateErrorStatus =
                    viewModel.validateErrors(viewModel.viewContext, error)

                // Only TOKEN_OR_SYSTEM_DATE_INVALID gets the forced date error; every other status
                // falls through to returnError.
                if (tokenDateErrorStatus == SplashViewModel.TokenOrDateErrorStatus.TOKEN_OR_SYSTEM_DATE_INVALID) {
                    viewModel.returnDateForcedError()
                } else {
                    viewModel.returnError()
                }
            }
        }
    }
}
