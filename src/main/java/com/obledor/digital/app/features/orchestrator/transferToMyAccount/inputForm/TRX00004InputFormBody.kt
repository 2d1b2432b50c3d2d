/*
 * Holds one transfer request (source and destination accounts, amount, currency, description,
 * beneficiary, email, dates, branch) together with schedule settings. Gson maps each property to
 * the JSON key named in its @SerializedName. It is a BaseBody and overrides the schedule
 * properties it inherits from ISchedule.
 */
package com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ISchedule
import com.google.gson.annotations.SerializedName

/**
 * Callers must pass scheduleRecurrenceTypeId and the nullable strings that have no default.
 * Amount, branchId and scheduleType default to zero, and the other schedule fields default to
 * null. Every property is a var, so it can change after construction.
 */
data class TRX00004InputFormBody(
    @SerializedName("accountNumber")
    var accountNumber: String?,
    @SerializedName("destinationAccountNumber")
    var destinationAccountNumber: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("beneficiaryName")
    var beneficiaryName: String?,
    @SerializedName("amount")
    var amount: Double = 0.0,
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("recipientEmail")
    var recipientEmail: String?,
    @SerializedName("date")
    var date: String?,
    @SerializedName("endDate")
    var endDate: String?,
    @SerializedName("branchId")
    var branchId: Int = 0,
    @SerializedName("scheduleRecurrenceTypeId")
    override var scheduleRecurrenceTypeId: Int,
    @SerializedName("scheduleStartDate")
    override var scheduleStartDate: String? = null,
    @SerializedName("scheduleEndDate")
    override var scheduleEndDate: String? = null,
    @SerializedName("scheduleFrequency")
    override var scheduleFrequency: String? = null,
    @SerializedName("scheduleType")
    override var scheduleType: Int = 0,
    @SerializedName("scheduleNumberOfTimes")
    override var scheduleNumberOfTimes: Int? = null
) : BaseBody, ISchedule()
