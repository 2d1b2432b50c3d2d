package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransferMethods(
    /**
     * Confirmation number for this set of transfer methods
     */
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    /**
     * Complex object containing information related to the group transfer options
     */
    @SerializedName("groups")
    var labelGroup: List<GroupsTransferMethods>?,
    /**
     * Complex object containing information related to payment options current rules
     */
    @SerializedName("availableRules")
    var availableRules: AvailableRules?,
    /**
     * The account owner's email.
     */
    @SerializedName("email")
    var email: String?,
    /**
     * International code of the account owner's phone number
     */
    @SerializedName("phoneNumberInternationalCode")
    var phoneNumberInternationalCode: String?,
    /**
     * The account' owner phone number.
     */
    @SerializedName("phoneNumber")
    var phoneNumber: String?,
    /**
     * The account' owner account number
     */
    @SerializedName("accountNumber")
    var accountNumber: String?
) : Serializable
