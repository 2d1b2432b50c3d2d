/*
 * Serializable holder for a remittance's document requests and their pre-formatted total.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails

import java.io.Serializable

data class RemittanceDocuments(
    var remittanceDocumentsList: ArrayList<DocumentsRequest>?,
    var totalDocumentsAmountFormatted :String?
) : Serializable
