/*
 * Holds one bill-payment payee as Gson reads or writes it, each property bound to the JSON key
 * named in its @SerializedName, and is Serializable so an instance can pass through Java
 * serialization.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import com.obledor.digital.marketplaceBillPaymentsUI.utils.PayeeCategory
import com.obledor.digital.marketplacebaseui.utils.AvailableRules
import com.obledor.digital.marketplacebaseui.utils.Group
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only availableRules, groups and name are nullable, and no property has a default, so Kotlin
 * callers must pass all eight.
 */
data class Payee(
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>?,
    @SerializedName("category")
    var category: PayeeCategory,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String,
    @SerializedName("defaultAccountNumber")
    var defaultAccountNumber: String,
    @SerializedName("groups")
    var groups: List<Group>?,
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String?
):Serializable
