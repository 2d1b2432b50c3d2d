/*
 * Fetches the detail of one operation through MucService and turns the reply into an
 * OperationDetailOutput or a UseCaseError. validateInput rejects a blank operationId. run makes a
 * single service call and splits on the DataResponse. Both a transport error and a successful
 * reply that carries errorObj become RemoteServiceError. Only on the transport-error path does an
 * "OAuthTokenInvalid" code post an EXPIRED status to the shared session store in
 * CoreModuleDataStore. Successful replies go through mapToOutput, which copies the nested result
 * and its nested lists field by field into domain types.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.operationHistory

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.ContactDetailValue
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.Operation
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationAuthorizer
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationDetail
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationDetailOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationStatusType
import com.obledor.digital.ebankitbase.features.remote.responses.muc.operationHistory.ResponseOperationDetail
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operationHistory.OperationDetailServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * Holds the service and the core data store it uses to flag session expiry; it keeps no state of
 * its own between calls.
 */
class GetOperationDetailUseCase(
    private val mucService: MucService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<OperationDetailServiceInput, OperationDetailOutput, UseCaseError<Any>>() {
    /**
     * Returns false when operationId is empty or only whitespace, such as "" or "   ", and true
     * for any other value, such as "42".
     */
    override suspend fun validateInput(input: OperationDetailServiceInput): Boolean = input.operationId.isNotBlank()

    /**
     * The error side of the result nests UseCaseError through the base class's generics; every
     * error produced here is a RemoteServiceError.
     */
    override suspend fun run(input: OperationDetailServiceInput): UseCaseResult<OperationDetailOutput, out UseCaseError<out UseCaseError<Any>>> {
        // The when covers the two DataResponse subtypes, Success and Error, and its value is
        // returned directly.
        return when (val data = mucService.operationDetail(input)) {
            is DataResponse.Success -> {
                // A Success reply can still carry errorObj. Any non-null errorObj takes precedence
                // over result, so such a reply never reaches mapToOutput, and the response headers
                // are kept on the ApiError.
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
                    // Reached only when errorObj is null; the result inside may still be null, and
                    // mapToOutput handles that case.
                    UseCaseResult.Success(mapToOutput(data.data))
                }
            }
            is DataResponse.Error -> {
                // The smart cast to ApiError gives access to errorObj; other ServiceError kinds
                // skip the session check and are returned unchanged.
                if (data.error is ServiceError.ApiError) {
                    // The code is compared as an exact, case-sensitive string; any other code
                    // leaves the session status alone.
                    if (data.error.errorObj.errorCode == "OAuthTokenInvalid") {
                        // postValue hands EXPIRED to the observers of onSessionStatusChanged
                        // before the error result is built, and the error is returned either way.
                        coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)
                    }
                }
                // The original ServiceError is wrapped as it is, so callers see the same error the
                // service produced.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(data.error))
            }
        }
    }

    /**
     * Uses run on result, so the unqualified names below read from the result object.
     * source.operationId, progressObj, refreshContext and headers come from the outer response and
     * are copied in both branches.
     */
    private fun mapToOutput(source: ResponseOperationDetail): OperationDetailOutput {
        // When result is null, the elvis branch at the end builds an output from only those four
        // response fields and leaves the constructor's other parameters at their defaults.
        return source.result?.run {
            // Nested lists map one element to one domain object, keeping their order. A null
            // contactDetailValues or a null contents stays null rather than becoming empty, while
            // operationAuthorizationsDetail and relatedOperations themselves are dereferenced
            // without a null check. Each related operation's statusId is turned into an
            // OperationStatusType with valueOf on its id, whereas the list use case copies
            // statusId as it is.
            OperationDetailOutput(
                result = OperationDetail(
                    aliasName = aliasName,
                    aliasTypeId = aliasTypeId,
                    aliasValue = aliasValue,
                    channelId = channelId,
                    combinationGroup = combinationGroup,
                    contactDetailId = contactDetailId,
                    contactDetailValues = contactDetailValues?.map { dto ->
                        ContactDetailValue(
                            contactDetailId = dto.contactDetailId,
                            contactId = dto.contactId,
                            creationDate = dto.creationDate,
                            customerVisible = dto.customerVisible,
                            isEditable = dto.isEditable,
                            labelTypeId = dto.labelTypeId,
                            labelValue = dto.labelValue,
                            parentContactDetailValueId = dto.parentContactDetailValueId,
                            parentTransactionLabelDescription = dto.parentTransactionLabelDescription,
                            parentTransactionLabelId = dto.parentTransactionLabelId,
                            parentTransactionLabelVersionId = dto.parentTransactionLabelVersionId,
                            transactionId = dto.transactionId,
                            transactionLabelDescription = dto.transactionLabelDescription,
                            transactionLabelId = dto.transactionLabelId,
                            transactionLabelVersionId = dto.transactionLabelVersionId
                        )
                    },
                    contactId = contactId,
                    creationDate = creationDate,
                    customerId = customerId,
                    extendedProperties = extendedProperties,
                    externalId = externalId,
                    fileInternalPath = fileInternalPath,
                    isAccessRestricted = isAccessRestricted,
                    isUserAdherent = isUserAdherent,
                    operationAuthorizationsDetail = operationAuthorizationsDetail.contents?.map { dto ->
                        OperationAuthorizer(
                            aliasTypeId = dto.aliasTypeId,
                            aliasValue = dto.aliasValue,
                            channelId = dto.channelId,
                            creationDate = dto.creationDate,
                            customerId = dto.customerId,
                            isAnAuthorization = dto.isAnAuthorization,
                            isAnExecutionSent = dto.isAnExecutionSent,
                            isUserAdherent = dto.isUserAdherent,
                            name = dto.name,
                            operationAuthorizationStatusDescription = dto.operationAuthorizationStatusDescription,
                            operationAuthorizationStatusId = dto.operationAuthorizationStatusId,
                            profileValue = dto.profileValue,
                            reason = dto.reason
                        )
                    },
                    operationStatusId = operationStatusId,
                    operationStatusDescription = operationStatusDescription,
                    originalOperationUserId = originalOperationUserId,
                    hasRelatedOperations = hasRelatedOperations,
                    profileValue = profileValue,
                    relatedOperations = relatedOperations.contents?.map { operation ->
                        Operation(
                            operationId = operation.operationId,
                            channelId = operation.channelId,
                            productInternalId = operation.productInternalId,
                            productTypeId = operation.productTypeId,
                            productDisplayNumber = operation.productDisplayNumber,
                            transactionId = operation.transactionId,
                            transactionValue = operation.transactionValue,
                            transactionCurrency = operation.transactionCurrency,
                            transactionDescription = operation.transactionDescription,
                            creationDate = operation.creationDate,
                            operationType = operation.operationType,
                            statusId = OperationStatusType.valueOf(operation.statusId.id),
                            updateDate = operation.updateDate,
                            expirationDate = operation.expirationDate,
                            canAuthorize = operation.canAuthorize,
                            canCancel = operation.canCancel
                        )
                    },
                    transactionCurrency = transactionCurrency,
                    transactionDescription = transactionDescription,
                    transactionEffectiveDate = transactionEffectiveDate,
                    transactionId = transactionId,
                    transactionValue = transactionValue,
                    productInternalId = productInternalId,
                    productTypeId = productTypeId
                ),
                operationId = source.operationId,
                progressObj = source.progressObj,
                refreshContext = source.refreshContext,
                headers = source.headers
            )
        } ?: OperationDetailOutput(
            operationId = source.operationId,
            progressObj = source.progressObj,
            refreshContext = source.refreshContext,
            headers = source.headers
        )
    }
}
