/*
 * Sends a consent update through the data protection service and turns the response into a use
 * case result. A transport-level success can still fail: if its payload carries an error object,
 * it becomes a remote service error that keeps the response headers. On a transport-level error
 * whose error code is "OAuthTokenInvalid", the session store is first told the session has
 * expired. The original error is then returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.dataProtection.consents

import com.obledor.digital.ebankitbase.features.remote.api.dataProtection.DataProtectionService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.dataProtection.consents.UpdateUserConsentServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class UpdateUserConsentUseCase(private val dataProtectionService: DataProtectionService,
                               private val coreModuleDataStore: CoreModuleDataStore) : UseCaseInteractor<UpdateUserConsentServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input without checks.
     */
    override suspend fun validateInput(input: UpdateUserConsentServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: UpdateUserConsentServiceInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {

        return when (val response = dataProtectionService.updateUserConsent(input)) {
            is DataResponse.Success -> {
                // A Success response does not guarantee success. A non-null errorObj takes
                // priority and becomes an ApiError, and mapToOutput is skipped.
                response.data.errorObj?.let {
                    val e = ServiceError.ApiError(it, response.data.headers)
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(e))
                } ?: run {
                    // Reached only when errorObj is null.
                    UseCaseResult.Success(response.data.mapToOutput())
                }
            }
            is DataResponse.Error -> {
                // An invalid OAuth token means the session has expired
                if (response.error is ServiceError.ApiError && response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }

                // The original service error is returned even after EXPIRED is posted, so callers
                // still receive the failure.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }




}
