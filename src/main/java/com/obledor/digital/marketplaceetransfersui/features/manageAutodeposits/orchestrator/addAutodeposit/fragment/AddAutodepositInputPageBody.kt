/*
 * Carries the request body of the add-autodeposit input page as a data class that implements
 * BaseBody. Gson binds each field to the JSON key named in its @SerializedName.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an empty instance can be created and filled
 * step by step, and copy() can change single values. The phone is held in two forms: as strings
 * (phoneNumber, phoneInternationalCode, phoneDisplay) and as a Phone object. The handle is also
 * held twice, as registerHandle and registerHandleFull.
 */
data class AddAutodepositInputPageBody(
    @SerializedName("autodepositId")
    var autodepositId: String? = null,
    @SerializedName("notificationMethodId")
    var notificationMethodId: String? = null,
    @SerializedName("notificationMethodDescription")
    var notificationMethodDescription: String? = null,
    @SerializedName("registerHandle")
    var registerHandle: String? = null,
    @SerializedName("registerHandleFull")
    var registerHandleFull: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("statusId")
    var statusId: String? = null,
    @SerializedName("statusIdDescription")
    var statusIdDescription: String? = null,
    @SerializedName("phoneInternationalCode")
    var phoneInternationalCode: String? = null,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String? = null,
    @SerializedName("accountId")
    var accountId: String? = null,
    @SerializedName("phoneDisplay")
    var phoneDisplay: String? = null,
    @SerializedName("phone")
    var phone: Phone? = null,
    @SerializedName("consent")
    var consent: Boolean? = null,
    @SerializedName("hasAccounts")
    var hasAccounts: Boolean? = null
) : BaseBody
