/*
 * Fetches external campaigns through the campaigns service and turns the service response into a
 * use case result. A transport success can still fail here: if the body carries an error object,
 * it becomes an API error that keeps the response headers. Only a successful, error-free body is
 * converted with mapToOutput. On a transport error whose code is "OAuthTokenInvalid", the session
 * status is posted as expired before the error is returned, so observers of the session manager
 * can react.
 */
package com.obledor.digital.ebankitbase.features.useCases.campaigns

import com.obledor.digital.ebankitbase.features.domain.outputs.campaigns.GetCampaignsExternalOutput
import com.obledor.digital.ebankitbase.features.remote.api.campaigns.CampaignsService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.campaigns.GetCampaignsExternalServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class GetCampaignsExternalUseCase(
    private val campaignsService: CampaignsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<GetCampaignsExternalServiceInput, GetCampaignsExternalOutput, UseCaseError<Any>>() {
        /**
         * Every input is accepted, so the service call in run always takes place.
         */
        override suspend fun validateInput(input:GetCampaignsExternalServiceInput):Boolean{
                return true
        }
        override suspend fun run(input:GetCampaignsExternalServiceInput):UseCaseResult<GetCampaignsExternalOutput, UseCaseError<Any>>{
                val result = campaignsService.getCampaignsExternal(input)
                return when(result){
                        is DataResponse.Success -> {
                                val response = result.data
                                // The server can answer successfully at the transport level and
                                // still report a failure in errorObj, so that case is checked
                                // before mapping.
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
                                                // Only API errors carry an error code; any other
                                                // ServiceError skips the session check.
                                                if (result.error.errorObj.errorCode == "OAuthTokenInvalid"){
                                                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                                                }
                                        }
                                        else -> {}
                                }
                                // The error is returned whether or not the session was marked
                                // expired.
                                UseCaseResult.Error(UseCaseError.RemoteServiceError(result.error))
                        }
                }
        }
}
