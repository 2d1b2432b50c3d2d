/*
 * Fetches favourites and converts the reply into a FavouritesListOutput that holds the items and
 * paging values. run calls favouritesList once and branches like the edit use cases. An errorObj
 * inside a success becomes an ApiError, a clean success goes through mapToOutput, and a failure
 * becomes a RemoteServiceError. The code OAuthTokenInvalid also marks the shared session EXPIRED.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.favourites

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouritesListOutput
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites.ResponseFavouritesList
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.ListFavouritesServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class ListFavouritesUseCase(
    private val personalizationService: PersonalizationService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ListFavouritesServiceInput, FavouritesListOutput, UseCaseError<Any>>() {

    /**
     * Every input is accepted, so paging or filter values are never rejected before the service
     * call.
     */
    override suspend fun validateInput(input: ListFavouritesServiceInput): Boolean {
        return true
    }

    override suspend fun run(
        input: ListFavouritesServiceInput
    ): UseCaseResult<FavouritesListOutput, UseCaseError<UseCaseError<Any>>> {
        return when (val response = personalizationService.favouritesList(input)) {
            is DataResponse.Success -> {
                val data = response.data
                // errorObj is checked before any mapping, so a reply flagged as failed never
                // yields a list.
                if (data.errorObj != null) {
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(data.errorObj!!, data.headers)))
                } else {
                    val output = mapToOutput(data)
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                val error = response.error
                // The session is expired only for this exact code. The RemoteServiceError below is
                // returned for every failure either way.
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }
    /**
     * A reply without a result yields an output carrying only operationId, progressObj,
     * refreshContext and headers.
     */
    private fun mapToOutput(listResponse: ResponseFavouritesList): FavouritesListOutput {
        // Without a result the list and paging fields keep their default values
        val result = listResponse.result ?: return FavouritesListOutput(
            operationId = listResponse.operationId,
            progressObj = listResponse.progressObj,
            refreshContext = listResponse.refreshContext,
            headers = listResponse.headers
        )
        // A null contents gives a null result list, while an empty contents gives an empty list.
        // Labels are always null and isShared is left to FavouriteItem's default, so these items
        // carry less than the one built by the edit use case. The paging fields re-read
        // listResponse.result with safe calls; past the early return it is non-null, so they equal
        // result's values. For example, a reply with total 12, pageSize 5 and pageNumber 2 passes
        // those three numbers through unchanged.
        return FavouritesListOutput(
            result = result.contents?.map { item ->
                FavouriteItem(
                    id = item.id,
                    functionalityId = item.functionalityId,
                    name = item.name,
                    image = item.image,
                    visibility = item.visibility,
                    order = item.order,
                    labels = null,
                    creationDate = item.creationDate
                )
            },
            total = listResponse.result?.total,
            pageSize = listResponse.result?.pageSize,
            pageNumber = listResponse.result?.pageNumber,
            operationId = listResponse.operationId,
            progressObj = listResponse.progressObj,
            refreshContext = listResponse.refreshContext,
            headers = listResponse.headers
        )
    }
}
