/*
 * Holds the data for the request-money input page as one Gson-mapped object that implements
 * BaseBody, so it can be passed where the orchestrator expects a body. Each property is tied to a
 * JSON key of the same spelling through @SerializedName. The payment, contact and invoice fields
 * come first, then optional remittance details: the sender and recipient addresses, document
 * totals and the list of Documents.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Documents
import com.google.gson.annotations.SerializedName

/**
 * The first seventeen properties default to null and may be left out. From addRemmitanceDetails
 * onward none has a default, so every Kotlin call must pass all of them, even when the nullable
 * ones are null. addRemmitanceDetails is a non-null Boolean. Because not every parameter has a
 * default, the class has no no-argument constructor, and Gson then builds it without running any
 * constructor. The defaults are skipped, so a missing key leaves a field null, or false for
 * addRemmitanceDetails. Dates are kept as plain strings, and amounts as Double.
 */
data class RequestMoneyInputPageBody(
    @SerializedName("paymentId") var paymentId: String? = null,
    @SerializedName("contactId") var contactId: String? = null,
    @SerializedName("contact") var contact: String? = null,
    @SerializedName("accountId") var accountId: String? = null,
    @SerializedName("legalName") var legalName: String? = null,
    @SerializedName("businessName") var businessName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("amount") var amount: Double? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("invoiceNumber") var invoiceNumber: String? = null,
    @SerializedName("invoiceDueDate") var invoiceDueDate: String? = null,
    @SerializedName("invoiceExpiryDate") var invoiceExpiryDate: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("creationDate") var creationDate: String? = null,
    @SerializedName("hasAccounts") var hasAccounts: Boolean? = null,
    @SerializedName("hasProfile") var hasProfile: Boolean? = null,
    @SerializedName("addRemmitanceDetails")  var addRemmitanceDetails : Boolean,
    @SerializedName("totalDocuments") var totalDocuments: Int?,
    @SerializedName("totalDocumentsAmount") var totalDocumentsAmount: Double?,
    @SerializedName("totalDocumentsCurrency") var totalDocumentsCurrency: String?,
    @SerializedName("senderName") var senderName: String?,
    @SerializedName("senderEmail") var senderEmail: String?,
    @SerializedName("senderAddressLineOne") var senderAddressLineOne: String?,
    @SerializedName("senderAddressLineTwo") var senderAddressLineTwo: String?,
    @SerializedName("senderCountry") var senderCountry: String?,
    @SerializedName("senderProvince") var senderProvince: String?,
    @SerializedName("senderProvinceDescription") var senderProvinceDescription: String?,
    @SerializedName("senderCity") var senderCity: String?,
    @SerializedName("senderPostalCode") var senderPostalCode: String?,
    @SerializedName("senderAddressType") var senderAddressType: String?,
    @SerializedName("recipientName") var recipientName: String?,
    @SerializedName("recipientEmail") var recipientEmail: String?,
    @SerializedName("recipientAddressLineOne") var recipientAddressLineOne: String?,
    @SerializedName("recipientAddressLineTwo") var recipientAddressLineTwo: String?,
    @SerializedName("recipientCountry") var recipientCountry: String?,
    @SerializedName("recipientProvince") var recipientProvince: String?,
    @SerializedName("recipientProvinceDescription") var recipientProvinceDescription: String?,
    @SerializedName("recipientCity") var recipientCity: String?,
    @SerializedName("recipientPostalCode") var recipientPostalCode: String?,
    @SerializedName("recipientAddressType") var recipientAddressType: String?,
    @SerializedName("maxRemittanceDocuments") var maxRemittanceDocuments: Int?,
    @SerializedName("documents") var documents: List<Documents>?,
    ): BaseBody
