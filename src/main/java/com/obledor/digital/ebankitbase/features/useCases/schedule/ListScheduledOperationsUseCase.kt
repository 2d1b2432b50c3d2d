/*
 * Fetches a page of scheduled operations through ScheduleService and maps the reply into
 * ListScheduledOperationsOutput holding ScheduledOperation items. run follows the same path as the
 * cancel and skip use cases. An errorObj on a Success reply, or any DataResponse.Error, ends as
 * RemoteServiceError, and an OAuthTokenInvalid ApiError also posts EXPIRED to the session store.
 * Only a Success reply without errorObj reaches the private mapToOutput, which copies the paging
 * data and each item field by field.
 */
package com.obledor.digital.ebankitbase.features.useCases.schedule

import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.ListScheduledOperationsOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.SchedulePeriodicity
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.ScheduledOperation
import com.obledor.digital.ebankitbase.features.remote.api.schedule.ScheduleService
import com.obledor.digital.ebankitbase.features.remote.responses.schedule.scheduledOperations.ResponseListScheduledOperations
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.ListScheduledOperationsInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class ListScheduledOperationsUseCase constructor(
    private val scheduleService: ScheduleService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ListScheduledOperationsInput, ListScheduledOperationsOutput, UseCaseError<Any>>() {
    /**
     * Accepts every input, so no filter or paging value is checked here.
     */
    override suspend fun validateInput(input: ListScheduledOperationsInput): Boolean {
        return true
    }

    override suspend fun run(input: ListScheduledOperationsInput): UseCaseResult<ListScheduledOperationsOutput, UseCaseError<Any>> {
        when (val response = scheduleService.listScheduledOperations(input)) {
            is DataResponse.Success -> {
                // A server error inside a Success reply is returned as ApiError with the reply
                // headers, and no session expiry is posted from this branch.
                if (response.data.errorObj != null) {
                    return UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(response.data.errorObj!!, response.data.headers)))
                } else {
                    return UseCaseResult.Success(response.data.mapToOutput())
                }
            }
            is DataResponse.Error -> {
                val error = response.error
                if (error is ServiceError.ApiError) {
                    // An invalid OAuth token means the session has expired
                    if (error.errorObj.errorCode == "OAuthTokenInvalid") {
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                    }
                }
                // Returned for every DataResponse.Error, with the same error object the service
                // gave.
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }
        }
    }

    /**
     * Builds the output from the reply's result. In both branches, operationId, progressObj,
     * refreshContext and headers are read from the reply itself (the receiver), not from result.
     * When result is null, the fallback carries only those four fields and leaves paging and
     * contents to the constructor's defaults. For example, a reply with no result but headers h
     * yields an output with headers h and no items.
     */
    private fun ResponseListScheduledOperations.mapToOutput(): ListScheduledOperationsOutput {
        return result?.let { res ->
            ListScheduledOperationsOutput(
                pageIndex = res.pageIndex,
                pageSize = res.pageSize,
                totalResults = res.totalResults,
                totalPages = res.totalPages,
                contents = res.contents?.map {
                    // Items map one to one and keep their order, so a result with three contents
                    // gives three ScheduledOperation values; a null contents list stays null
                    // rather than becoming empty. Periodicity is converted through its text form:
                    // a null value becomes the string "null" by Kotlin's Any?.toString, and the
                    // outcome then depends on SchedulePeriodicity.fromValue.
                    ScheduledOperation(
                        scheduledOperationId = it.scheduledOperationId,
                        operationType = it.operationType,
                        periodicity = SchedulePeriodicity.fromValue(it.periodicity.toString()),
                        amount = it.amount,
                        transactionType = it.transactionType,
                        totalRecurrences = it.totalRecurrences,
                        nextExecution = it.nextExecution,
                        beginDate = it.beginDate,
                        endDate = it.endDate,
                        operationId = it.operationId,
                        currency = it.currency,
                        accountNumber = it.accountNumber,
                        ownerUserId = it.ownerUserId,
                        statusId = it.statusId,
                        createdBy = it.createdBy,
                        channelId = it.channelId,
                        segmentId = it.segmentId,
                        customerId = it.customerId,
                        ownerCustomerId = it.ownerCustomerId,
                        userId = it.userId,
                        contractUserRelationId = it.contractUserRelationId,
                        contractId = it.contractId,
                        applicationId = it.applicationId,
                        skipNextRecurrence = it.skipNextRecurrence
                    )
                },
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
            )
        } ?: ListScheduledOperationsOutput(
            operationId = operationId,
            progressObj = progressObj,
            refreshContext = refreshContext,
            headers = headers
        )
    }
}
