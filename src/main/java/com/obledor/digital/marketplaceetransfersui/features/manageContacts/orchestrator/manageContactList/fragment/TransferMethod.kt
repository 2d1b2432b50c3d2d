/*
 * Holds a contact's transfer details, which Gson fills from JSON keys with the same names as the
 * properties. The list view model reads email for a row's top label, and the international code
 * and phone number for its bottom label.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TransferMethod(
    @SerializedName("email")
    var email: String?,
    @SerializedName("phoneNumberInternationalCode")
    var phoneNumberInternationalCode: Int?,
    @SerializedName("phoneNumber")
    var phoneNumber: String?,
    @SerializedName("accountNumber")
    var accountNumber: String?,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @SerializedName("availableRules")
    var availableRules: MutableList<AvailableRules>,
    @SerializedName("messages")
    var messages: String?
) : Serializable
