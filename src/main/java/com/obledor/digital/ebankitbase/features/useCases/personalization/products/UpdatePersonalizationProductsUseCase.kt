/*
 * Sends a batch update of personalization products through PersonalizationService and reports the
 * outcome as a UseCaseResult holding a GenericOutput. run makes one call and branches three ways.
 * A Success that carries an errorObj becomes a RemoteServiceError around an ApiError with the
 * response headers. A clean Success is converted to GenericOutput. A DataResponse.Error is passed
 * on, after an OAuthTokenInvalid code has set the session status to EXPIRED.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.products

import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products.UpdatePersonalizationProductsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class UpdatePersonalizationProductsUseCase(private val personalizationService: PersonalizationService,
                                           private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<UpdatePersonalizationProductsServiceInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * All inputs pass; nothing is checked before the service call.
     */
    override suspend fun validateInput(input: UpdatePersonalizationProductsServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: UpdatePersonalizationProductsServiceInput): UseCaseResult<GenericOutput, UseCaseError<Any>> {
        return when (val result = personalizationService.updatePersonalizationProducts(input)) {
            is DataResponse.Success ->{
                // An errorObj on a successful response still counts as failure, so it is checked
                // before any output is built.
                if(result.data.errorObj!=null){
                    val errorObj: ErrorObj = result.data.errorObj!!
                    val headers = result.data.headers
                    UseCaseResult.Error(
                        com.obledor.digital.ebankitcore.domain.UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(errorObj, headers)
                        )
                    )

                }else
                UseCaseResult.Success<GenericOutput>(result.data.mapToOutput())
            }
            is DataResponse.Error -> {
                // An error that is not an ApiError, or has no errorObj or a different code, leaves
                // the session status untouched.
                if ((result.error as? ServiceError.ApiError)?.errorObj?.errorCode == "OAuthTokenInvalid")
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)

                // The original service error is wrapped unchanged, so the caller can still inspect
                // its type.
                UseCaseResult.Error(com.obledor.digital.ebankitcore.domain.UseCaseError.RemoteServiceError(result.error))
            }
        }
    }
}
