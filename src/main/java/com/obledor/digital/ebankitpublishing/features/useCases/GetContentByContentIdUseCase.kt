/*
 * Fetches one publishing content item for a module and content id, and turns the reply into a
 * UseCaseResult. validateInput rejects blank identifiers. run calls
 * PublishingApiService.getContentByContentId and treats a successfully delivered reply that still
 * carries errorObj as an API error. Any other successful reply is mapped through mapToOutput. A
 * failed call whose API error code is OAuthTokenInvalid also marks the shared session as EXPIRED
 * through CoreModuleDataStore before the error is returned.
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
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.GetContentByContentIdOutput
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishing.features.remote.responses.publishing.ResponseGetContentByContentId
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetContentByContentIdServiceInput

class GetContentByContentIdUseCase(
    private val publishingApiService: PublishingApiService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<GetContentByContentIdServiceInput, GetContentByContentIdOutput, UseCaseError<Any>>() {

    /**
     * Both identifiers must contain a non-whitespace character. isBlank is true for empty and
     * whitespace-only strings, so a module of "  " fails even when the contentId is valid.
     */
    override suspend fun validateInput(input: GetContentByContentIdServiceInput): Boolean {
        return !(input.contentId.isBlank() || input.module.isBlank())
    }

    /**
     * Makes only the single API call. The result is Success with the mapped output, or Error
     * wrapping either the reply's errorObj or the transport error.
     */
    override suspend fun run(
        input: GetContentByContentIdServiceInput
    ): UseCaseResult<GetContentByContentIdOutput, UseCaseError<Any>> {

        val response =
            publishingApiService.getContentByContentId(input)

        val coreModuleDataStore = coreModuleDataStore

        return when (response) {
            is DataResponse.Success -> with(response.data) {
                when {
                    // A successfully delivered reply can still hold a server error object. It is
                    // checked before result, so a reply carrying both is reported as an error and
                    // never mapped.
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
                    // The session is flagged before the error result is built. Observers of
                    // onSessionStatusChanged therefore learn of the expiry even if the caller
                    // ignores the returned error.
                    coreModuleDataStore.sessionManagerStore.apply {
                        onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                    }
                }
                // Every transport failure, OAuth-related or not, is returned with its original
                // ServiceError kept inside RemoteServiceError.
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        response.error
                    )
                )
            }
        }
    }

    /**
     * The inner return exits mapToOutput directly with the filled output, so the elvis branch runs
     * only when result is null. For example, a reply with no result yields an output that carries
     * just operationId, progressObj, refreshContext and headers.
     */
    private fun mapToOutput(input: ResponseGetContentByContentId): GetContentByContentIdOutput {

        // Content is built from positional arguments, so their order must follow the Content
        // constructor's parameter order, from description first to children last.
        return input.result?.let { contentDTOItem ->
            return GetContentByContentIdOutput(
                Content(
                    contentDTOItem.description,
                    contentDTOItem.hyperlink,
                    contentDTOItem.id,
                    contentDTOItem.landscape,
                    contentDTOItem.large,
                    contentDTOItem.portrait,
                    contentDTOItem.properties,
                    contentDTOItem.small,
                    contentDTOItem.title,
                    contentDTOItem.valueAsHtml,
                    contentDTOItem.valueAsText,
                    contentDTOItem.children
                ),
                input.operationId,
                input.progressObj,
                input.refreshContext,
                input.headers
            )
        } ?: GetContentByContentIdOutput(
            operationId = input.operationId,
            progressObj = input.progressObj,
            refreshContext = input.refreshContext,
            headers = input.headers
        )
    }
}
