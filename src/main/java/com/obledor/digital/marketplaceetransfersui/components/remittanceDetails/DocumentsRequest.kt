/*
 * Holds one remittance document's type, number, issue date, amount, currency and description;
 * every field is nullable and mutable.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails

import java.io.Serializable

data class DocumentsRequest(
    var documentType: String?,
    var number: String?,
    var issueDate: String?,
    var amount: Double?,
    var currency: String?,
    var description: String?
) : Serializable
