/*
 * Defines the suspending security operations: reading access code types, reading the OTP delivery
 * channels of an access code type, and logging out a device. Each takes one input object and
 * returns a DataResponse holding either the result or a ServiceError. SecurityServiceImpl
 * implements it on top of SecurityApi.
 */
package com.obledor.digital.ebankitbase.features.remote.api.security

import com.obledor.digital.ebankitbase.features.remote.responses.security.accessCodeTypes.ResponseAccessCodeTypes
import com.obledor.digital.ebankitbase.features.remote.responses.security.credentials.GetOtpDeliveryChannel
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.accessCodeTypes.GetAccessCodeTypesServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.credentials.RequestOtpDeliveryChannelsServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.manageDevices.RequestDeviceLogoutServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric

interface SecurityService {
    suspend fun accessCodeTypes(
        getAccessCodeTypesServiceInput: GetAccessCodeTypesServiceInput
    ): DataResponse<ResponseAccessCodeTypes, ServiceError>

    suspend fun getDeliveryChannels(
        input: RequestOtpDeliveryChannelsServiceInput
    ): DataResponse<GetOtpDeliveryChannel, ServiceError>

    /**
     * The input carries both a device id and a device external id, and the implementation sends
     * the two together in one request body.
     */
    suspend fun requestDeviceLogout(
        input: RequestDeviceLogoutServiceInput
    ): DataResponse<ResponseGeneric, ServiceError>
}
