/*
 * Holds the relative URL templates read by the MarketplaceChequesApi annotations. They are const
 * because annotation arguments must be compile-time constants. Every brace placeholder must match
 * an @Path name there.
 */
package com.obledor.digital.marketplaceChequesCore.remote.api

internal object MarketplaceChequesApiEndpoints {
    /**
     * A shared version prefix, so changing it moves every path at once.
     */
    private const val API_VERSION = "v1"

    const val UploadImageEndpoint =
        "/$API_VERSION/cheques-ca/depositcapture/uploadimage"

    const val DeleteImageEndpoint =
        "/$API_VERSION/cheques-ca/depositcapture/deleteimage/{imageId}/{instanceId}"


    const val GetImageEndpoint =
        "/$API_VERSION/cheques-ca/depositcapture/imagecapturebyinstance/{instanceId}"

    const val GetTransactionImagesEndpoint =
        "/$API_VERSION/cheques-ca/chequeimage/accounttransactionimage/{accountTransactionId}/{imageId}"

    const val GeneratePDF =
        "/$API_VERSION/cheques-ca/documents/5047/generate"

    const val SendEmail =
        "/$API_VERSION/cheques-ca/documents/5047/send"

}
