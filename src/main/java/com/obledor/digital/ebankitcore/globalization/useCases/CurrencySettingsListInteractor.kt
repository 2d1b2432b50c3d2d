/*
 * Runs the currency settings request through GlobalizationService and maps each returned item with
 * toCurrencySpec. When the result list is non-null, the mapped list is written to
 * currencySettingsStorage and then wrapped in the output. A null result leaves the store untouched
 * and gives an output holding null. A failed request becomes a RemoteServiceError, and nothing is
 * stored.
 */
package com.obledor.digital.ebankitcore.globalization.useCases

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.globalization.domain.outputs.CurrencySettingsListOutput
import com.obledor.digital.ebankitcore.globalization.remote.api.GlobalizationService
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CurrencySettingsListServiceInput

/**
 * Fetches the currency settings and, when the server returned some, replaces the stored ones with
 * them.
 */
class CurrencySettingsListInteractor(
    private val coreModuleDataStore: CoreModuleDataStore,
    private val globalizationService: GlobalizationService
) : UseCaseInteractor<CurrencySettingsListServiceInput, CurrencySettingsListOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input, so run is reached without any check.
     */
    override suspend fun validateInput(input: CurrencySettingsListServiceInput): Boolean = true

    override suspend fun run(input: CurrencySettingsListServiceInput): UseCaseResult<CurrencySettingsListOutput, UseCaseError<Any>> =
        when (val response = globalizationService.getCurrencySettingsList(input)) {
            is DataResponse.Success -> {
                val settings = response.data.result?.map { it.toCurrencySpec() }
                // An empty list is not null, so it is still passed to setAllCurrencySettings.
                settings?.let { coreModuleDataStore.currencySettingsStorage.setAllCurrencySettings(it) }
                // The output carries the same mapped list that was stored, or null when the server
                // sent no result.
                UseCaseResult.Success(CurrencySettingsListOutput(settings))
            }
            is DataResponse.Error -> UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
        }
}
