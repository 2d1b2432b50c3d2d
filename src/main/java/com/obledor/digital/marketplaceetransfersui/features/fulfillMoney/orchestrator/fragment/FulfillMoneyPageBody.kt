/*
 * Holds the data of a money-fulfilment page as one Kotlin data class that Gson maps to and from
 * JSON, with each property tied to a SerializedName key identical to its own name. The body nests
 * the Sender, Recipient, Entity, Documents and LabelGroup types, so one parse fills the whole
 * object tree. Every property is a nullable var, so a key missing from the payload leaves null,
 * and callers can change fields in place after parsing.
 */
package com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Recipient
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Sender
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.LabelGroup
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Documents
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Entity
import com.google.gson.annotations.SerializedName

/**
 * Only requestor, requestorLegalName and remittanceDetails have no default values, so Kotlin
 * callers must always pass these three, while every other argument may be left out and starts as
 * null. Because this is a data class, equals, hashCode, copy and toString are generated over all
 * the listed properties, including the documents and remittanceDetails lists.
 */
data class FulfillMoneyPageBody (
    @SerializedName("entityName")
    var entityName: String? = null,
    @SerializedName("requestor")
    var requestor: String?,
    @SerializedName("requestorLegalName")
    var requestorLegalName: String?,
    @SerializedName("requestorBusinessName")
    var requestorBusinessName: String? = null,
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("invoiceNumber")
    var invoiceNumber: String? = null,
    @SerializedName("invoiceDueDate")
    var invoiceDueDate: String? = null,
    @SerializedName("invoiceExpiryDate")
    var invoiceExpiryDate: String? = null,
    @SerializedName("requestorMessage")
    var requestorMessage: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("sourceAccount")
    var sourceAccount: String? = null,
    @SerializedName("entityId")
    var entityId: String? = null,
    @SerializedName("amountFormatted")
    var amountFormatted: String? = null,
    @SerializedName("paymentId")
    var paymentId: String? = null,
    @SerializedName("hasError")
    var hasError: Boolean? = null,
    @SerializedName("messageError")
    var messageError: String? = null,
    @SerializedName("sender")
    var sender: Sender? = null,
    @SerializedName("recipient")
    var recipient: Recipient? = null,
    @SerializedName("entitySelector")
    var entitySelector: Entity? = null,
    @SerializedName("addRemmitanceDetails")
    var addRemmitanceDetails: Boolean? = null,
    @SerializedName("totalDocuments")
    var totalDocuments: Int? = null,
    @SerializedName("totalDocumentsAmount")
    var totalDocumentsAmount: Int? = null,
    @SerializedName("totalDocumentsCurrency")
    var totalDocumentsCurrency: String? = null,
    @SerializedName("maxRemittanceDocuments")
    var maxRemittanceDocuments: Int? = null,
    @SerializedName("documents")
    var documents: List<Documents>? = null,
    @SerializedName("remittanceDetails")
    var remittanceDetails: List<LabelGroup>?): BaseBody
