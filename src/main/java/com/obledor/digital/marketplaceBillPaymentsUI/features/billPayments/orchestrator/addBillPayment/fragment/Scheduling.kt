/*
 * Holds a payment's timing, with dates as plain strings and schedule type and frequency as integer
 * codes with text descriptions, all bound to JSON keys through Gson.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Kotlin callers must pass scheduleTypeDescription, frequency and frequencyDescription, because
 * only the other five properties default to null.
 */
data class Scheduling(
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("endDate")
    var endDate: String? = null,
    @SerializedName("scheduleType")
    var scheduleType: Int? = null,
    @SerializedName("scheduleTypeDescription")
    var scheduleTypeDescription: String?,
    @SerializedName("frequency")
    var frequency: Int?,
    @SerializedName("frequencyDescription")
    var frequencyDescription: String?,
    @SerializedName("numberOfOcurrences")
    var numberOfOcurrences: Int? = null,
    @SerializedName("nextOcurrenceDate")
    var nextOcurrenceDate: String? = null
): Serializable
