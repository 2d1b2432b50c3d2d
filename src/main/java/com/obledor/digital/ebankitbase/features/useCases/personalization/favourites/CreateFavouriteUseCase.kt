/*
 * Creates a favourite through the personalization service and converts the reply into a use-case
 * result. run makes one createFavourite call. If the body arrives but carries errorObj, run
 * returns a RemoteServiceError holding an ApiError plus the body headers. A body without errorObj
 * is mapped by the private mapToOutput into a CreateFavouriteOutput whose result is a
 * FavouriteItem. On a transport error, an ApiError carrying OAuthTokenInvalid first posts EXPIRED
 * to the shared session store, and the error is then returned wrapped as RemoteServiceError.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.favourites

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.CreateFavouriteOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites.FavouriteLabelResponse
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites.ResponseCreateFavourite
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.CreateFavouriteServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class CreateFavouriteUseCase(
    private val personalizationService: PersonalizationService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<CreateFavouriteServiceInput, CreateFavouriteOutput, UseCaseError<Any>>() {

    /**
     * Always true, so run is reached for any input.
     */
    override suspend fun validateInput(input: CreateFavouriteServiceInput): Boolean {
        return true
    }

    public override suspend fun run(input: CreateFavouriteServiceInput): UseCaseResult<CreateFavouriteOutput, UseCaseError<UseCaseError<Any>>> {
        return when (val serviceResponse = personalizationService.createFavourite(input)) {
            is DataResponse.Success -> {
                val body = serviceResponse.data
                // with makes errorObj and headers refer to the body, and the value of the if/else
                // becomes the result of the Success branch.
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
                // Posting EXPIRED to onSessionStatusChanged lets session observers react to a
                // rejected token. The error is still returned below either way.
                if ((serviceResponse.error is ServiceError.ApiError) && (serviceResponse.error.errorObj.errorCode == "OAuthTokenInvalid")) {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }

                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        serviceResponse.error
                    )
                )
            }
        }
    }

    /**
     * Maps the body into the domain output. The envelope fields are copied in both branches, so
     * callers get operationId, progressObj, refreshContext and headers even when there is no
     * result.
     */
    private fun ResponseCreateFavourite.mapToOutput(): CreateFavouriteOutput {
        return if (result != null) {
            // The FavouriteItem copies result's fields. image, isShared and labels are read with
            // safe calls, while the rest use !!. Labels are rebuilt one by one as
            // FavouriteLabelResponse with the same labelId and value, and a null list stays null
            // rather than becoming empty.
            CreateFavouriteOutput(
                result = FavouriteItem(
                    id = result!!.id,
                    functionalityId = result!!.functionalityId,
                    name = result!!.name,
                    image = result?.image,
                    creationDate = result!!.creationDate,
                    visibility = result!!.visibility,
                    isShared = result?.isShared,
                    labels = result?.labels?.map { label ->
                        FavouriteLabelResponse(
                            labelId = label.labelId,
                            value = label.value
                        )
                    },
                    order = result!!.order
                ),
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        } else {
            // Without a result, the FavouriteItem is left out and only the envelope fields are
            // passed.
            CreateFavouriteOutput(
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        }
    }

}
