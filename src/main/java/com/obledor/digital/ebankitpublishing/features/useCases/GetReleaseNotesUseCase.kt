/*
 * Fetches release notes through the publishing API and turns the response into a use case result
 * that carries an update decision. run sends a success with a non-null errorObj to the error
 * branch, otherwise maps the result through mapToOutput. The UpdateType comes from
 * Context.checkForUpdates, or is fixed to mandatory once setIsRunningOnTest has been called. A
 * transport error whose code is "OAuthTokenInvalid" also marks the shared session as expired
 * before the error is returned.
 */
package com.obledor.digital.ebankitpublishing.features.useCases

import android.content.Context
import android.content.ContextWrapper

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.GetReleaseNotesOutput
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.ReleaseNotes
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishing.features.remote.responses.publishing.ResponseGetReleaseNotes
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetReleaseNotesServiceInput
import com.obledor.digital.ebankitpublishing.utils.UpdateType
import com.obledor.digital.ebankitpublishing.utils.checkForUpdates

class GetReleaseNotesUseCase(
    private val publishingApiService: PublishingApiService,
    private val coreModuleDataStore: CoreModuleDataStore,
    private val context: Context
) : UseCaseInteractor<GetReleaseNotesServiceInput, GetReleaseNotesOutput, UseCaseError<Any>>() {

    /**
     * Set only by setIsRunningOnTest and never reset, so every later run on this instance skips
     * the installed-version check.
     */
    private var isRunningOnTest: Boolean = false

    /**
     * Always true, so every input reaches run.
     */
    override suspend fun validateInput(input: GetReleaseNotesServiceInput): Boolean {
        return true;
    }

    override suspend fun run(input: GetReleaseNotesServiceInput): UseCaseResult<GetReleaseNotesOutput, UseCaseError<Any>> {
        val response: DataResponse<ResponseGetReleaseNotes, ServiceError> =
            publishingApiService.getReleaseNotes(input = input)

        // Shadows the constructor context, and is only built when the non-test success branch
        // calls checkForUpdates.
        val context by lazy { ContextWrapper(this.context) }

        return when (response) {
            is DataResponse.Success -> {
                val data = response.data
                // A success can still carry an API error, which is rewrapped with its headers so
                // callers see one error shape.
                if (data.errorObj != null) {
                    val apiError = ServiceError.ApiError(
                        errorObj = data.errorObj!!,
                        headers = data.headers
                    )
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(apiError))
                } else {
                    // This path skips the package lookup entirely and always reports
                    // MandatoryUpdateType.
                    if(isRunningOnTest) {
                        UseCaseResult.Success(
                            mapToOutput(data,
                                UpdateType.MandatoryUpdateType
                            )
                        )
                    } else {
                        UseCaseResult.Success(
                            mapToOutput(
                                data,
                                context.checkForUpdates(
                                    data.result?.number,
                                    data.result?.isMandatory
                                )
                            )
                        )
                    }
                }
            }
            is DataResponse.Error -> {
                val error = response.error
                if (error is ServiceError.ApiError) {
                    // Only this error code changes session state; other API errors and non-API
                    // errors are returned without side effects.
                    if (error.errorObj.errorCode == "OAuthTokenInvalid") {
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                            SessionStatus.EXPIRED
                        )
                    }
                }
                // Any error, including the expired-token case, is wrapped unchanged as a remote
                // service error.
                UseCaseResult.Error(
                    error = UseCaseError.RemoteServiceError(serviceError = error)
                )
            }
        }
    }

    private fun mapToOutput(
        data: ResponseGetReleaseNotes,
        updateType: UpdateType
    ): GetReleaseNotesOutput {
        // With a null result, releaseNotes and updateType are left out and take the output's
        // constructor defaults, so the computed updateType is dropped.
        return data.result?.let {
            GetReleaseNotesOutput(
                releaseNotes = ReleaseNotes(
                    date = it.date,
                    number = it.number,
                    isMandatory = it.isMandatory,
                    releaseNotes = it.releaseNotes,
                    androidDownloadLink = it.androidDownloadLink,
                    iosDownloadLink = it.iosDownloadLink
                ),
                updateType = updateType,
                operationId = data.operationId,
                progressObj = data.progressObj,
                refreshContext = data.refreshContext,
                headers = data.headers
            )
        } ?: GetReleaseNotesOutput(
            operationId = data.operationId,
            progressObj = data.progressObj,
            refreshContext = data.refreshContext,
            headers = data.headers
        )
    }

    /**
     * Must be called before run to take effect.
     */
    fun setIsRunningOnTest() {
        isRunningOnTest = true
    }
}
