/*
 * Holds the relative path templates for the product subscription endpoints. Each one is built from
 * the private version segment, so a change to API_VERSION moves every path together.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription

object ProductSubscriptionApiServiceEndpoints {
    private const val API_VERSION = "v1"

    const val PendingProcesses = "/$API_VERSION/product-subscription/processes/pending"
    /**
     * GetDocument and DeleteDocument are the same string; only the HTTP verb in
     * ProductSubscriptionApi tells the two calls apart.
     */
    const val GetDocument = "/$API_VERSION/product-subscription/orchestrator/{instanceId}/documents/{documentId}"
    const val DeleteDocument = "/$API_VERSION/product-subscription/orchestrator/{instanceId}/documents/{documentId}"
    const val UploadDocument = "/$API_VERSION/product-subscription/orchestrator/{instanceId}/documents"
    const val CancelPendingProcess = "/$API_VERSION/product-subscription/orchestrator/abort"
}
