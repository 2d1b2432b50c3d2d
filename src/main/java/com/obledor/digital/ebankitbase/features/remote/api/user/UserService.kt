/*
 * Gives a suspending contract for user and delegate access-code operations. Each method takes one
 * service input object and returns a DataResponse typed by its response class and ServiceError,
 * with no Deferred exposed to callers.
 */
package com.obledor.digital.ebankitbase.features.remote.api.user

import com.obledor.digital.ebankitbase.features.remote.responses.user.accessCodes.AccessCodeResponse
import com.obledor.digital.ebankitbase.features.remote.responses.user.accessCodes.ChallengeAccessCodeResponse
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.ChallengeAccessCodeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.GetAccessCodeDeliveryTypeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.UpdateAccessCodeDeliveryTypeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.delegateAccessCodes.ResetDelegateAccessCodeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.delegateAccessCodes.UnlockDelegateAccessCodeServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric

interface UserService {
    /**
     * In UserServiceImpl, this input's transactionId, deliveryTypeId and labels form the request
     * body, and its accessCodeId goes into the path.
     */
    suspend fun challengeAccessCode(input: ChallengeAccessCodeServiceInput): DataResponse<ChallengeAccessCodeResponse, ServiceError>

    /**
     * This method, resetDelegateAccessCode and unlockDelegateAccessCode all return
     * ResponseGeneric. Only the two access-code reads return typed payloads:
     * ChallengeAccessCodeResponse from the challenge and AccessCodeResponse from the delivery type
     * read.
     */
    suspend fun updateAccessCodeDeliveryType(input: UpdateAccessCodeDeliveryTypeServiceInput): DataResponse<ResponseGeneric, ServiceError>
    suspend fun getAccessCodeDeliveryType(input: GetAccessCodeDeliveryTypeServiceInput): DataResponse<AccessCodeResponse, ServiceError>
    suspend fun resetDelegateAccessCode(input: ResetDelegateAccessCodeServiceInput): DataResponse<ResponseGeneric, ServiceError>
    suspend fun unlockDelegateAccessCode(input: UnlockDelegateAccessCodeServiceInput): DataResponse<ResponseGeneric, ServiceError>
}
