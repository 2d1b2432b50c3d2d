/*
 * Implements UserService on top of ObledorService. Each method passes the input's cache flag and
 * extra headers to executeRequest, along with a Private authentication type. The executeRequest
 * block receives the finished header map and calls the UserApi method of the same name. Mapping
 * the input is plain copying: identifiers go into path parameters, and the challenge and reset
 * calls first build their request bodies from input fields. Because UserApi and this class are
 * both internal, only code in this module can construct the implementation.
 */
package com.obledor.digital.ebankitbase.features.remote.api.user

import android.content.Context
import com.obledor.digital.ebankitbase.features.remote.objects.user.accessCodes.ChallengeAccessCodeLabelDTO
import com.obledor.digital.ebankitbase.features.remote.requests.user.accessCodes.ChallengeAccessCodeRequest
import com.obledor.digital.ebankitbase.features.remote.requests.user.delegateAccessCodes.ResetAccessCodeRequest
import com.obledor.digital.ebankitbase.features.remote.responses.user.accessCodes.AccessCodeResponse
import com.obledor.digital.ebankitbase.features.remote.responses.user.accessCodes.ChallengeAccessCodeResponse
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.ChallengeAccessCodeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.GetAccessCodeDeliveryTypeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.UpdateAccessCodeDeliveryTypeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.delegateAccessCodes.ResetDelegateAccessCodeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.delegateAccessCodes.UnlockDelegateAccessCodeServiceInput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The constructor arguments are forwarded unchanged to ObledorService, with UserApi::class.java as
 * the service class.
 */
internal class UserServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations,
) : ObledorService<UserApi>(
    retrofit = retrofit,
    coreModuleDataStore = coreModuleDataStore,
    httpClient = httpClient,
    appContext = appContext,
    authManagerService = authManagerService,
    serviceClass = UserApi::class.java,
    coreConfig = coreConfig
), UserService {

    /**
     * Inside the block, the named arguments headerMap and challengeAccessCodeRequestBody match
     * UserApi.challengeAccessCode rather than this override, so the call reaches the Api method
     * and does not recurse. The body combines transactionId, deliveryTypeId and the mapped labels,
     * while accessCodeId goes into the path.
     */
    override suspend fun challengeAccessCode(input: ChallengeAccessCodeServiceInput): DataResponse<ChallengeAccessCodeResponse, ServiceError> =
        executeRequest(
            useCache = input.useCache,
            extraHeaders = input.extraHeaders,
            authenticationType = AuthenticationType.Private
        ) { headerMap ->
            challengeAccessCode(
                headerMap = headerMap,
                challengeAccessCodeRequestBody = ChallengeAccessCodeRequest(
                    transactionId = input.transactionId,
                    deliveryTypeId = input.deliveryTypeId,
                    labels = input.labels?.map {
                        // Each label's id and value are copied into a new
                        // ChallengeAccessCodeLabelDTO, in list order, so two input labels produce
                        // two DTOs. A null labels list stays null in the body, and an empty list
                        // becomes an empty list.
                        ChallengeAccessCodeLabelDTO(
                            id = it.id,
                            value = it.value
                        )
                    }
                ),
                accessCodeId = input.accessCodeId
            )
        }

    /**
     * Both identifiers go into the URL and nothing goes into a body. The server's answer comes
     * back as ResponseGeneric.
     */
    override suspend fun updateAccessCodeDeliveryType(input: UpdateAccessCodeDeliveryTypeServiceInput): DataResponse<ResponseGeneric, ServiceError> =
        executeRequest(
            useCache = input.useCache,
            extraHeaders = input.extraHeaders,
            authenticationType = AuthenticationType.Private
        ) { headerMap ->
            updateAccessCodeDeliveryType(
                headerMap = headerMap,
                accessCodeId = input.accessCodeId,
                deliveryTypeId = input.deliveryTypeId
            )
        }

    /**
     * Only accessCodeId, the headers and the cache flag shape this read. The response is typed as
     * AccessCodeResponse.
     */
    override suspend fun getAccessCodeDeliveryType(input: GetAccessCodeDeliveryTypeServiceInput): DataResponse<AccessCodeResponse, ServiceError> =
        executeRequest(
            useCache = input.useCache,
            extraHeaders = input.extraHeaders,
            authenticationType = AuthenticationType.Private
        ) { headerMap ->
            getAccessCodeDeliveryType(
                headerMap = headerMap,
                accessCodeId = input.accessCodeId
            )
        }

    /**
     * Only deliveryTypeId from the input goes into ResetAccessCodeRequest, while delegateId and
     * accessCodeId fill the two path placeholders of the reset endpoint.
     */
    override suspend fun resetDelegateAccessCode(input: ResetDelegateAccessCodeServiceInput): DataResponse<ResponseGeneric, ServiceError> =
        executeRequest(
            useCache = input.useCache,
            extraHeaders = input.extraHeaders,
            authenticationType = AuthenticationType.Private
        ) { headerMap ->
            resetDelegateAccessCode(
                headerMap = headerMap,
                resetAccessCodeRequestBody = ResetAccessCodeRequest(
                    deliveryTypeId = input.deliveryTypeId
                ),
                delegateId = input.delegateId,
                accessCodeId = input.accessCodeId,
            )
        }

    /**
     * Unlike the other methods, this one converts delegateId and accessCodeId with toString()
     * before passing them, because UserApi's path parameters are Strings. Whatever type the input
     * holds is written into the URL in its toString() form.
     */
    override suspend fun unlockDelegateAccessCode(input: UnlockDelegateAccessCodeServiceInput): DataResponse<ResponseGeneric, ServiceError> =
        executeRequest(
            useCache = input.useCache,
            extraHeaders = input.extraHeaders,
            authenticationType = AuthenticationType.Private
        ) { headerMap ->
            unlockDelegateAccessCode(
                headerMap = headerMap,
                delegateId = input.delegateId.toString(),
                accessCodeId = input.accessCodeId.toString(),
            )
        }

}
