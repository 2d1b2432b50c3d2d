/*
 * Fetches the country list from the settings service and maps the reply into a domain output of
 * Country values. An error object inside a successful reply is turned into an API error that keeps
 * the reply's headers. A failed call with the invalid-OAuth-token code also marks the shared
 * session as expired before the error is returned. Two private extension functions do the mapping:
 * the response is converted first, and its country DTO list is converted second.
 */
package com.obledor.digital.ebankitbase.features.useCases.settings.configuration

import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.Country
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.GetCountriesListOutput
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsService
import com.obledor.digital.ebankitbase.features.remote.objects.settings.configuration.CountryDTO
import com.obledor.digital.ebankitbase.features.remote.responses.settings.configuration.ResponseCountries
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.configuration.GetCountriesServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class GetCountriesListUseCase(
    private val settingsService: SettingsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<GetCountriesServiceInput, GetCountriesListOutput, UseCaseError<Any>>() {

    /**
     * No check is made here, so every input reaches the settings service.
     */
    override suspend fun validateInput(input: GetCountriesServiceInput): Boolean {
        return true
    }

    public override suspend fun run(input: GetCountriesServiceInput): UseCaseResult<GetCountriesListOutput, UseCaseError<Any>> {
        val result = settingsService.countries(input)
        return when (result) {
            is DataResponse.Success -> {
                with(result.data) {
                    // A reply can arrive successfully and still describe a failure: when errorObj
                    // is non-null the result is an error even though the call succeeded, and the
                    // countries are mapped only when errorObj is null.
                    errorObj?.let { errResp ->
                        UseCaseResult.Error(
                            UseCaseError.RemoteServiceError(
                                ServiceError.ApiError(errResp, headers)
                            )
                        )
                    } ?: UseCaseResult.Success(mapToOutput())
                }
            }
            is DataResponse.Error -> {
                val errorObj = result.error
                // An invalid OAuth token means the session is no longer valid
                if (errorObj is ServiceError.ApiError && errorObj.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Only an ApiError carrying exactly this code expires the session; other
                    // service errors are returned without touching the session store.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                // The original error from the failed call is returned as is.
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        result.error
                    )
                )
            }
        }
    }

    /**
     * The operation id, progress, refresh context and headers are copied in both branches, so only
     * the country list differs between them.
     */
    private fun ResponseCountries.mapToOutput(): GetCountriesListOutput {
        // With a null result, the second constructor call leaves the country list to the output's
        // own default instead of passing a list built here; for example, a reply with no result
        // and operationId "x" still yields an output whose operationId is "x".
        return this.result?.let { countries ->
            GetCountriesListOutput(
                countries.mapToOutputList(),
                this.operationId,
                this.progressObj,
                this.refreshContext,
                this.headers
            )
        } ?: GetCountriesListOutput(
            operationId = this.operationId,
            progressObj = this.progressObj,
            refreshContext = this.refreshContext,
            headers = this.headers
        )
    }

    /**
     * Each DTO becomes one Country with the same four fields, keeping the list's order and size;
     * an empty list maps to an empty list.
     */
    private fun List<CountryDTO>.mapToOutputList(): List<Country> {
        return this.map { country ->
            Country(
                abbreviation = country.abbreviation,
                defaultName = country.defaultName,
                internationalCode = country.internationalCode,
                displayName = country.displayName
            )
        }
    }
}
