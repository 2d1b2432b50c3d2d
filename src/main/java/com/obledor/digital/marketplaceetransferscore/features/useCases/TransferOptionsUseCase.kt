/*
 * Fetches transfer options from the remote service and turns the outcome into a UseCaseResult. A
 * response that arrives as DataResponse.Success can still carry an errorObj, in which case it
 * becomes a RemoteServiceError holding that error and the response headers; otherwise the body
 * goes through mapToOutput. A DataResponse.Error is always returned as a RemoteServiceError, and
 * when it is an ApiError with the code "OAuthTokenInvalid" an EXPIRED session status is posted
 * first through coreModuleDataStore.
 */
package com.obledor.digital.marketplaceetransferscore.features.useCases

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions.TransferOptions
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions.TransferOptionsOutput
import com.obledor.digital.marketplaceetransferscore.features.remote.api.transferOptions.ApiTransferOptionsService
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.TransferOptionsResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.TransferOptionsInput

class TransferOptionsUseCase(
    private val marketplaceService: ApiTransferOptionsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<TransferOptionsInput, TransferOptionsOutput, UseCaseError<Any>>() {

    /**
     * Every input is accepted, so run receives whatever the caller passes without any check.
     */
    override suspend fun validateInput(input: TransferOptionsInput): Boolean = true

    override suspend fun run(input: TransferOptionsInput): UseCaseResult<TransferOptionsOutput, UseCaseError<Any>> {
        return when (val transferOptions = marketplaceService.transferOptions(input)) {
            is DataResponse.Success -> {
                transferOptions.data.let {
                    // An errorObj inside a successful transport response takes priority over the
                    // body, so a partly filled result is never returned as success.
                    it.errorObj?.run {
                        // The headers read from BaseApiResponse are kept with the ApiError so the
                        // caller still has them on failure.
                        ServiceError.ApiError(it.errorObj!!, (it as BaseApiResponse).headers).run {
                            UseCaseResult.Error(UseCaseError.RemoteServiceError(this))
                        }
                    } ?: (it as TransferOptionsResponse).let { response ->
                        UseCaseResult.Success(response.mapToOutput())
                    }
                }
            }
            is DataResponse.Error -> {
                val error = transferOptions.error as ServiceError
                if(error is ServiceError.ApiError) {
                    // Only this exact error code marks the session as expired; any other ApiError,
                    // or any non-API ServiceError, is just returned.
                    if(error.errorObj.errorCode == "OAuthTokenInvalid") {
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                            SessionStatus.EXPIRED
                        )
                    }
                }

                // The error is returned even after the session status is posted, so the caller
                // still sees the failure.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }

    /**
     * When result is null, every TransferOptions field becomes null instead of the call failing.
     * The last four values are passed by position, so their order has to match
     * TransferOptionsOutput's constructor.
     */
    private fun TransferOptionsResponse.mapToOutput(): TransferOptionsOutput {
        return TransferOptionsOutput(
            result = TransferOptions(
                confirmationNumber = this.result?.confirmationNumber,
                groups = this.result?.groups,
                availableRules = this.result?.availableRules,
                hasAutodeposit = this.result?.hasAutodeposit,
                accountNumber = this.result?.accountNumber,
                registrationName = this.result?.registrationName,
                legalName = this.result?.legalName,
                businessName = this.result?.businessName,
                transferMethodId = this.result?.transferMethodId,
                transferMethodDescription = this.result?.transferMethodDescription,
                transferOptions = this.result?.transferOptions
            ),
            operationId, progressObj, refreshContext, headers
        )
    }
}
