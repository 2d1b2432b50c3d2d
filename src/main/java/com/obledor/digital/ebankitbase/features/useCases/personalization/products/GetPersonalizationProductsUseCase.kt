/*
 * Fetches the user's personalization products through PersonalizationService and turns the reply
 * into a UseCaseResult. run makes one service call and branches on DataResponse. A Success that
 * still carries an errorObj becomes a RemoteServiceError around an ApiError. A clean Success goes
 * through mapToOutput and mapToOutputList into domain objects. A DataResponse.Error is passed on
 * as a RemoteServiceError, and if it is an ApiError with code OAuthTokenInvalid, the session store
 * is first told the session is EXPIRED. No state is kept between calls.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.products

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationProduct
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationProductsListOutput
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.objects.personalization.products.PersonalizationProductDTO
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.products.ResponsePersonalizationProductsList
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products.PersonalizationProductsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class GetPersonalizationProductsUseCase(private val personalizationService: PersonalizationService,
                                        private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<PersonalizationProductsServiceInput, PersonalizationProductsListOutput, UseCaseError<Any>>() {

    /**
     * Every input is accepted, so run is reached with no checks beforehand.
     */
    override suspend fun validateInput(input: PersonalizationProductsServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: PersonalizationProductsServiceInput): UseCaseResult<PersonalizationProductsListOutput, UseCaseError<Any>> {
        // The when is the return value, so each branch must end in a UseCaseResult.
        return when (val result = personalizationService.getPersonalizationProducts(input)) {
            is DataResponse.Success ->{
                // A transport-level success can still hold a server error object, so it is tested
                // first and such a reply never reaches mapToOutput.
                if(result.data.errorObj!=null){
                    val errorObj: ErrorObj = result.data.errorObj!!
                    // The response headers travel with the error, so the caller still has them on
                    // failure.
                    val headers = result.data.headers
                    UseCaseResult.Error(
                        com.obledor.digital.ebankitcore.domain.UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(errorObj, headers)
                        )
                    )

                }else
                UseCaseResult.Success<PersonalizationProductsListOutput>(result.data.mapToOutput())
            }
            is DataResponse.Error -> {
                // Only an ApiError whose errorObj.errorCode equals OAuthTokenInvalid marks the
                // session expired. Any other error type, or a null errorObj, makes the as? chain
                // give null and the comparison false.
                if ((result.error as? ServiceError.ApiError)?.errorObj?.errorCode == "OAuthTokenInvalid")
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)

                // The error is returned whether or not the session status was changed above.
                UseCaseResult.Error(com.obledor.digital.ebankitcore.domain.UseCaseError.RemoteServiceError(result.error))
            }
        }
    }

    /**
     * operationId, progressObj, refreshContext and headers are copied whether or not result is
     * present. Only the product list depends on result.
     */
    private fun ResponsePersonalizationProductsList.mapToOutput() : PersonalizationProductsListOutput {
        return result?.let {
            PersonalizationProductsListOutput(
                it.mapToOutputList(),
                this.operationId,
                this.progressObj,
                this.refreshContext,
                this.headers
            )
        } ?: run{
            // With a null result the list argument is omitted, so the output falls back to its own
            // default for it instead of failing.
            PersonalizationProductsListOutput(
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        }
    }
    /**
     * Maps each DTO to one PersonalizationProduct and keeps the list order; an empty list gives an
     * empty list. Field values pass through unchanged, e.g. order 2 with isVisible false stays
     * order 2 and not visible.
     */
    private fun List<PersonalizationProductDTO>.mapToOutputList() : List<PersonalizationProduct>{
        return this.map {
            PersonalizationProduct(
                id = it.id,
                internalId = it.internalId,
                name = it.name,
                order = it.order,
                image = it.image,
                isVisible = it.isVisible,
                isMain = it.isMain,
            )
        }
    }
}
