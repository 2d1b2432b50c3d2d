/*
 * Holds a list of payments with filter fields (entity selector, schedule types, start and end date
 * strings, schedule type, one or several account numbers, minimum and maximum amounts, and a group
 * id), each mapped to its JSON key by Gson, as a BaseBody.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.Payment
import com.obledor.digital.marketplacebaseui.utils.Entity
import com.obledor.digital.marketplacebaseui.utils.ScheduleTypes
import com.google.gson.annotations.SerializedName

/**
 * Only payments is non-nullable, so Kotlin code must supply a list, which may be empty; every
 * other field accepts null and has no default.
 */
data class ScheduledBillPaymentsList(
    @SerializedName("payments")
    var payments: List<Payment>,
    @SerializedName("entitySelector")
    var entitySelector: Entity?,
    @SerializedName("scheduleTypes")
    var scheduleTypes: List<ScheduleTypes>?,
    @SerializedName("startDate")
    var startDate: String?,
    @SerializedName("endDate")
    var endDate: String?,
    @SerializedName("scheduleType")
    var scheduleType: String?,
    @SerializedName("accountNumber")
    var accountNumber: String?,
    @SerializedName("maxAmount")
    var maxAmount: Double?,
    @SerializedName("minAmount")
    var minAmount: Double?,
    @SerializedName("groupId")
    var groupId: String?,
    @SerializedName("accountNumbers")
    var accountNumbers: List<String>?
) : BaseBody
