/*
 * Runs the culture settings request through GlobalizationService and maps each returned item with
 * toCultureSettings. When the result list is non-null, the mapped list is written to
 * cultureSettingsStorage and then wrapped in the output. A null result leaves the store untouched
 * and gives an output holding null. A failed request becomes a RemoteServiceError, and nothing is
 * stored.
 */
package com.obledor.digital.ebankitcore.globalization.useCases

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.globalization.domain.outputs.CultureSettingsListOutput
import com.obledor.digital.ebankitcore.globalization.remote.api.GlobalizationService
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CultureSettingsListServiceInput

/**
 * Fetches the culture settings and, when the server returned some, replaces the stored ones with
 * them.
 */
class CultureSettingsListInteractor(
    private val coreModuleDataStore: CoreModuleDataStore,
    private val globalizationService: GlobalizationService
) : UseCaseInteractor<CultureSettingsListServiceInput, CultureSettingsListOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input, so run is reached without any check.
     */
    override suspend fun validateInput(input: CultureSettingsListServiceInput): Boolean = true

    override suspend fun run(input: CultureSettingsListServiceInput): UseCaseResult<CultureSettingsListOutput, UseCaseError<Any>> =
        when (val response = globalizationService.getCultureSettingsList(input)) {
            is DataResponse.Success -> {
                val settings = response.data.result?.map { it.toCultureSettings() }
                // An empty list is not null, so it is still passed to setAllCultureSettings.
                settings?.let { coreModuleDataStore.cultureSettingsStorage.setAllCultureSettings(it) }
                // The output carries the same mapped list that was stored, or null when the server
                // sent no result.
                UseCaseResult.Success(CultureSettingsListOutput(settings))
            }
            is DataResponse.Error -> UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
        }
}
