/*
 * Fetches the user's contract list from MucService, stores it in the user information store and
 * maps it into MucContractListProfileOutput. run handles three outcomes. A successful response
 * that carries an errorObj becomes an ApiError. A clean response updates contractsList when result
 * is present and returns the mapped output. A transport error is passed through, and an
 * OAuthTokenInvalid code also marks the session expired. mapToOutput and mapToOutputList share the
 * DTO-to-UserContract conversion, so the stored list and the returned list are built the same way.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.contract

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.interaction.MucContractListProfileOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.objects.muc.contract.UserContractDTO
import com.obledor.digital.ebankitbase.features.remote.responses.muc.contract.ResponseMucContractList
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.ListProfileServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.user.UserContract
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class ListProfileUseCase(
    private val coreModuleDataStore: CoreModuleDataStore,
    private val mucService: MucService
) : UseCaseInteractor<ListProfileServiceInput, MucContractListProfileOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input; the request is passed to the service unchecked.
     */
    override suspend fun validateInput(input: ListProfileServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: ListProfileServiceInput): UseCaseResult<MucContractListProfileOutput, UseCaseError<Any>> {
        val response = mucService.list(input)

        return when(response){
            is DataResponse.Success -> {
                // Checked before the list is stored, so a response that succeeded in transport but
                // carries an API error never overwrites the stored contracts.
                if(response.data.errorObj != null){
                    return UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(response.data.errorObj!!, response.data.headers)))
                }

                with(response.data){
                    // A null result leaves any previously stored contractsList unchanged rather
                    // than clearing it.
                    result?.let { coreModuleDataStore.userInformation.contractsList = mapToOutputList(it) }
                }
                return UseCaseResult.Success(mapToOutput(response.data))
            }

            is DataResponse.Error -> {
                // Only an ApiError with exactly this error code posts EXPIRED; the error is still
                // returned to the caller afterwards.
                if (response.error is ServiceError.ApiError &&
                    response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED)
                }
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }
     private fun mapToOutput(receiver: ResponseMucContractList): MucContractListProfileOutput{
        // Without a result the output is built with named arguments, so the contract list keeps
        // its constructor default.
        return receiver.result?.let {
            MucContractListProfileOutput(
                mapToOutputList(it),
                receiver.operationId,
                receiver.progressObj,
                receiver.refreshContext,
                receiver.headers
            )
        } ?: MucContractListProfileOutput(
            operationId = receiver.operationId,
            progressObj = receiver.progressObj,
            refreshContext = receiver.refreshContext,
            headers = receiver.headers
        )
    }
    /**
     * Each DTO's name is trimmed of surrounding whitespace, and a null name stays null. An empty
     * DTO list gives an empty list.
     */
    private fun mapToOutputList(dtos: List<UserContractDTO>): List<UserContract>{
        return dtos.map {
            UserContract(
                it.id,
                it.name?.trim(),
                it.contractUserRelationId
            )
        }
    }
}
