/*
 * Fetches generic settings items from the settings service and turns the reply into a use-case
 * result. run makes one service call. A failed call, or a reply body that carries an error object,
 * becomes a RemoteServiceError. Otherwise mapToOutput copies the reply's envelope fields and
 * mapToOutputList converts each DTO into a GenericItem. An API error with an invalid OAuth token
 * also marks the session as expired through the shared CoreModuleDataStore.
 */
package com.obledor.digital.ebankitbase.features.useCases.settings.resources

import com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources.GenericItem
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources.GetGenericItemsOutput
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsService
import com.obledor.digital.ebankitbase.features.remote.objects.settings.resources.GenericItemDTO
import com.obledor.digital.ebankitbase.features.remote.responses.settings.resources.ResponseGetGenericItems
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.resources.GetGenericItemsInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class GetGenericItemsUseCase(
    private val settingsService: SettingsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<GetGenericItemsInput, GetGenericItemsOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input, so no request is turned away before run reaches the service.
     */
    override suspend fun validateInput(input: GetGenericItemsInput): Boolean {
        return true
    }

    override suspend fun run(input: GetGenericItemsInput): UseCaseResult<GetGenericItemsOutput, UseCaseError<UseCaseError<Any>>> {
        // Both branches return, so each run ends in exactly one UseCaseResult built from this
        // single service call.
        when (val response = settingsService.getGenericItems(input)) {
            is DataResponse.Success -> {
                val data = response.data
                // A Success response can still hold a server error in errorObj. That case is
                // reported as an error, with the reply headers kept, and no mapping is done.
                return if (data.errorObj != null) {
                    val error = ServiceError.ApiError(data.errorObj!!, data.headers)
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
                } else {
                    val mappedData = mapToOutput(data)
                    UseCaseResult.Success(mappedData)
                }
            }
            is DataResponse.Error -> {
                // Only an API error whose code equals "OAuthTokenInvalid" exactly (case-sensitive)
                // flags the session as expired. Other errors skip this step, and so does an
                // errorObj found inside a Success body.
                if (response.error is ServiceError.ApiError) {
                    if (response.error.errorObj.errorCode == "OAuthTokenInvalid") {
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                            SessionStatus.EXPIRED
                        )
                    }
                }
                // The error is returned whether or not the session was flagged, so the caller
                // still sees the failure.
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

    /**
     * operationId, progressObj, refreshContext and headers are copied in both branches. Only the
     * item list depends on result being present.
     */
    private fun mapToOutput(response: ResponseGetGenericItems): GetGenericItemsOutput {
        val result = response.result
        return if (result != null) {
            GetGenericItemsOutput(
                mapToOutputList(result),
                response.operationId,
                response.progressObj,
                response.refreshContext,
                response.headers
            )
        } else {
            // Without a result the item list keeps its default value
            GetGenericItemsOutput(
                operationId = response.operationId,
                progressObj = response.progressObj,
                refreshContext = response.refreshContext,
                headers = response.headers
            )
        }
    }

    private fun mapToOutputList(request: List<GenericItemDTO>): List<GenericItem> {
        // Keeps the order and count of the DTO list, so an empty list maps to an empty list.
        return request.map {
            // The arguments are positional, so their order must follow the parameter order of
            // GenericItem's constructor.
            GenericItem(
                it.description,
                it.display,
                it.language,
                it.parentTableName,
                it.parentTableValue,
                it.tableDescription,
                it.tableName,
                it.value
            )
        }
    }
}
