/*
 * Gson-mapped request body for a stop-cheque creation page, usable wherever a BaseBody is
 * expected.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and mutable, and each serialized key matches its property name, so
 * renaming a property leaves the JSON unchanged. A single chequeNumber sits beside a
 * firstChequeNumber-to-lastChequeNumber range.
 */
data class CreateStopChequesPageBody(
    @SerializedName("transactionTypeId")
    var transactionTypeId: String?,
    @SerializedName("transactionTypeDescription")
    var transactionTypeDescription: String?,
    @SerializedName("reasonId")
    var reasonId: String?,
    @SerializedName("reasonDescription")
    var reasonDescription: String?,
    @SerializedName("payeeName")
    var payeeName: String?,
    @SerializedName("expiryDate")
    var expiryDate: String?,
    @SerializedName("chequeNumber")
    var chequeNumber: String?,
    @SerializedName("firstChequeNumber")
    var firstChequeNumber: String?,
    @SerializedName("lastChequeNumber")
    var lastChequeNumber: String?,
    @SerializedName("amount")
    var amount: Double?,
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("sourceAccount")
    var sourceAccount: String?,
    @SerializedName("entityId")
    var entityId: String?,
    @SerializedName("entityName")
    var entityName: String?
) : BaseBody
