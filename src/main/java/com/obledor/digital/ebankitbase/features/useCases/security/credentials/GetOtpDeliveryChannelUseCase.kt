/*
 * Requests the OTP delivery channels from the security service and converts the reply into a
 * use-case result. run makes one service call. If the body holds an error object, that object and
 * the reply headers become a RemoteServiceError. Otherwise mapToOutput builds the output and
 * mapToOutputList converts each channel DTO. If a transport failure carries the API error code
 * OAuthTokenInvalid, the session status is posted as EXPIRED before the error is returned.
 */
package com.obledor.digital.ebankitbase.features.useCases.security.credentials

import com.obledor.digital.ebankitbase.features.domain.outputs.security.credentials.GetOtpDeliveryChannelListOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.security.credentials.OtpDeliveryChannel
import com.obledor.digital.ebankitbase.features.remote.api.security.SecurityService
import com.obledor.digital.ebankitbase.features.remote.objects.security.OtpDeliveryChannelDTO
import com.obledor.digital.ebankitbase.features.remote.responses.security.credentials.GetOtpDeliveryChannel
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.credentials.RequestOtpDeliveryChannelsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class GetOtpDeliveryChannelUseCase(
    private val securityService: SecurityService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<RequestOtpDeliveryChannelsServiceInput, GetOtpDeliveryChannelListOutput,
        UseCaseError<Any>>() {
    /**
     * Every input passes; nothing in the request is checked before run.
     */
    override suspend fun validateInput(input: RequestOtpDeliveryChannelsServiceInput) = true

    override suspend fun run(input: RequestOtpDeliveryChannelsServiceInput):
            UseCaseResult<GetOtpDeliveryChannelListOutput, UseCaseError<Any>> {
        return when (val response = securityService.getDeliveryChannels(input)) {
            is DataResponse.Success -> {
                (response.data as ResponseObject<*>).let { data ->
                    data.errorObj?.let {
                        // A non-null errorObj makes this chain yield an Error. A null errorObj
                        // makes the chain null, so the elvis falls through to mapping the body as
                        // GetOtpDeliveryChannel.
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                errorObj = it,
                                headers = (data as BaseApiResponse).headers
                            )
                        )
                    }?.let {
                        // UseCaseResult.Error is never null here, so the elvis branch runs only
                        // when errorObj was null.
                        UseCaseResult.Error(it)
                    } ?: UseCaseResult.Success(mapToOutput((data as GetOtpDeliveryChannel)))
                }
            }
            is DataResponse.Error -> {
                // Any service error other than an ApiError skips the token check and is returned
                // unchanged.
                if (response.error is ServiceError.ApiError){
                    response.error.errorObj.errorCode?.let {
                        it.let {
                            // Only this exact code expires the session; the same error is still
                            // returned afterwards.
                            if (it == "OAuthTokenInvalid") {
                                coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                    SessionStatus.EXPIRED
                                )
                            }
                        }
                    }
                }
                // The original ServiceError is wrapped as it is, so callers see the transport
                // failure unchanged.
                UseCaseError.RemoteServiceError(response.error).let {
                UseCaseResult.Error(it)

                }
            }
        }
    }

    /**
     * If result is null, the output is built without otpDeliveryChannelList, which keeps its
     * default; the metadata fields and headers are copied either way.
     */
    private fun mapToOutput(responseData: GetOtpDeliveryChannel): GetOtpDeliveryChannelListOutput {
        val result = responseData.result
        return if (result != null) GetOtpDeliveryChannelListOutput(
            otpDeliveryChannelList = mapToOutputList(result),
            operationId = responseData.operationId,
            progressObj = responseData.progressObj,
            refreshContext = responseData.refreshContext,
            headers = responseData.headers,
        ) else GetOtpDeliveryChannelListOutput(
            operationId = responseData.operationId,
            progressObj = responseData.progressObj,
            refreshContext = responseData.refreshContext,
            headers = responseData.headers,
        )
    }

    /**
     * Copies each field one to one and keeps the order; an empty list gives an empty list.
     */
    private fun mapToOutputList(list: List<OtpDeliveryChannelDTO>): List<OtpDeliveryChannel> =
        list.map { item ->
            OtpDeliveryChannel(
                deliveryTypeId = item.deliveryTypeId,
                priorityLevel = item.priorityLevel,
                code = item.code,
                isActive = item.isActive,
                description = item.description
            )
        }
}
