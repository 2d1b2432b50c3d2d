/*
 * Sends a new profile image through the personalization service and reports the outcome as a
 * GenericOutput. run makes the call and branches in the same way for failures and replies. An
 * "OAuthTokenInvalid" API error marks the session expired on the core data store before the error
 * is returned. A reply carrying an error object is turned into an error result. Otherwise the
 * reply converts itself through its mapToOutput.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.profileImage

import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage.SetProfileImageServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class SetProfileImageUseCase(
    private val personalizationService: PersonalizationService,
    private val coreModuleDataStore: CoreModuleDataStore
) :
    UseCaseInteractor<SetProfileImageServiceInput, GenericOutput, UseCaseError<Any>>() {
    /**
     * Always true, so every SetProfileImageServiceInput is passed on to the service.
     */
    override suspend fun validateInput(input: SetProfileImageServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: SetProfileImageServiceInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        return when (val response = personalizationService.setProfileImage(input)) {
            is DataResponse.Error -> {
                // The session is marked EXPIRED only for this exact error code. The failure is
                // still returned as a RemoteServiceError afterwards.
                if (response.error is ServiceError.ApiError && response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
            is DataResponse.Success -> {
                // The presence of errorObj decides the result even on a successful reply. It is
                // wrapped with the reply headers as an ApiError.
                if (response.data.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                response.data.errorObj!!,
                                response.data.headers
                            )
                        )
                    )
                } else {
                    // There is no local mapping here: the GenericOutput comes from the reply's own
                    // mapToOutput.
                    UseCaseResult.Success(response.data.mapToOutput())
                }
            }
        }
    }
}
