/*
 * Holds the data for a send-money request as one mutable object that Gson turns into JSON and
 * back, through the BaseBody type it implements. Each property carries a SerializedName key equal
 * to its own name, so the JSON keys are fixed by those annotation strings, not by the Kotlin
 * names. Renaming a property leaves the payload unchanged, but editing a key string changes what
 * is sent or read. The remittance fields (document totals, sender and recipient address parts, the
 * document list) sit beside the contact, amount, security and notification fields.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Documents
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone
import com.google.gson.annotations.SerializedName

/**
 * The parameters without defaults (amount, the four Booleans, the document totals, every sender
 * and recipient field, maxRemittanceDocuments and documents) come after ones with defaults, so
 * callers must name them or pass every argument in order. Most of the required ones are still
 * nullable, so null is accepted and only the four Booleans need a real value. As a data class,
 * equals, hashCode, copy and toString cover every parameter. Because all of them are var, changing
 * one after the object is placed in a hash-based set or map changes its hashCode and can make it
 * unfindable there.
 */
data class SendMoneyInputPageBody(
    @SerializedName("sourceAccount")
    var sourceAccount: String? = null,

    @SerializedName("contactId")
    var contactId: String? = null,

    @SerializedName("contact")
    var contact: String? = null,

    @SerializedName("legalName")
    var legalName: String? = null,

    @SerializedName("businessName")
    var businessName: String? = null,

    @SerializedName("transferMethod")
    var transferMethod: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("mobilePhone")
    var mobilePhone: String? = null,

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,

    @SerializedName("phoneInternationalCode")
    var phoneInternationalCode: String? = null,

    @SerializedName("accountId")
    var accountId: String? = null,

    @SerializedName("amount")
    var amount: Double?,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("securityQuestion")
    var securityQuestion: String? = null,

    @SerializedName("securityAnswer")
    var securityAnswer: String? = null,

    @SerializedName("answerObfuscated")
    var answerObfuscated: String? = null,

    @SerializedName("notificationMethod")
    var notificationMethod: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("preferredLanguage")
    var preferredLanguage: String? = null,

    @SerializedName("reAnswer")
    var reAnswer: String? = null,

    @SerializedName("addToContactList")
    var addToContactList: Boolean,

    @SerializedName("address1")
    var address1: String? = null,

    @SerializedName("address2")
    var address2: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("province")
    var province: String? = null,

    @SerializedName("postalCode")
    var postalCode: String? = null,

    @SerializedName("addedContactId")
    var addedContactId: String? = null,

    @SerializedName("hasAutodeposit")
    var hasAutodeposit: Boolean,

    @SerializedName("phone")
    var phone: Phone? = null,

    @SerializedName("isAddedContact")
    var isAddedContact: Boolean,

    @SerializedName("addRemmitanceDetails")
    var addRemmitanceDetails: Boolean,

    @SerializedName("totalDocuments")
    var totalDocuments: Int?,

    @SerializedName("totalDocumentsAmount")
    var totalDocumentsAmount: Double?,

    @SerializedName("totalDocumentsCurrency")
    var totalDocumentsCurrency: String?,

    @SerializedName("senderName")
    var senderName: String?,

    @SerializedName("senderEmail")
    var senderEmail: String?,

    @SerializedName("senderAddressLineOne")
    var senderAddressLineOne: String?,

    @SerializedName("senderAddressLineTwo")
    var senderAddressLineTwo: String?,

    @SerializedName("senderCountry")
    var senderCountry: String?,

    @SerializedName("senderProvince")
    var senderProvince: String?,

    @SerializedName("senderProvinceDescription")
    var senderProvinceDescription: String?,

    @SerializedName("senderCity")
    var senderCity: String?,

    @SerializedName("senderPostalCode")
    var senderPostalCode: String?,

    @SerializedName("senderAddressType")
    var senderAddressType: String?,

    @SerializedName("recipientName")
    var recipientName: String?,

    @SerializedName("recipientEmail")
    var recipientEmail: String?,

    @SerializedName("recipientAddressLineOne")
    var recipientAddressLineOne: String?,

    @SerializedName("recipientAddressLineTwo")
    var recipientAddressLineTwo: String?,

    @SerializedName("recipientCountry")
    var recipientCountry: String?,

    @SerializedName("recipientProvince")
    var recipientProvince: String?,

    @SerializedName("recipientProvinceDescription")
    var recipientProvinceDescription: String?,

    @SerializedName("recipientCity")
    var recipientCity: String?,

    @SerializedName("recipientPostalCode")
    var recipientPostalCode: String?,

    @SerializedName("recipientAddressType")
    var recipientAddressType: String?,

    @SerializedName("maxRemittanceDocuments")
    var maxRemittanceDocuments: Int?,

    @SerializedName("documents")
    var documents: List<Documents>?
) : BaseBody
