/*
 * Connects the MUC feature's service interface to MucApi for contract selection and listing,
 * interactions, operation history, pending-operation declines, documents, alias checks and
 * transaction limits. The constructor hands its dependencies and MucApi::class.java to
 * ObledorService, and each method's lambda calls the MucApi function of the same name. Each
 * override unpacks one service input into the arguments of that call and returns executeRequest's
 * DataResponse, which holds either the typed response or a ServiceError. This class declares no
 * fields of its own, so the overrides do not depend on each other and can be called in any order.
 */
package com.obledor.digital.ebankitbase.features.remote.api.muc

import android.content.Context

import com.obledor.digital.ebankitbase.features.remote.requests.muc.documents.RequestGenerateDocument
import com.obledor.digital.ebankitbase.features.remote.requests.muc.documents.RequestSendDocument
import com.obledor.digital.ebankitbase.features.remote.requests.orchestrator.RequestDeclineBulkPending
import com.obledor.digital.ebankitbase.features.remote.requests.orchestrator.RequestDeclinePending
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
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Thin adapter from the MucService inputs to MucApi. Every method goes through executeRequest and
 * passes the input's useCache and extraHeaders unchanged. Only the authentication type and the
 * MucApi call differ between methods, so behaviour such as caching or header handling belongs in
 * ObledorService, not here.
 */
class MucServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    coreConfig: CoreConfigurations
) : ObledorService<MucApi>(
    retrofit,
    coreModuleDataStore,
    httpClient,
    appContext,
    authManagerService,
    MucApi::class.java,
    coreConfig
), MucService {

    /**
     * Kotlin picks this overload when the caller passes a SelectProfileServiceInput. It selects
     * one contract by contractId, while the overload below takes a
     * SelectDefaultProfileServiceInput and sends no id. Both overloads return
     * ResponseMucContractSelect.
     */
    override suspend fun select(selectProfileServiceInput: SelectProfileServiceInput): DataResponse<ResponseMucContractSelect, ServiceError> {
        // The select inside the lambda resolves to the MucApi call that takes (contractId,
        // headers), not to this override, because the argument types differ. The headers it
        // receives are supplied by executeRequest.
        return executeRequest(
            useCache = selectProfileServiceInput.useCache,
            extraHeaders = selectProfileServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                select(selectProfileServiceInput.contractId, headers)
            }
        )
    }

    /**
     * Default-profile selection forwards no contract id. Only the headers reach the MucApi call.
     */
    override suspend fun select(selectDefaultProfileServiceInput: SelectDefaultProfileServiceInput): DataResponse<ResponseMucContractSelect, ServiceError> {
        return executeRequest(
            useCache = selectDefaultProfileServiceInput.useCache,
            extraHeaders = selectDefaultProfileServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                select(headers)
            }
        )
    }

    /**
     * Lists profiles as ResponseMucContractList. Like the other list overload, it is chosen by the
     * input type. This one forwards no paging or filter fields.
     */
    override suspend fun list(listProfileServiceInput: ListProfileServiceInput): DataResponse<ResponseMucContractList, ServiceError> {
        return executeRequest(
            useCache = listProfileServiceInput.useCache,
            extraHeaders = listProfileServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                list(headers)
            }
        )
    }

    /**
     * The input's interactionId is sent under the MucApi parameter name interactionTypeId. The
     * named argument keeps that mapping fixed if MucApi's parameter order changes.
     */
    override suspend fun start(startInteractionServiceInput: StartInteractionServiceInput): DataResponse<ResponseGeneric, ServiceError> {
        return executeRequest(
            useCache = startInteractionServiceInput.useCache,
            extraHeaders = startInteractionServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                start(
                    interactionTypeId = startInteractionServiceInput.interactionId,
                    headers = headers
                )
            }
        )
    }

    /**
     * Cancel forwards only the headers to MucApi. No field of CancelInteractionServiceInput other
     * than useCache and extraHeaders affects the request.
     */
    override suspend fun cancel(cancelInteractionServiceInput: CancelInteractionServiceInput): DataResponse<ResponseGeneric, ServiceError> {
        return executeRequest(
            useCache = cancelInteractionServiceInput.useCache,
            extraHeaders = cancelInteractionServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                cancel(headers)
            }
        )
    }

    /**
     * Operation history list: every paging, ordering, date, value, status, creator, transaction,
     * category and mode field on the input is copied by name into MucApi.list.
     */
    override suspend fun list(listOperationHistoryServiceInput: ListOperationHistoryServiceInput): DataResponse<ResponseOperationHistoryList, ServiceError> {
        // Because the arguments are named, MucApi may reorder its parameters without breaking this
        // call. A field added to ListOperationHistoryServiceInput has no effect until it is also
        // passed here. For example, pageSize 20 and pageNumber 2 are handed over exactly as given,
        // with no paging arithmetic in this class.
        return executeRequest(
            useCache = listOperationHistoryServiceInput.useCache,
            extraHeaders = listOperationHistoryServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                list(
                    pageSize = listOperationHistoryServiceInput.pageSize,
                    pageNumber = listOperationHistoryServiceInput.pageNumber,
                    orderBy = listOperationHistoryServiceInput.orderBy,
                    orderDescending = listOperationHistoryServiceInput.orderDescending,
                    beginDate = listOperationHistoryServiceInput.beginDate,
                    endDate = listOperationHistoryServiceInput.endDate,
                    minTransactionValue = listOperationHistoryServiceInput.minTransactionValue,
                    maxTransactionValue = listOperationHistoryServiceInput.maxTransactionValue,
                    statusIds = listOperationHistoryServiceInput.statusIds,
                    operationCreatorIds = listOperationHistoryServiceInput.operationCreatorIds,
                    transactionIds = listOperationHistoryServiceInput.transactionIds,
                    canAuthorize = listOperationHistoryServiceInput.canAuthorize,
                    statusGroup = listOperationHistoryServiceInput.statusGroup,
                    transactionInclusionMode = listOperationHistoryServiceInput.transactionInclusionMode,
                    isAccounting = listOperationHistoryServiceInput.isAccounting,
                    categories = listOperationHistoryServiceInput.categories,
                    headers = headers
                )
            }
        )
    }

    /**
     * Fetches one operation by operationId into ResponseOperationDetail. Apart from the headers,
     * the id is the only value forwarded.
     */
    override suspend fun operationDetail(operationDetailServiceInput: OperationDetailServiceInput): DataResponse<ResponseOperationDetail, ServiceError> {
        return executeRequest(
            useCache = operationDetailServiceInput.useCache,
            extraHeaders = operationDetailServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                operationDetail(
                    operationId = operationDetailServiceInput.operationId,
                    headers = headers
                )
            }
        )
    }

    /**
     * Returns the operations related to one operationId. The results are paged by pageNumber and
     * pageSize and shaped by returnType. All four values pass through with no checks or defaults
     * applied here.
     */
    override suspend fun getRelatedOperations(getRelatedOperationsInput: GetRelatedOperationsInput): DataResponse<ResponseRelatedOperations, ServiceError> {
        return executeRequest(
            useCache = getRelatedOperationsInput.useCache,
            extraHeaders = getRelatedOperationsInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                getRelatedOperations(
                    operationId = getRelatedOperationsInput.operationId,
                    pageNumber = getRelatedOperationsInput.pageNumber,
                    pageSize = getRelatedOperationsInput.pageSize,
                    returnType = getRelatedOperationsInput.returnType,
                    headers = headers
                )
            }
        )
    }

    /**
     * Declines a single pending operation. The operationId goes as its own argument, while reason
     * and authorizationStatusId go into the RequestDeclinePending body.
     */
    override suspend fun declinePending(declinePendingInput: DeclinePendingInput): DataResponse<ResponseGeneric, ServiceError> {
        // RequestDeclinePending is built positionally as (reason, authorizationStatusId), so this
        // order must match its constructor. If both parameters share a type, swapping them there
        // would still compile and put each value in the other's field.
        return executeRequest(
            useCache = declinePendingInput.useCache,
            extraHeaders = declinePendingInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                declinePending(
                    operationId = declinePendingInput.operationId,
                    request = RequestDeclinePending(
                        declinePendingInput.reason,
                        declinePendingInput.authorizationStatusId
                    ),
                    headers = headers
                )
            }
        )
    }

    /**
     * Bulk form of declinePending. The ids travel inside the body as operationIds rather than as a
     * separate argument. One reason and one authorizationStatusId apply to the whole batch.
     */
    override suspend fun declineBulkPending(declineBulkPendingInput: DeclineBulkPendingInput): DataResponse<ResponseGeneric, ServiceError> {
        // RequestDeclineBulkPending is also built positionally, in the order operationIds, reason,
        // authorizationStatusId.
        return executeRequest(
            useCache = declineBulkPendingInput.useCache,
            extraHeaders = declineBulkPendingInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                declineBulkPending(
                    request = RequestDeclineBulkPending(
                        declineBulkPendingInput.operationIds,
                        declineBulkPendingInput.reason,
                        declineBulkPendingInput.authorizationStatusId
                    ),
                    headers = headers
                )
            }
        )
    }

    /**
     * Sends a document for functionalityId. The RequestSendDocument body holds documentTypeId,
     * deliveryTypeId and arguments, in that positional order. The result is a ResponseGeneric, so
     * no document content comes back through this call.
     */
    override suspend fun sendDocument(sendDocumentInput: SendDocumentInput): DataResponse<ResponseGeneric, ServiceError> {
        // Here headers is passed positionally after the named arguments. It therefore has to
        // remain the third parameter of MucApi.sendDocument.
        return executeRequest(
            useCache = sendDocumentInput.useCache,
            extraHeaders = sendDocumentInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                sendDocument(
                    functionalityId = sendDocumentInput.functionalityId,
                    request = RequestSendDocument(
                        sendDocumentInput.documentTypeId,
                        sendDocumentInput.deliveryTypeId,
                        sendDocumentInput.arguments
                    ),
                    headers
                )
            }
        )
    }

    /**
     * Generates a document and returns it as ResponseGenerateDocument. RequestGenerateDocument has
     * no delivery type, only documentTypeId and arguments, in that order.
     */
    override suspend fun generateDocument(generateDocumentInput: GenerateDocumentInput): DataResponse<ResponseGenerateDocument, ServiceError> {
        // As in sendDocument, headers is the positional third argument, here of
        // MucApi.generateDocument.
        return executeRequest(
            useCache = generateDocumentInput.useCache,
            extraHeaders = generateDocumentInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                generateDocument(
                    functionalityId = generateDocumentInput.functionalityId,
                    request = RequestGenerateDocument(
                        generateDocumentInput.documentTypeId,
                        generateDocumentInput.arguments
                    ),
                    headers
                )
            }
        )
    }

    /**
     * Fetches the overview of pending operations as ResponsePendingOperationsOverview. Nothing but
     * the headers is forwarded to MucApi.
     */
    override suspend fun pendingOperationsOverview(pendingOperationsServiceInput: PendingOperationsOverviewServiceInput): DataResponse<ResponsePendingOperationsOverview, ServiceError> {
        return executeRequest(
            useCache = pendingOperationsServiceInput.useCache,
            extraHeaders = pendingOperationsServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                pendingOperationsOverview(headers)
            }
        )
    }

    /**
     * Of the fifteen methods here, this is the only one that passes AuthenticationType.Public; the
     * other fourteen pass Private. Changing it would change how executeRequest authenticates this
     * one call.
     */
    override suspend fun aliasAvailability(aliasAvailabilityServiceInput: AliasAvailabilityServiceInput): DataResponse<ResponseGeneric, ServiceError> {
        // aliasValue and aliasTypeId are forwarded exactly as given. The availability result
        // arrives inside a ResponseGeneric.
        return executeRequest(
            useCache = aliasAvailabilityServiceInput.useCache,
            extraHeaders = aliasAvailabilityServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Public,
            method = { headers ->
                aliasAvailability(
                    aliasValue = aliasAvailabilityServiceInput.aliasValue,
                    aliasTypeId = aliasAvailabilityServiceInput.aliasTypeId,
                    headers = headers
                )
            }
        )
    }

    /**
     * Fetches the limits for one transactionId in the given currency. internalId,
     * limitConsumptionFlag and executionDate are passed through unchanged, and the result is a
     * ResponseTransactionLimitsOverview.
     */
    override suspend fun getTransactionLimits(getTransactionLimitsServiceInput: GetTransactionLimitsServiceInput): DataResponse<ResponseTransactionLimitsOverview, ServiceError> {
        return executeRequest(
            useCache = getTransactionLimitsServiceInput.useCache,
            extraHeaders = getTransactionLimitsServiceInput.extraHeaders,
            authenticationType = AuthenticationType.Private,
            method = { headers ->
                getTransactionLimits(
                    transactionId = getTransactionLimitsServiceInput.transactionId,
                    currency = getTransactionLimitsServiceInput.currency,
                    internalId = getTransactionLimitsServiceInput.internalId,
                    limitConsumptionFlag = getTransactionLimitsServiceInput.limitConsumptionFlag,
                    executionDate = getTransactionLimitsServiceInput.executionDate,
                    headers = headers
                )
            }
        )
    }
}
