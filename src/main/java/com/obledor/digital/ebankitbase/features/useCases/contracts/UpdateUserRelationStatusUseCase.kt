/*
 * Sends a user relation status update through the contracts service and turns the reply into a
 * GenericOutput result. It works like the campaigns use case. A successful reply that still
 * carries an error object is returned as an API error with the reply's headers. Otherwise the
 * reply is mapped to the output. A transport API error with code "OAuthTokenInvalid" first posts
 * an expired session status, and every error is then returned wrapped as a remote service error.
 */
package com.obledor.digital.ebankitbase.features.useCases.contracts

import com.obledor.digital.ebankitbase.features.remote.api.contracts.ContractsService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.contracts.UpdateUserRelationStatusServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.session.SessionStatus

class UpdateUserRelationStatusUseCase(
    private val contractsService: ContractsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<UpdateUserRelationStatusServiceInput, GenericOutput, UseCaseError<Any>>() {

        /**
         * No validation is done, so every input reaches the service call.
         */
        override suspend fun validateInput(input: UpdateUserRelationStatusServiceInput):Boolean{
                return true
        }

        public override suspend fun run(input: UpdateUserRelationStatusServiceInput): UseCaseResult<GenericOutput, UseCaseError<UseCaseError<Any>>> {
                val result = contractsService.updateUserRelationStatus(input)
                return when(result) {
                        is DataResponse.Success -> {
                                val response = result.data
                                // Checking errorObj first keeps a failure reported inside the body
                                // from being mapped as a success.
                                if(response.errorObj != null){
                                        return UseCaseResult.Error(
                                                UseCaseError.RemoteServiceError(
                                                        ServiceError.ApiError(response.errorObj!!, response.headers)
                                                )
                                        )
                                }
                                UseCaseResult.Success(response.mapToOutput())
                        }
                        is DataResponse.Error -> {
                                when(result.error){
                                        is ServiceError.ApiError -> {
                                                // When the token is rejected, the session is flagged
                                                // as expired through the shared session manager
                                                // store before the error goes back to the caller.
                                                if (result.error.errorObj.errorCode == "OAuthTokenInvalid"){
                                                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                                                }
                                        }
                                        else -> {}
                                }
                                // Every transport error is returned as a remote service error,
                                // including the ones that were not API errors.
                                UseCaseResult.Error(UseCaseError.RemoteServiceError(result.error))
                        }
                }
        }
}
