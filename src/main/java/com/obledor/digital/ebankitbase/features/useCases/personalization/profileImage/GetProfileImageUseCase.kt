/*
 * Fetches profile images through the personalization service and turns the reply into a domain
 * result. run makes one service call and branches on whether the call failed or returned a reply.
 * A failure with the code "OAuthTokenInvalid" also marks the shared session as expired through the
 * core data store. A reply that still carries an error object becomes an error result. Otherwise
 * mapToOutput copies the reply's fields, and mapToOutputList converts each image entry.
 */
package com.obledor.digital.ebankitbase.features.useCases.personalization.profileImage

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.profileImage.ContractProfileImage
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.profileImage.ProfileImagesListOutput
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage.ContractProfileImageDTO
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.profileImages.ResponseImageList
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage.ProfileImageServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * The class reads coreModuleDataStore only in the failure branch, to report session expiry.
 */
class GetProfileImageUseCase(
    private val personalizationService: PersonalizationService,
    private val coreModuleDataStore: CoreModuleDataStore
) :
    UseCaseInteractor<ProfileImageServiceInput, ProfileImagesListOutput, UseCaseError<Any>>() {
    /**
     * Every input is accepted, so no request is stopped before it reaches the service.
     */
    override suspend fun validateInput(input: ProfileImageServiceInput): Boolean = true

    override suspend fun run(input: ProfileImageServiceInput): UseCaseResult<ProfileImagesListOutput, UseCaseError<Any>> {
        return when (val response =
            personalizationService.getProfileImage(input)) {
            is DataResponse.Error -> {
                // An API error with code "OAuthTokenInvalid" posts EXPIRED to the session status
                // observable. The error result below is still returned, so the caller sees the
                // failure either way. Other error types and other codes skip this step.
                if (response.error is ServiceError.ApiError && response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
            is DataResponse.Success -> {
                // A successful reply can still hold a server error object. It is rewrapped as an
                // ApiError together with the reply headers, so callers handle it the same way as a
                // failed call.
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
        }
    }

    private fun mapToOutput(resp: ResponseImageList): ProfileImagesListOutput {
        // When result is null, the second constructor call leaves it out, so
        // ProfileImagesListOutput's own default applies. Both branches copy operationId,
        // progressObj, refreshContext and headers. An empty list is not null: it takes the first
        // branch and gives an empty list.
        return if (resp.result != null)
            ProfileImagesListOutput(
                result = mapToOutputList(resp.result!!),
                operationId = resp.operationId,
                progressObj = resp.progressObj,
                refreshContext = resp.refreshContext,
                headers = resp.headers
            )
        else
            ProfileImagesListOutput(
                operationId = resp.operationId,
                progressObj = resp.progressObj,
                refreshContext = resp.refreshContext,
                headers = resp.headers
            )
    }

    private fun mapToOutputList(dto: List<ContractProfileImageDTO>): List<ContractProfileImage> {
        // Size and order are kept. A reply with two DTOs yields two ContractProfileImage objects
        // in the same order, each built from type, profileImage and contractId unchanged.
        return buildList {
            dto.forEach { item ->
                add(ContractProfileImage(item.type, item.profileImage, item.contractId))
            }
        }
    }
}
