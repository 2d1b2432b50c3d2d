/*
 * Lists every profile image through the personalization service's list-all call and returns the
 * result as a ProfileImagesListOutput. run calls the service once. An OAuth token failure is
 * turned into a session-expired signal on the shared core data store and also returned as an
 * error. A successful reply without an error object goes through mapToOutput, which copies the
 * reply's metadata and hands the image list to mapToOutputList for conversion one entry at a time.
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
 * coreModuleDataStore is used only to publish session expiry. personalizationService provides the
 * single network call.
 */
class ListAllProfileImagesUseCase(
    private val personalizationService: PersonalizationService,
    private val coreModuleDataStore: CoreModuleDataStore
) :
    UseCaseInteractor<ProfileImageServiceInput, ProfileImagesListOutput, UseCaseError<Any>>() {
    /**
     * No input is rejected here; whatever is passed goes straight to profileImageListAll.
     */
    override suspend fun validateInput(input: ProfileImageServiceInput): Boolean = true

    override suspend fun run(
        input: ProfileImageServiceInput
    ): UseCaseResult<ProfileImagesListOutput, UseCaseError<Any>> {
        return when (val response =
            personalizationService.profileImageListAll(input)) {
            is DataResponse.Error -> {
                // Only an ApiError whose errorCode equals "OAuthTokenInvalid" posts
                // SessionStatus.EXPIRED. The error result is produced on the next step in every
                // error case, whether or not the session was marked.
                if (response.error is ServiceError.ApiError && response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
            is DataResponse.Success -> {
                // A reply that arrived successfully but names an error is reported as a
                // RemoteServiceError wrapping an ApiError with that error object and the reply
                // headers. The caller then cannot tell it apart from a failed call.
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
        // A null result yields an output built without the result argument, so its default value
        // is used. A non-null list, even an empty one, is converted. The other four fields are
        // copied unchanged in both cases.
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
        // Entries are converted in their original order with no filtering. For example, three DTOs
        // produce three ContractProfileImage values that carry the same type, profileImage and
        // contractId.
        return buildList {
            dto.forEach { item ->
                add(ContractProfileImage(item.type, item.profileImage, item.contractId))
            }
        }
    }
}
