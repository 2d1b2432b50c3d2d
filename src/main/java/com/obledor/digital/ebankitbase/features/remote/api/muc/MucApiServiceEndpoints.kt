/*
 * Collects the relative request paths of the remote service as compile-time string constants, each
 * prefixed with a shared version segment.
 */
package com.obledor.digital.ebankitbase.features.remote.api.muc

object MucApiServiceEndpoints{

    /**
     * Interpolated into every path below, so changing it moves all endpoints to another version at
     * once.
     */
    private const val API_VERSION = "v1"

    /**
     * Segments in braces, such as transactionId here, are placeholders, so the string is a
     * template and not a ready path.
     */
    const val TransactionLimits = "/$API_VERSION/muc/transactions/{transactionId}/limits"
    const val AliasAvailability = "/$API_VERSION/muc/registration/alias-availability"
    const val GetRelatedOperations = "/$API_VERSION/muc/operationhistory/listrelatedoperations"
    /**
     * Unlike most paths, this one and the two document paths sit under operations rather than muc.
     */
    const val PendingOperationsOverview = "/$API_VERSION/operations/operations/overview"
    const val CancelPending = "/$API_VERSION/muc/operations/{operationId}/cancel"
    const val CancelBulkPending = "/$API_VERSION/muc/bulk-operations/cancel"
    const val SelectIdInteraction = "/$API_VERSION/muc/contract/select/{contractId}"
    const val SelectInteraction = "/$API_VERSION/muc/contract/select"
    const val ListInteraction = "/$API_VERSION/muc/contract/list"
    const val StartInteraction = "/$API_VERSION/muc/interaction/{interactionId}"
    const val CancelInteraction = "/$API_VERSION/muc/interaction"
    const val GetOperationDetail = "/$API_VERSION/muc/operationhistory/{operationId}"
    const val ListAll = "/$API_VERSION/muc/operationHistory"
    const val GenerateDocument = "/$API_VERSION/operations/documents/{functionalityId}/generate"
    const val SendDocument = "/$API_VERSION/operations/documents/{functionalityId}/send"

}
