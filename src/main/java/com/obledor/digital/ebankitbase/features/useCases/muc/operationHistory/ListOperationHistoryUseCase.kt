/*
 * Lists operation history through MucService and returns an OperationHistoryListOutput or a
 * UseCaseError. Every input passes validation. run makes one service call and reports both a
 * transport error and a successful reply carrying errorObj as RemoteServiceError. It posts an
 * EXPIRED session status only when a transport ApiError has the code "OAuthTokenInvalid".
 * Otherwise mapToOutput copies each listed operation and totalResults into domain objects.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.operationHistory

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.Operation
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationHistoryListOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.responses.muc.operationHistory.ResponseOperationHistoryList
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operationHistory.ListOperationHistoryServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

class ListOperationHistoryUseCase(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<ListOperationHistoryServiceInput, OperationHistoryListOutput, UseCaseError<Any>>() {
    /**
     * Always returns true, so no input is rejected here.
     */
    override suspend fun validateInput(input: ListOperationHistoryServiceInput): Boolean = true

    override suspend fun run(input: ListOperationHistoryServiceInput): UseCaseResult<OperationHistoryListOutput, out UseCaseError<out UseCaseError<Any>>> {
        return when (val data = mucService.list(input)) {
            is DataResponse.Success -> {
                // A non-null errorObj makes the call fail even though the transport succeeded;
                // result is then ignored, and the headers travel with the ApiError.
                if (data.data.errorObj != null) {
                    UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                data.data.errorObj!!,
                                data.data.headers
                            )
                        )
                    )
                } else {
                    // result may still be null here, in which case mapToOutput builds the output
                    // without passing contents or totalResults.
                    UseCaseResult.Success(mapToOutput(data.data))
                }
            }
            is DataResponse.Error -> {
                if (data.error is ServiceError.ApiError) {
                    // Only this exact code triggers the session change; other ApiError codes and
                    // non-ApiError errors are returned without touching the session.
                    if (data.error.errorObj.errorCode == "OAuthTokenInvalid") {
                        // The status is posted before the error is returned, and the error result
                        // below follows either way.
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                    }
                }
                UseCaseResult.Error(UseCaseError.RemoteServiceError(data.error))
            }
        }
    }

    /**
     * Inside run, the unqualified contents and totalResults come from result, while operationId,
     * progressObj, refreshContext and headers come from the outer response in both branches. A
     * null contents list stays null, and each operation's statusId is copied unchanged rather than
     * converted.
     */
    private fun mapToOutput(source: ResponseOperationHistoryList): OperationHistoryListOutput {
        return source.result?.run {
            OperationHistoryListOutput(
                contents = contents?.map { dto ->
                    Operation(
                        operationId = dto.operationId,
                        channelId = dto.channelId,
                        productInternalId = dto.productInternalId,
                        productTypeId = dto.productTypeId,
                        productDisplayNumber = dto.productDisplayNumber,
                        transactionId = dto.transactionId,
                        transactionValue = dto.transactionValue,
                        transactionCurrency = dto.transactionCurrency,
                        transactionDescription = dto.transactionDescription,
                        creationDate = dto.creationDate,
                        operationType = dto.operationType,
                        statusId = dto.statusId,
                        updateDate = dto.updateDate,
                        expirationDate = dto.expirationDate,
                        canAuthorize = dto.canAuthorize,
                        canCancel = dto.canCancel
                    )
                },
                totalResults = totalResults,
                operationId = source.operationId,
                progressObj = source.progressObj,
                refreshContext = source.refreshContext,
                headers = source.headers
            )
        } ?: OperationHistoryListOutput(
            operationId = source.operationId,
            progressObj = source.progressObj,
            refreshContext = source.refreshContext,
            headers = source.headers
        )
    }
}
