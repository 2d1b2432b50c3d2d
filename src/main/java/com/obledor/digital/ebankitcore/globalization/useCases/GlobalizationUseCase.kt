/*
 * Loads globalization settings in two ordered steps, culture settings first and currency settings
 * second, each through a new interactor that shares the same data store and service. A remote
 * failure is tolerated when the matching local storage already holds entries, so the flow can go
 * on with stored data. The shared flag isGlobalizationServiceFinished is cleared at the start of
 * run and set to true once the currency step ends, whatever its outcome. In a successful
 * GenericOutput, the Boolean is true when currency settings came back fresh and false when the
 * step fell back on stored ones.
 */
package com.obledor.digital.ebankitcore.globalization.useCases

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.globalization.remote.api.GlobalizationService
import com.obledor.digital.ebankitcore.globalization.useCases.inputs.GlobalizationInput

class GlobalizationUseCase(
    private val coreModuleDataStore: CoreModuleDataStore,
    globalizationService: GlobalizationService
) : UseCaseInteractor<GlobalizationInput, GenericOutput, UseCaseError<Any>>() {

    private val globalizationService: GlobalizationService = globalizationService

    /**
     * Accepts every input, so no checks are made before run.
     */
    override suspend fun validateInput(input: GlobalizationInput): Boolean {
        return true
    }

    override suspend fun run(input: GlobalizationInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        // The flag is cleared first so that readers see the flow as in progress. The early error
        // returns in the culture step leave it false.
        coreModuleDataStore.globalizationServiceStatusStorage.isGlobalizationServiceFinished = false

        val cultureSettingsListInteractor =
            CultureSettingsListInteractor(coreModuleDataStore, globalizationService)

        when (val cultureSettingsListResult =
            cultureSettingsListInteractor.invoke(input.cultureSettingsListServiceInput)) {
            is UseCaseResult.Success -> {
                // A success whose settings are null ends the flow with an error, and currency
                // settings are never fetched.
                cultureSettingsListResult.data.settings ?: return UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        ServiceError.ApiError(
                            ErrorObj("Service GetCultureSettingsList returned with error and DB has no CultureSettings stored"),
                            HashMap()
                        )
                    )
                )

                return fetchCurrencySettings(input)
            }
            is UseCaseResult.Error -> {
                // Matches only a RemoteServiceError that wraps an ApiError whose errorCode is
                // DateForced. Any other shape turns the chain into null, and the comparison fails.
                if ((cultureSettingsListResult.error as? UseCaseError.RemoteServiceError)?.serviceError
                        ?.let { (it as? ServiceError.ApiError)?.errorObj?.errorCode } == "DateForced"
                ) {
                    // This error is returned unchanged, skipping the stored-settings fallback
                    // below.
                    return UseCaseResult.Error(cultureSettingsListResult.error)
                }
                // Any other culture failure is fatal only when no culture settings are stored;
                // otherwise the flow moves on to currencies.
                if (coreModuleDataStore.cultureSettingsStorage.isEmpty()) {
                    return UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                ErrorObj("Service GetCultureSettingsList returned with error and DB has no CultureSettings stored"),
                                HashMap()
                            )
                        )
                    )
                }
                return fetchCurrencySettings(input)
            }
        }
    }

    /**
     * This method is public, so it can be called without run. It sets the finished flag but never
     * clears it first.
     */
    suspend fun fetchCurrencySettings(input: GlobalizationInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        val currencySettingsListInteractor =
            CurrencySettingsListInteractor(coreModuleDataStore, globalizationService)
        when (val currencySettingsListResult =
            currencySettingsListInteractor.invoke(input.currencySettingsListServiceInput)) {
            is UseCaseResult.Success -> {
                // A success with null settings is reported as an error
                val currencyResult: UseCaseResult<GenericOutput, UseCaseError<Any>> = if (currencySettingsListResult.data.settings != null) {
                    coreModuleDataStore.globalizationServiceStatusStorage.isGlobalizationServiceFinished = true
                    UseCaseResult.Success(
                        GenericOutput(true)
                    )
                } else {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                ErrorObj("Service GetCurrencySettingsList returned with error and DB has no CurrencySettings stored"),
                                HashMap()
                            )
                        )
                    )
                }
                // The flag is set on both branches, so even the null-settings error marks the
                // service as finished.
                coreModuleDataStore.globalizationServiceStatusStorage.isGlobalizationServiceFinished = true
                return currencyResult
            }

            is UseCaseResult.Error -> {
                coreModuleDataStore.globalizationServiceStatusStorage.isGlobalizationServiceFinished = true
                // For example, if the remote call fails but storage holds currencies, the result
                // is Success(GenericOutput(false)). If storage is empty, the result is an error
                // instead.
                return if (coreModuleDataStore.currencySettingsStorage.isEmpty()) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                ErrorObj("Service GetCurrencySettingsList returned with error and DB has no CurrencySettings stored"),
                                HashMap()
                            )
                        )
                    )
                } else {
                    UseCaseResult.Success(
                        GenericOutput(false)
                    )
                }
            }
        }
    }
}
