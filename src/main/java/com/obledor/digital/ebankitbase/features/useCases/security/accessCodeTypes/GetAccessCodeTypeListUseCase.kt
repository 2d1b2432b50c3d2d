/*
 * Fetches the access code types through the security service and turns the reply into a use-case
 * result. run makes one service call. A Success reply whose body holds an error object becomes a
 * RemoteServiceError; a clean body is mapped by mapToOutput and mapToOutputList into domain
 * AccessCodeType values. A transport Error is returned as a RemoteServiceError, and if its API
 * error code is OAuthTokenInvalid the session status is first posted as EXPIRED on the core data
 * store.
 */
package com.obledor.digital.ebankitbase.features.useCases.security.accessCodeTypes

import com.obledor.digital.ebankitbase.features.domain.outputs.security.accessCodeTypes.AccessCodeType
import com.obledor.digital.ebankitbase.features.domain.outputs.security.accessCodeTypes.GetAccessCodeTypeListOutput
import com.obledor.digital.ebankitbase.features.remote.api.security.SecurityService
import com.obledor.digital.ebankitbase.features.remote.objects.security.accessCodeTypes.AccessCodeTypeDTO
import com.obledor.digital.ebankitbase.features.remote.responses.security.accessCodeTypes.ResponseAccessCodeTypes
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.accessCodeTypes.GetAccessCodeTypesServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class GetAccessCodeTypeListUseCase(
    private val securityService: SecurityService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<GetAccessCodeTypesServiceInput, GetAccessCodeTypeListOutput,
        UseCaseError<Any>>() {

    /**
     * Accepts every input; no field of the service input is checked here.
     */
    override suspend fun validateInput(input: GetAccessCodeTypesServiceInput): Boolean = true

    override suspend fun run(input: GetAccessCodeTypesServiceInput):
            UseCaseResult<GetAccessCodeTypeListOutput, UseCaseError<Any>> {
        return when (val response =
            securityService.accessCodeTypes(
                input
            )) {

            is DataResponse.Success -> {
                // The payload is cast to ResponseObject so its errorObj can be read; the later
                // casts to BaseApiResponse and ResponseAccessCodeTypes expect this same object to
                // be those types too.
                val responseData = response.data as ResponseObject<*>
                // A Success reply can still carry an API error in its body; that error wins over
                // any result, so the body is not mapped.
                if (responseData.errorObj != null) {
                    // The reply headers go into the ApiError so the caller gets them together with
                    // the error object.
                    UseCaseError.RemoteServiceError(
                        ServiceError.ApiError(
                            errorObj = responseData.errorObj!!,
                            headers = (responseData as BaseApiResponse).headers
                        )
                    )
                        .let {
                            UseCaseResult.Error(it)
                        }
                } else {
                    UseCaseResult.Success(mapToOutput((responseData as ResponseAccessCodeTypes)))
                }
            }
            is DataResponse.Error -> {
                // Only an ApiError has an errorObj with a code, so any other ServiceError skips
                // the session check and goes straight to the error result.
                if (response.error is ServiceError.ApiError){
                    response.error.errorObj.errorCode?.let {
                        it.let {
                            // Only this exact code marks the session EXPIRED; a null code or any
                            // other code leaves the session as it is, and the error is returned
                            // either way.
                            if (it == "OAuthTokenInvalid") {
                                coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                                    SessionStatus.EXPIRED
                                )
                            }
                        }
                    }
                }
                // The original ServiceError is wrapped unchanged, whether or not the session was
                // expired.
                UseCaseError.RemoteServiceError(response.error)
                    .let {
                    UseCaseResult.Error(it)
                }
            }
        }
    }

    /**
     * If result is null, the output is built without accessCodeTypes, so that field keeps the
     * output class's default; operationId, progressObj, refreshContext and headers are copied in
     * both cases.
     */
    private fun mapToOutput(responseData: ResponseAccessCodeTypes): GetAccessCodeTypeListOutput {
        val result = responseData.result
        return if (result != null) GetAccessCodeTypeListOutput(
            accessCodeTypes = mapToOutputList(result),
            operationId = responseData.operationId,
            progressObj = responseData.progressObj,
            refreshContext = responseData.refreshContext,
            headers = responseData.headers,
        ) else GetAccessCodeTypeListOutput(
            operationId = responseData.operationId,
            progressObj = responseData.progressObj,
            refreshContext = responseData.refreshContext,
            headers = responseData.headers,
        )
    }

    /**
     * Copies each DTO field one to one into AccessCodeType and keeps the list order; an empty list
     * maps to an empty list.
     */
    private fun mapToOutputList(list: List<AccessCodeTypeDTO>): List<AccessCodeType> =
        list.map { item ->
            AccessCodeType(
                id = item.id,
                name = item.name,
                maxFailures = item.maxFailures,
                weightTrust = item.weightTrust,
                allowsCreations = item.allowsCreations,
                autoGenerated = item.autoGenerated,
                isUserUnique = item.isUserUnique,
                validationPattern = item.validationPattern,
                timeToLive = item.timeToLive,
                availableForLogin = item.availableForLogin,
                level = item.level,
                isOverride = item.isOverride,
                requiresChallenge = item.requiresChallenge,
                creationDate = item.creationDate,
                updateDate = item.updateDate
            )
        }

}
