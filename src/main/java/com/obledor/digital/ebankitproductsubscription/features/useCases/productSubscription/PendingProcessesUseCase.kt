/*
 * Loads the user's pending product-subscription processes and returns them as a
 * PendingProcessListOutput inside a UseCaseResult. run makes one service call and splits on the
 * DataResponse kind. A successful reply with an errorObj is turned into a RemoteServiceError, and
 * a clean reply goes through mapToOutput. A failed call is also returned as a RemoteServiceError.
 * If that failure is an ApiError coded "OAuthTokenInvalid", the session held in the core data
 * store is marked expired first. The mapping converts raw numeric or string state ids into domain
 * status types.
 */
package com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.PendingProcessItemOutput
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.PendingProcessListOutput
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.PendingProcessStateId
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.ProductPendingProcessStatus
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription.ResponsePendingProcessList
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.PendingProcessesListServiceInput

class PendingProcessesUseCase(
    private val productSubscriptionService: ProductSubscriptionService,
    private val coreModuleDataStore: CoreModuleDataStore,
) : UseCaseInteractor<PendingProcessesListServiceInput, PendingProcessListOutput, UseCaseError<Any>>() {

    /**
     * No validation is done: every input is accepted and sent to the service.
     */
    override suspend fun validateInput(input: PendingProcessesListServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: PendingProcessesListServiceInput): UseCaseResult<PendingProcessListOutput, out UseCaseError<out UseCaseError<out Any>>> {
        return when (val response = productSubscriptionService.getPendingProcesses(input)) {
            is DataResponse.Success -> {
                val responseData = response.data

                // An error object inside a successful reply takes priority over its data. The
                // reply's headers are kept in the resulting ApiError.
                if (responseData.errorObj != null) {
                    val serviceError =
                        ServiceError.ApiError(responseData.errorObj!!, (responseData as BaseApiResponse).headers)
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(serviceError))
                } else {
                    val output = (responseData as ResponsePendingProcessList).mapToOutput()
                    UseCaseResult.Success(output)
                }
            }
            is DataResponse.Error -> {
                (response.error as? ServiceError)?.let { serviceError ->
                    if(serviceError is ServiceError.ApiError && serviceError.errorObj.errorCode == "OAuthTokenInvalid") {
                        // Observers of the session store receive EXPIRED. The use case still
                        // returns the error below, so callers see the failure as well.
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                    }
                }
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        response.error as ServiceError
                    )
                )
            }
        }
    }

    /**
     * Builds the domain list from the reply's result and copies the envelope fields (operationId,
     * progressObj, refreshContext, headers) in both branches.
     */
    private fun ResponsePendingProcessList.mapToOutput(): PendingProcessListOutput {
        // If result is null, the elvis branch below returns an output with only the envelope
        // fields set, leaving totalResults and contents to their constructor defaults.
        return result?.let {
            // Each content entry becomes one item, with taskDefinitionId and processStateId
            // translated through the fromId lookups. For example, a result with totalResults 3 and
            // two entries in contents gives an output with totalResults 3 and two items. The count
            // is copied as is, not recomputed from the list size.
            PendingProcessListOutput(
                totalResults = it.totalResults,
                contents = it.contents.map { contentDto ->
                    PendingProcessItemOutput(
                        processId = contentDto.processId,
                        productName = contentDto.productName,
                        productId = contentDto.productId,
                        createdDate = contentDto.createdDate,
                        taskDefinitionId = ProductPendingProcessStatus.fromId(contentDto.taskDefinitionId),
                        processStateId = PendingProcessStateId.fromId(contentDto.processStateId),
                        name = contentDto.name
                    )
                },
                operationId, progressObj, refreshContext, headers
            )
        } ?: PendingProcessListOutput(
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        )
    }
}
