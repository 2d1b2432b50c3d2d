/*
 * Sends an email request through the email service and turns the reply into a use-case result,
 * following the same path as the PDF step. A reply marked as a success but holding an error object
 * becomes a remote API error that carries its headers. An "OAuthTokenInvalid" API failure posts an
 * expired status to the shared session store before the error is returned. Otherwise mapToOutput
 * builds the output from the reply.
 */
package com.obledor.digital.marketplaceChequesCore.useCases.voidCheque

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.voidCheque.SendEmailOutput
import com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque.ApiSendEmailService
import com.obledor.digital.marketplaceChequesCore.remote.responses.voidCheque.SendEmailResponse
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.voidCheque.SendEmailInput

class SendEmailUseCase(
    private val marketplaceService: ApiSendEmailService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<SendEmailInput, SendEmailOutput, UseCaseError<Any>>() {
    override suspend fun run(input: SendEmailInput): UseCaseResult<SendEmailOutput, UseCaseError<Any>> {
        return when (val response = marketplaceService.sendEmail(input)) {
            is DataResponse.Success -> {
                // Checking errorObj first means mapToOutput only ever runs on replies that the
                // service did not flag.
                if (response.data.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                response.data.errorObj!!,
                                response.data.headers
                            )
                        )
                    )
                } else {
                    UseCaseResult.Success(mapToOutput(response.data))
                }
            }

            is DataResponse.Error -> {
                val error = response.error
                // The session is marked expired only for this exact error code; the original error
                // is still wrapped and returned below.
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid")
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }

        }
    }

    /**
     * Unlike the PDF mapping, result is asserted non-null here, so a success reply without a
     * result throws instead of producing an output.
     */
    private fun mapToOutput(response: SendEmailResponse): SendEmailOutput {
        return SendEmailOutput(
            response.result!!,
            response.operationId,
            response.progressObj,
            response.refreshContext,
            response.headers
        )
    }

    /**
     * Always true, so no input is rejected at this step.
     */
    override suspend fun validateInput(input: SendEmailInput): Boolean {
        return true
    }
}
