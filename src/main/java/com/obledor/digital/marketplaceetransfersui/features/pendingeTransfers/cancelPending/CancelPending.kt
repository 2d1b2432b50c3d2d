/*
 * Models a pending transfer cancellation as a Gson-serializable BaseBody, carrying the payment
 * identifier, the contact's registration and notification details, the amount, description and
 * reason. @SerializedName fixes each JSON key regardless of the Kotlin property name, and every
 * property is nullable and mutable.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all thirteen constructor properties.
 */
data class CancelPending(
    @SerializedName("paymentId")
    var paymentId: String?,

    @SerializedName("contactRegistrationName")
    var contactRegistrationName: String?,

    @SerializedName("contactPreferredLanguage")
    var contactPreferredLanguage: String?,

    @SerializedName("email")
    var email: String?,

    @SerializedName("phoneNumber")
    var phoneNumber: String?,

    @SerializedName("accountNumber")
    var accountNumber: String?,

    @SerializedName("contactNotificationMethod")
    var contactNotificationMethod: String?,

    @SerializedName("contactTransferMethod")
    var contactTransferMethod: String?,

    @SerializedName("amount")
    var amount: Double?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("reason")
    var reason: String?,

    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,

    @SerializedName("addRemmitanceDetails")
    var addRemmitanceDetails: Boolean?,
) : BaseBody
