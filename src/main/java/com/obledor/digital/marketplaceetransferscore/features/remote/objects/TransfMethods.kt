/*
 * Describes a transfer method decoded by Gson with its target contact data: email, phone number
 * with a numeric international code, or account number.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Here availableRules is one object, not a list as in Sender and Status.
 */
data class TransfMethods(
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,

    @SerializedName("groups")
    var labelGroup: List<GroupsTransferMethods>?,

    @SerializedName("availableRules")
    var availableRules: AvailableRules,

    @SerializedName("email")
    var email: String?,

    @SerializedName("phoneNumberInternationalCode")
    var phoneNumberInternationalCode: Int?,

    @SerializedName("phoneNumber")
    var phoneNumber: String?,

    @SerializedName("accountNumber")
    var accountNumber: String?
) : Serializable
