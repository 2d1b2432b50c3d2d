/*
 * Asks the remote service whether an alias is available and turns the reply into a use-case
 * result. run makes one call to mucService.aliasAvailability and then branches on the result. A
 * Success that still carries an errorObj is reported as a RemoteServiceError wrapping an ApiError
 * built from that errorObj and the response headers; otherwise the data is mapped to a
 * GenericOutput. An Error is wrapped in a RemoteServiceError, but an ApiError with code
 * "OAuthTokenInvalid" first marks the shared session as EXPIRED.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.registration

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.registration.AliasAvailabilityServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * Built through an internal constructor; coreModuleDataStore is used only to post session expiry.
 */
class AliasAvailabilityUseCase internal constructor(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<AliasAvailabilityServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Validate input to be sent do Service
     */
    override suspend fun validateInput(input: AliasAvailabilityServiceInput): Boolean = true

    override suspend fun run(input: AliasAvailabilityServiceInput): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> {
        val aliasAvailabilityResponse = mucService.aliasAvailability(input)

        return when (aliasAvailabilityResponse) {
            is DataResponse.Success -> {
                // If response has an adaptedError return a UseCaseError.RemoteServiceError immediately.
                aliasAvailabilityResponse.data.errorObj?.let { adaptedError ->
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(
                        ServiceError.ApiError(
                            adaptedError,
                            aliasAvailabilityResponse.data.headers
                        )
                    )
                        )
                } ?: run {
                    // Reached only when errorObj is null, because the let block always returns a
                    // non-null Error.
                    UseCaseResult.Success(aliasAvailabilityResponse.data.mapToOutput())
                }
            }

            is DataResponse.Error -> {
                // We use a UseCaseError.RemoteServiceError to identify that this error comes
                // from the RemoteService (API)
                if (aliasAvailabilityResponse.error is ServiceError.ApiError &&
                    aliasAvailabilityResponse.error.errorObj.errorCode == "OAuthTokenInvalid"
                ) {
                    // The error is still returned below, so the caller gets the failure as well as
                    // the session signal.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                // Every other failure, including errors that are not ApiError, is passed on
                // unchanged inside RemoteServiceError.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(aliasAvailabilityResponse.error))
            }
        }
    }
}
