/*
 * Fetches the core's offline status from the service and turns it into a use case result. A
 * successful reply can still carry an error object, and in that case it becomes a remote service
 * error. Otherwise the payload is mapped into the four offline flags, together with the reply's
 * operation id, progress, refresh flag and headers. A failed call is passed on as a remote service
 * error, but first the session is marked expired if the API reports an invalid OAuth token.
 * Nothing here writes the flags to the persister.
 */
package com.obledor.digital.ebankitcore.offline.useCase

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsService
import com.obledor.digital.ebankitcore.offline.domain.outputs.OfflineCoreSettings
import com.obledor.digital.ebankitcore.offline.domain.outputs.OfflineSettingsOutput
import com.obledor.digital.ebankitcore.offline.useCase.input.CoreStatusSettingsInput
import com.obledor.digital.ebankitcore.session.SessionStatus

internal class CoreStatusSettingsUseCase(
    private val coreModuleDataStore: CoreModuleDataStore,
    private val coreStatusSettingsService: CoreStatusSettingsService
) : UseCaseInteractor<CoreStatusSettingsInput, OfflineSettingsOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input unconditionally.
     */
    override suspend fun validateInput(input: CoreStatusSettingsInput): Boolean {
        return true
    }

    override suspend fun run(input: CoreStatusSettingsInput): UseCaseResult<OfflineSettingsOutput, UseCaseError<Any>>{
        when (val response = coreStatusSettingsService.getOfflineStatusCore(input)) {
            is DataResponse.Success -> {
                val useCaseResult = response.data.run {
                    // A successful transport result is not enough on its own: a non-null errorObj
                    // turns the reply into an ApiError that keeps the same headers.
                    if (errorObj != null) {
                        UseCaseResult.Error(
                            UseCaseError.RemoteServiceError(
                                ServiceError.ApiError(
                                    errorObj!!,
                                    headers
                                )
                            )
                        )
                    } else {
                        val mappedOutput = OfflineSettingsOutput(
                            result?.let {
                                OfflineCoreSettings(
                                    isOffline = it.offline(),
                                    isOfflineAccount = it.offlineAccount(),
                                    isOfflineProduct = it.offlineProduct(),
                                    isOfflineCustomer = it.offlineCustomer()
                                )
                            },
                            operationId = operationId,
                            progressObj = progressObj,
                            refreshContext = refreshContext,
                            headers = headers
                        )
                        UseCaseResult.Success(mappedOutput)
                    }
                }
                return useCaseResult
            }
            is DataResponse.Error -> {
                val error = response.error
                if (error is ServiceError.ApiError) {
                    // Only the code OAuthTokenInvalid, matched case-sensitively, marks the session
                    // expired. Other API errors just propagate.
                    if (error.errorObj.errorCode.equals("OAuthTokenInvalid")) {
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                            SessionStatus.EXPIRED
                        )
                    }
                }

                // Every error, including the expired-token case, is returned unchanged inside
                // RemoteServiceError.
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }
}
