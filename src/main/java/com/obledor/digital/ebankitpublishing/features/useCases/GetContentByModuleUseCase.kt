/*
 * Fetches all publishing content items of one module and turns the reply into a UseCaseResult that
 * holds a list of Content. validateInput only requires a non-blank module name. run calls
 * PublishingApiService.getContentByModule and reports a reply carrying errorObj as an API error.
 * Otherwise it maps the reply, with mapToOutputList converting each ContentDTO. A failed call
 * whose API error code is OAuthTokenInvalid also posts EXPIRED to the shared session store before
 * the error is returned.
 */
package com.obledor.digital.ebankitpublishing.features.useCases

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.Content
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.GetContentByModuleOutput
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishing.features.remote.objects.publishing.ContentDTO
import com.obledor.digital.ebankitpublishing.features.remote.responses.publishing.ResponseGetContentByModule
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetContentByModuleServiceInput

class GetContentByModuleUseCase(
    private val publishingApiService: PublishingApiService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<GetContentByModuleServiceInput, GetContentByModuleOutput, UseCaseError<Any>>() {

    /**
     * A module of "" or only spaces returns false, and no other field is checked.
     */
    override suspend fun validateInput(input: GetContentByModuleServiceInput): Boolean {
        return !(input.module.isBlank())
    }

    /**
     * Follows the same flow as the content-by-id use case: one API call, then Success with the
     * mapped output or Error with a RemoteServiceError.
     */
    override suspend fun run(
        input: GetContentByModuleServiceInput
    ): UseCaseResult<GetContentByModuleOutput, UseCaseError<Any>> {

        val response =
            publishingApiService.getContentByModule(input)

        val coreModuleDataStore = coreModuleDataStore

        return when (response) {
            is DataResponse.Success -> with(response.data) {
                when {
                    // errorObj is checked before result, so a successfully delivered reply that
                    // holds a server error is returned as an error even if a list came with it.
                    this.errorObj != null -> UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                this.errorObj!!,
                                this.headers
                            )
                        )
                    )
                    else -> UseCaseResult.Success(mapToOutput(input = this))
                }
            }
            is DataResponse.Error -> {
                // An invalid OAuth token means the session has expired
                if (response.error is ServiceError.ApiError && response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                    // Only an ApiError with the code OAuthTokenInvalid changes session state.
                    // Other errors leave the session untouched.
                    coreModuleDataStore.sessionManagerStore.apply {
                        onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                    }
                }
                // The original ServiceError is returned inside RemoteServiceError, whether or not
                // the session was marked expired.
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        response.error
                    )
                )
            }
        }
    }

    /**
     * The inner return leaves the function with the mapped list, so the elvis branch is reached
     * only when result is null. That branch produces an output with no content and only the reply
     * metadata.
     */
    private fun mapToOutput(input: ResponseGetContentByModule): GetContentByModuleOutput {

        // An empty result list is still non-null, so it takes this branch and yields an empty
        // content list rather than the null-result output.
        return input.result?.let { contentDTOList ->
            return GetContentByModuleOutput(
                mapToOutputList(contentDTOList),
                input.operationId,
                input.progressObj,
                input.refreshContext,
                input.headers
            )
        } ?: GetContentByModuleOutput(
            operationId = input.operationId,
            progressObj = input.progressObj,
            refreshContext = input.refreshContext,
            headers = input.headers
        )
    }

    /**
     * Copies each ContentDTO field by name into a Content, keeping list order and size. Three DTOs
     * give three Content items in the same order, and an empty list gives an empty list.
     */
    private fun mapToOutputList(dtoList: List<ContentDTO>): List<Content> {
        return dtoList.map { dto ->
            Content(
                description = dto.description,
                hyperlink = dto.hyperlink,
                id = dto.id,
                landscape = dto.landscape,
                large = dto.large,
                portrait = dto.portrait,
                properties = dto.properties,
                small = dto.small,
                title = dto.title,
                valueAsHtml = dto.valueAsHtml,
                valueAsText = dto.valueAsText,
                children = dto.children
            )
        }
    }
}
