/*
 * Edits one favourite through the personalization service and returns the reply as an
 * EditFavouriteOutput wrapped in a UseCaseResult. run makes a single service call and then
 * branches on the DataResponse. A success that still carries an errorObj becomes an ApiError, a
 * clean success goes through mapToOutput, and a failed call is passed on as a RemoteServiceError.
 * An API error with the code OAuthTokenInvalid also marks the shared session in
 * coreModuleDataStore as EXPIRED before that error is returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.favourites

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.EditFavouriteOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites.FavouriteLabelResponse
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites.ResponseUpdateFavourite
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.EditFavouriteServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class EditFavouriteUseCase(
    private val personalizationService: PersonalizationService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<EditFavouriteServiceInput, EditFavouriteOutput, UseCaseError<Any>>() {

    /**
     * Every input is accepted, so each edit request reaches editFavourite without any field being
     * checked first.
     */
    override suspend fun validateInput(input: EditFavouriteServiceInput): Boolean {
        return true
    }

    override suspend fun run(
        input: EditFavouriteServiceInput
    ): UseCaseResult<EditFavouriteOutput, UseCaseError<UseCaseError<Any>>> {
        return when (val response = personalizationService.editFavourite(input)) {
            is DataResponse.Success -> {
                val data = response.data
                // A reply can arrive as a success yet still hold an errorObj. This turns it into
                // the same ApiError shape a failed call gives, keeping the reply headers, so
                // callers handle both paths the same way.
                if (data.errorObj != null) {
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(data.errorObj!!, data.headers)))
                } else {
                    val output = mapToOutput(data)
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                val error = response.error
                // Only an ApiError with exactly this code expires the session. Any other error,
                // including non-API failures, is returned without changing session state.
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }

    /**
     * operationId, progressObj, refreshContext and headers are copied in both branches, so they
     * reach the caller whether or not the reply has a result.
     */
    private fun mapToOutput(updateResponse: ResponseUpdateFavourite): EditFavouriteOutput {
        // Without a result the favourite item keeps its default value
        val result = updateResponse.result ?: return EditFavouriteOutput(
            operationId = updateResponse.operationId,
            progressObj = updateResponse.progressObj,
            refreshContext = updateResponse.refreshContext,
            headers = updateResponse.headers
        )
        // Labels are rebuilt as new FavouriteLabelResponse objects holding only labelId and value.
        // A null label list stays null rather than becoming empty.
        val favouriteItem = FavouriteItem(
            id = result.id,
            functionalityId = result.functionalityId,
            name = result.name,
            image = result.image,
            visibility = result.visibility,
            order = result.order,
            labels = result.labels?.map { FavouriteLabelResponse(it.labelId, it.value) },
            creationDate = result.creationDate,
            isShared = result.isShared
        )
        
        return EditFavouriteOutput(
            result = favouriteItem,
            operationId = updateResponse.operationId,
            progressObj = updateResponse.progressObj,
            refreshContext = updateResponse.refreshContext,
            headers = updateResponse.headers
        )
    }
}
