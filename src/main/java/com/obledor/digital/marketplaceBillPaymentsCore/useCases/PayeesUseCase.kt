/*
 * Runs the payees request as a use case and turns the service reply into a UseCaseResult. run
 * calls ApiPayeesService.getPayees once. A successful reply that still carries errorObj becomes an
 * ApiError; otherwise mapToOutput copies the payload and metadata into PayeesOutput. A service
 * error is passed on unchanged, and an OAuthTokenInvalid API error also posts EXPIRED to the
 * session status held in coreModuleDataStore.
 */
package com.obledor.digital.marketplaceBillPaymentsCore.useCases

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.marketplaceBillPaymentsCore.domain.outputs.payees.Payees
import com.obledor.digital.marketplaceBillPaymentsCore.domain.outputs.payees.PayeesOutput
import com.obledor.digital.marketplaceBillPaymentsCore.remote.api.managePayees.ApiPayeesService
import com.obledor.digital.marketplaceBillPaymentsCore.remote.responses.PayeesResponse
import com.obledor.digital.marketplaceBillPaymentsCore.remote.serviceInputs.PayeesInput

class PayeesUseCase(private val apiPayeesService: ApiPayeesService, private val coreModuleDataStore: CoreModuleDataStore) : UseCaseInteractor<PayeesInput, PayeesOutput, UseCaseError<Any>>() {

    override suspend fun run(input: PayeesInput): UseCaseResult<PayeesOutput, UseCaseError<Any>> {
        return when (val result = apiPayeesService.getPayees(input)) {

            is DataResponse.Success -> {
                // A Success reply can still hold a server error in errorObj. It is wrapped with
                // the reply headers as an ApiError, so callers get a single error path for both
                // cases.
                when (result.data.errorObj != null) {
                    true -> UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(result.data.errorObj!!, result.data.headers )
                        )
                    )
                    false -> UseCaseResult.Success(mapToOutput(result.data))
                }
            }

            is DataResponse.Error -> {
                // Only an ApiError whose errorCode equals OAuthTokenInvalid marks the session
                // expired. The error is still returned on the next line either way.
                if(result.error is ServiceError.ApiError && result.error.errorObj.errorCode == "OAuthTokenInvalid") coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                UseCaseResult.Error(UseCaseError.RemoteServiceError(result.error))
            }

        }
    }

    /**
     * Every input is accepted, including one with a null categoryId.
     */
    override suspend fun validateInput(input: PayeesInput): Boolean {
        return true
    }

    /**
     * Copies the list and the operation, progress, refresh and header metadata from the reply into
     * PayeesOutput.
     */
    private fun mapToOutput(response: PayeesResponse): PayeesOutput {
        return PayeesOutput(
            result = response.result!!.map {
                Payees(it?.id, it?.name, it?.category, it?.defaultAccountNumber, it?.active)
            },
            operationId = response.operationId,
            progressObj = response.progressObj,
            refreshContext = response.refreshContext,
            headers = response.headers
        )
    }

}
