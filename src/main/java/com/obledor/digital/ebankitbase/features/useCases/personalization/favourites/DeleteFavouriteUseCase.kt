/*
 * Deletes a favourite through the personalization service and reports the outcome as a
 * GenericOutput result. run makes a single deleteFavourite call. If the body arrives but carries
 * errorObj, run returns a RemoteServiceError around an ApiError with the body headers; otherwise
 * the body's mapToOutput supplies the success value. A transport error is returned as
 * RemoteServiceError, after SessionStatus.EXPIRED is posted when that error is an ApiError coded
 * OAuthTokenInvalid.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.favourites

import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.DeleteFavouriteServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class DeleteFavouriteUseCase (
    private val personalizationService: PersonalizationService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<DeleteFavouriteServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * No validation takes place, so every input passes.
     */
    override suspend fun validateInput(input: DeleteFavouriteServiceInput): Boolean {
        return true
    }

    public override suspend fun run(input: DeleteFavouriteServiceInput): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> {
        return when (val serviceResponse = personalizationService.deleteFavourite(input)) {
            is DataResponse.Success -> {
                val body = serviceResponse.data
                // Names in the with block refer to the response body, and the UseCaseResult chosen
                // by the if/else is the value of this branch.
                with(body) {
                    if (errorObj != null) {
                        UseCaseResult.Error(
                            UseCaseError.RemoteServiceError(
                                ServiceError.ApiError(
                                    errorObj!!,
                                    headers
                                )
                            )
                        )
                    } else {
                        UseCaseResult.Success(body.mapToOutput())
                    }
                }
            }
            is DataResponse.Error -> {
                // Only the transport-error path checks for OAuthTokenInvalid, and the smart cast
                // from the is-check makes errorObj readable.
                if ((serviceResponse.error is ServiceError.ApiError) && (serviceResponse.error.errorObj.errorCode == "OAuthTokenInvalid")) {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }

                // The service error is passed on unchanged inside RemoteServiceError, whether or
                // not the session was marked expired.
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        serviceResponse.error
                    )
                )
            }
        }
    }
}
