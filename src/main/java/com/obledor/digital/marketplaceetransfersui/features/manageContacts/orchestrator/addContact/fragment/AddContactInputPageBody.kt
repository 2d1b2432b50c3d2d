package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone
import com.google.gson.annotations.SerializedName

/**
 * Body of the add-contact input page: the contact the form shows and sends back, field for field
 * as AddContactInputFormViewModel reads and fills it.
 */
data class AddContactInputPageBody(

    @SerializedName("contactId")
    var contactId: String? = null,

    @SerializedName("contactName")
    var contactName: String? = null,

    @SerializedName("notificationMethodId")
    var notificationMethodId: String? = null,

    @SerializedName("notificationMethodDescription")
    var notificationMethodDescription: String? = null,

    @SerializedName("preferredLanguageId")
    var preferredLanguageId: String? = null,

    @SerializedName("preferredLanguageDescription")
    var preferredLanguageDescription: String? = null,

    @SerializedName("address1")
    var address1: String? = null,

    @SerializedName("address2")
    var address2: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("province")
    var province: String? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("postalCode")
    var postalCode: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("contactAccountNumber")
    var contactAccountNumber: String? = null,

    @SerializedName("displayContactAccountNumber")
    var displayContactAccountNumber: String? = null,

    @SerializedName("question")
    var question: String? = null,

    @SerializedName("answer")
    var answer: String? = null,

    @SerializedName("phone")
    var phone: Phone? = null
) : BaseBody
