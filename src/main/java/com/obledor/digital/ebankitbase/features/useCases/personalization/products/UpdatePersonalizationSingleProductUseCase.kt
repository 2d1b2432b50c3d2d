/*
 * Updates a single personalization product through PersonalizationService and returns the server's
 * answer as a PersonalizationProductOutput. run makes one call. A Success carrying an errorObj is
 * turned into a RemoteServiceError wrapping an ApiError. A clean Success is mapped by mapToOutput,
 * which nests the returned product inside PersonalizationSingleProduct alongside the isSuccess
 * flag. On a DataResponse.Error, an ApiError with code OAuthTokenInvalid first posts EXPIRED to
 * the session store, and then the error is returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.products

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationProductOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationSingleProduct
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationSingleProductDTO
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.products.ResponseUpdatePersonalizationSingleProduct
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products.UpdatePersonalizationSingleProductServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class UpdatePersonalizationSingleProductUseCase(
    private val personalizationService: PersonalizationService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<UpdatePersonalizationSingleProductServiceInput, PersonalizationProductOutput, UseCaseError<Any>>(){

    /**
     * No validation is done; every input goes straight to run.
     */
    override suspend fun validateInput(input: UpdatePersonalizationSingleProductServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: UpdatePersonalizationSingleProductServiceInput): UseCaseResult<PersonalizationProductOutput, UseCaseError<Any>> {
        return when (val result = personalizationService.updatePersonalizationSingleProduct(input)) {
            is DataResponse.Success ->{
                // Checked before mapping, so a reply that reports an error never has its product
                // fields read.
                if(result.data.errorObj!=null){
                    val errorObj: ErrorObj = result.data.errorObj!!
                    val headers = result.data.headers
                    UseCaseResult.Error(
                        com.obledor.digital.ebankitcore.domain.UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(errorObj, headers)
                        )
                    )
                }else
                    UseCaseResult.Success<PersonalizationProductOutput>(result.data.mapToOutput())
            }
            is DataResponse.Error -> {
                // Only this exact error code changes the session status; every other failure only
                // produces the returned error.
                if ((result.error as? ServiceError.ApiError)?.errorObj?.errorCode == "OAuthTokenInvalid")
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)

                UseCaseResult.Error(com.obledor.digital.ebankitcore.domain.UseCaseError.RemoteServiceError(result.error))
            }
        }
    }

    /**
     * When result is present, its isSuccess flag and product fields are combined into one
     * PersonalizationSingleProduct. internalId, name, order, image, isVisible and isMain are
     * passed by position, so their order must match PersonalizationSingleProductDTO's parameters.
     * The envelope fields (operationId, progressObj, refreshContext, headers) are copied in both
     * branches.
     */
    private fun ResponseUpdatePersonalizationSingleProduct.mapToOutput() : PersonalizationProductOutput{
        return result?.let {
            PersonalizationProductOutput(
                PersonalizationSingleProduct(
                    it.isSuccess,
                    PersonalizationSingleProductDTO(
                        it.product.internalId,
                        it.product.name,
                        it.product.order,
                        it.product.image,
                        it.product.isVisible,
                        it.product.isMain
                    )
                ),
                operationId,
                progressObj,
                refreshContext,
                headers
            )
        } ?: run{
            // A null result leaves the product argument out, so the output uses its own default
            // for it while still keeping the envelope fields.
            PersonalizationProductOutput(
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        }
    }
}
