/*
 * Copies a favourite through the personalization service and turns the reply into a use-case
 * result. run makes one copyFavourite call and branches on the DataResponse. If the body arrives
 * but carries errorObj, run returns a RemoteServiceError that wraps an ApiError with the body
 * headers. Otherwise the body is mapped to CopyFavouriteOutput by the file-private mapToOutput. A
 * transport error is returned as RemoteServiceError, and if it is an ApiError coded
 * OAuthTokenInvalid, the shared session store is first told the session has EXPIRED.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.favourites

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.CopyFavouriteOutput
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites.ResponseCopyFavourite
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.CopyFavouriteServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class CopyFavouriteUseCase(
    val personalizationService: PersonalizationService,
    val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<CopyFavouriteServiceInput, CopyFavouriteOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input, so run is reached with no checks.
     */
    override suspend fun validateInput(input: CopyFavouriteServiceInput): Boolean {
        return true
    }

    override suspend fun run(
        input: CopyFavouriteServiceInput
    ): UseCaseResult<CopyFavouriteOutput, UseCaseError<UseCaseError<Any>>> {
        return when (val serviceResponse = personalizationService.copyFavourite(input)) {
            is DataResponse.Success -> {
                val body = serviceResponse.data

                // Inside with, errorObj, headers and the other names refer to the response body's
                // properties, and the if/else is the block's last expression, so its UseCaseResult
                // is what with returns.
                with(body) {
                    if (errorObj != null) {
                        UseCaseResult.Error(
                            UseCaseError.RemoteServiceError(
                                ServiceError.ApiError(
                                    body.errorObj!!, body.headers
                                )
                            )
                        )
                    } else {
                        UseCaseResult.Success(body.mapToOutput())
                    }
                }
            }
            is DataResponse.Error -> {
                // The is-check smart-casts error so that errorObj can be read. Only this
                // transport-error branch looks at the token code, so an errorObj inside a
                // successful body never marks the session expired.
                if ((serviceResponse.error is ServiceError.ApiError) && (serviceResponse.error.errorObj.errorCode == "OAuthTokenInvalid")) {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }

                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        serviceResponse.error
                    )
                )
            }
        }
    }
}

/**
 * Builds the output from the body. When result is present, its fields are copied one by one with
 * !!, which relies on the null check just made. operationId, progressObj, refreshContext and
 * headers are carried over in both branches.
 */
private fun ResponseCopyFavourite.mapToOutput(): CopyFavouriteOutput {
    return if (result != null) {
        CopyFavouriteOutput(
            id = result!!.id,
            functionalityId = result!!.functionalityId,
            name = result!!.name,
            image = result!!.image,
            visibility = result!!.visibility,
            isShared = result!!.isShared,
            sharedDate = result!!.sharedDate,
            originalFavouriteId = result!!.originalFavouriteId,
            order = result!!.order,
            creationDate = result!!.creationDate,
            isNew = result!!.isNew,
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        )
    } else {
        // With no result, only the envelope fields are set and the other fields take whatever
        // defaults CopyFavouriteOutput declares.
        CopyFavouriteOutput(
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        )
    }
}
