/*
 * One document, with a required integer id and a nullable filename, content type, data and
 * external id.
 */
package com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription

data class DocumentResponseItem(
    var documentId: Int,
    var filename: String?,
    var contentType: String?,
    var documentData: String?,
    var externalId: String?,
) {

}
