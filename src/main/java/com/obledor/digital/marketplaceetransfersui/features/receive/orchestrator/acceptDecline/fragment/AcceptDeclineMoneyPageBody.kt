/*
 * Carries the data for one accept-or-decline money page as a Gson-mapped body: each property is
 * bound by @SerializedName to a JSON key spelled the same as the property name, and the class
 * implements BaseBody.
 */
package com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so a key missing from the JSON leaves its property null, and
 * any value can be reassigned after construction. Both amount and amountFormatted are stored with
 * no link between them.
 */
data class AcceptDeclineMoneyPageBody(
        @SerializedName("entityName")
        var entityName: String?,
        @SerializedName("sender")
        var sender: String?,
        @SerializedName("senderMessage")
        var senderMessage: String?,
        @SerializedName("amount")
        var amount: Double?,
        @SerializedName("currency")
        var currency: String?,
        @SerializedName("accountId")
        var accountId: String?,
        @SerializedName("message")
        var message: String?,
        @SerializedName("securityQuestion")
        var securityQuestion: String?,
        @SerializedName("securityAnswer")
        var securityAnswer: String?,
        @SerializedName("entityId")
        var entityId: String?,
        @SerializedName("amountFormatted")
        var amountFormatted: String?,
        @SerializedName("paymentId")
        var paymentId: String?,
        @SerializedName("declineReason")
        var declineReason: String?
): BaseBody
