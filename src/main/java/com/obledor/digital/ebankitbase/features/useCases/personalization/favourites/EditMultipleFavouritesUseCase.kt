/*
 * Saves edits to several favourites in one service call and reports only a generic outcome. run
 * follows the same branching as the single-edit case. A success carrying an errorObj becomes an
 * ApiError with its headers, and a clean success is converted to a GenericOutput by the response's
 * mapToOutput. Any failure becomes a RemoteServiceError, and an OAuthTokenInvalid API error also
 * sets the shared session to EXPIRED.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.favourites

import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.EditMultipleFavouritesServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class EditMultipleFavouritesUseCase(
    private val personalizationService: PersonalizationService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<EditMultipleFavouritesServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Every input is accepted, so each batch reaches editMultipleFavourites as given.
     */
    override suspend fun validateInput(input: EditMultipleFavouritesServiceInput): Boolean {
        return true
    }

    override suspend fun run(
        input: EditMultipleFavouritesServiceInput
    ): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> {
        return when (val response = personalizationService.editMultipleFavourites(input)) {
            is DataResponse.Success -> {
                val data = response.data
                if (data.errorObj != null) {
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(data.errorObj!!, data.headers)))
                } else {
                    val output = data.mapToOutput()
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                val error = response.error
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Posting EXPIRED lets observers of the session status react to the rejected
                    // token. The error is still returned to the caller afterwards.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }
}
