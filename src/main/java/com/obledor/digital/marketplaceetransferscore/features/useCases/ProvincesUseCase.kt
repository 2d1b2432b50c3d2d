/*
 * Fetches provinces through ApiAddressDetailsService and converts the reply into a UseCaseResult.
 * An errorObj on a successful reply becomes an ApiError that carries the reply's headers. A clean
 * reply is mapped into a list of Provinces. A failed call with the code OAuthTokenInvalid marks
 * the session expired before the error is returned.
 */
package com.obledor.digital.marketplaceetransferscore.features.useCases

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.addressDetails.Provinces
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.addressDetails.ProvincesOutput
import com.obledor.digital.marketplaceetransferscore.features.remote.api.addressDetails.ApiAddressDetailsService
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.ProvincesResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ProvincesInput

class ProvincesUseCase(private val marketplaceService: ApiAddressDetailsService, private val coreModuleDataStore: CoreModuleDataStore):
    UseCaseInteractor<ProvincesInput, ProvincesOutput, UseCaseError<Any>>() {

    /**
     * No checks are made, so a null functionality or countryId goes straight to the service.
     */
    override suspend fun validateInput(input: ProvincesInput): Boolean {
        return true
    }

    override suspend fun run(input: ProvincesInput): UseCaseResult<ProvincesOutput, UseCaseError<Any>> {
        val response = marketplaceService.getProvinces(input)

        return when (response) {
            is DataResponse.Success -> {
                val data = response.data

                // This check runs before the cast and the mapping, so an error body never reaches
                // mapToOutput.
                if(data.errorObj != null) {

                    val headers = (data as BaseApiResponse).headers
                    val error = ServiceError.ApiError(data.errorObj!!, headers)
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
                }
                else {

                    // This assumes the service returns a ProvincesResponse. Another type throws
                    // ClassCastException.
                    val outputData = mapToOutput(data as ProvincesResponse)

                    UseCaseResult.Success(outputData)
                }
            }

            is DataResponse.Error -> {

                val apiError = response.error
                // An ApiError with any other code, and any non-API error, skips the session update
                // but is still returned as a RemoteServiceError.
                if(apiError is ServiceError.ApiError && apiError.errorObj.errorCode == "OAuthTokenInvalid") {

                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)

                }

                UseCaseResult.Error(UseCaseError.RemoteServiceError(apiError))
            }
        }
    }

    private fun mapToOutput(response: ProvincesResponse): ProvincesOutput {

        // The result list is forced non-null, so a reply with no errorObj and a null result throws
        // NullPointerException. A null entry in the list becomes a Provinces with every field
        // null, and an empty list maps to an empty list.
        val responseOutput = ProvincesOutput(
            result = (response.result!!).map { dto ->
                val data = Provinces(
                    id = dto?.id,
                    description = dto?.description,
                    countryCode = dto?.countryCode,
                )
                data
            },
            operationId = response.operationId,
            progressObj = response.progressObj,
            refreshContext = response.refreshContext,
            headers = response.headers
        )

        return responseOutput
    }
}
