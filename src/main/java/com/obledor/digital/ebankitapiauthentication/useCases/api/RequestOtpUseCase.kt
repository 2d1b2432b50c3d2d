/*
 * Asks the remote service to send a one-time password for the current authorization interaction.
 * It takes nothing from its input and reads the interaction that AuthorizeUseCase stored in the
 * shared AuthorizationDataStore, so an authorize call should run first on the same store. A
 * successful response is wrapped in RequestOtpOutput, and errors become RemoteServiceError.
 */
package com.obledor.digital.ebankitapiauthentication.useCases.api

import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitapiauthentication.domain.input.RequestOtpInput
import com.obledor.digital.ebankitapiauthentication.domain.output.RequestOtpOutput
import com.obledor.digital.ebankitapiauthentication.remote.api.ApiAuthorizationService
import com.obledor.digital.ebankitapiauthentication.remote.serviceInput.RequestOtpServiceInput
import com.obledor.digital.ebankitapiauthentication.useCases.AuthorizationUseCaseInteractor
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult

internal class RequestOtpUseCase(
    private val apiAuthorizationService: ApiAuthorizationService,
    private val authorizationData: AuthorizationDataStore,
) : AuthorizationUseCaseInteractor<RequestOtpInput, RequestOtpOutput, UseCaseError<Any>>() {

    override suspend fun validateInput(input: RequestOtpInput): Boolean {
        // Always valid, because the request is built only from stored state and never from the
        // input.
        return true
    }

    override suspend fun run(input: RequestOtpInput): UseCaseResult<RequestOtpOutput, out UseCaseError<Any>> {
        val remoteResponse = apiAuthorizationService.requestOtp(
            requestOtpInput = RequestOtpServiceInput(
                interaction = authorizationData.interaction,
            )
        )
        return when(remoteResponse) {
            is DataResponse.Success -> {
                // The response data is passed through unchecked; unlike AuthorizeUseCase, no error
                // field in the body is inspected here.
                UseCaseResult.Success(data = RequestOtpOutput(remoteResponse.data))
            }
            is DataResponse.Error -> UseCaseResult.Error(UseCaseError.RemoteServiceError(remoteResponse.error))
        }
    }
}
