/*
 * Declares the suspending remote calls for contracts, interactions, operations, operation history,
 * registration and documents, each taking one dedicated input object and returning a DataResponse
 * parameterised by a response type and ServiceError. Because every member is a suspend function,
 * callers must run inside a coroutine or another suspend function. Two names are overloaded:
 * select and list each exist twice, and Kotlin picks the variant at compile time from the static
 * type of the argument. Several calls share ResponseGeneric as their response type, while others
 * have their own response class.
 */
package com.obledor.digital.ebankitbase.features.remote.api.muc

import com.obledor.digital.ebankitbase.features.remote.responses.muc.contract.ResponseMucContractList
import com.obledor.digital.ebankitbase.features.remote.responses.muc.contract.ResponseMucContractSelect
import com.obledor.digital.ebankitbase.features.remote.responses.muc.documents.ResponseGenerateDocument
import com.obledor.digital.ebankitbase.features.remote.responses.muc.operationHistory.ResponseOperationDetail
import com.obledor.digital.ebankitbase.features.remote.responses.muc.operationHistory.ResponseOperationHistoryList
import com.obledor.digital.ebankitbase.features.remote.responses.muc.operations.ResponsePendingOperationsOverview
import com.obledor.digital.ebankitbase.features.remote.responses.muc.relatedOperations.ResponseRelatedOperations
import com.obledor.digital.ebankitbase.features.remote.responses.muc.transactions.ResponseTransactionLimitsOverview
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.ListProfileServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.SelectDefaultProfileServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.SelectProfileServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.documents.GenerateDocumentInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.documents.SendDocumentInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.interaction.CancelInteractionServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.interaction.StartInteractionServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operationHistory.ListOperationHistoryServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operationHistory.OperationDetailServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations.DeclineBulkPendingInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations.DeclinePendingInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations.PendingOperationsOverviewServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.registration.AliasAvailabilityServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.relatedOperations.GetRelatedOperationsInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.transactions.GetTransactionLimitsServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric

interface MucService {

    /**
     * The failure side of the result is typed ServiceError here and in every other member, so
     * callers can share one error handler across calls.
     */
    suspend fun getTransactionLimits(getTransactionLimitsServiceInput: GetTransactionLimitsServiceInput): DataResponse<ResponseTransactionLimitsOverview, ServiceError>

    /**
     * Typed to ResponseGeneric rather than a dedicated class, so any availability answer must be
     * read from the generic response.
     */
    suspend fun aliasAvailability(aliasAvailabilityServiceInput: AliasAvailabilityServiceInput): DataResponse<ResponseGeneric, ServiceError>

    suspend fun getRelatedOperations(getRelatedOperationsInput: GetRelatedOperationsInput): DataResponse<ResponseRelatedOperations, ServiceError>

    suspend fun pendingOperationsOverview(pendingOperationsServiceInput: PendingOperationsOverviewServiceInput): DataResponse<ResponsePendingOperationsOverview, ServiceError>

    suspend fun declinePending(declinePendingInput: DeclinePendingInput): DataResponse<ResponseGeneric, ServiceError>

    /**
     * Bulk counterpart of declinePending; the two differ only in input type and both yield
     * ResponseGeneric.
     */
    suspend fun declineBulkPending(declineBulkPendingInput: DeclineBulkPendingInput): DataResponse<ResponseGeneric, ServiceError>

    /**
     * Overloaded with the next member; passing a SelectDefaultProfileServiceInput binds here, and
     * both overloads return ResponseMucContractSelect.
     */
    suspend fun select(selectDefaultProfileServiceInput: SelectDefaultProfileServiceInput): DataResponse<ResponseMucContractSelect, ServiceError>

    suspend fun select(selectProfileServiceInput: SelectProfileServiceInput): DataResponse<ResponseMucContractSelect, ServiceError>

    /**
     * Shares its name with the history list below but returns ResponseMucContractList; the
     * argument type alone decides which response type the caller receives.
     */
    suspend fun list(listProfileServiceInput: ListProfileServiceInput): DataResponse<ResponseMucContractList, ServiceError>

    suspend fun start(startInteractionServiceInput: StartInteractionServiceInput): DataResponse<ResponseGeneric, ServiceError>

    /**
     * Mirrors start with its own input type; both return ResponseGeneric.
     */
    suspend fun cancel(cancelInteractionServiceInput: CancelInteractionServiceInput): DataResponse<ResponseGeneric, ServiceError>

    suspend fun operationDetail(operationDetailServiceInput: OperationDetailServiceInput): DataResponse<ResponseOperationDetail, ServiceError>

    suspend fun list(listOperationHistoryServiceInput: ListOperationHistoryServiceInput): DataResponse<ResponseOperationHistoryList, ServiceError>

    /**
     * Only document generation has a dedicated response; sending the document at the end returns
     * ResponseGeneric.
     */
    suspend fun generateDocument(generateDocumentInput: GenerateDocumentInput): DataResponse<ResponseGenerateDocument, ServiceError>

    suspend fun sendDocument(sendDocumentInput: SendDocumentInput): DataResponse<ResponseGeneric, ServiceError>


}
