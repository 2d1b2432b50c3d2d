/*
 * Holds one autodeposit record mapped by Gson, with each SerializedName key equal to its property
 * name. It is Serializable so it can be put in a Bundle. Status and AvailableRules must be
 * serializable too, or writing it fails.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment

import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AvailableRules
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Status
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson can leave these non-null properties null when a key is absent. Equality and copy cover all
 * eleven fields.
 */
data class Autodeposit(
    @SerializedName("id")
    var id: String,
    @SerializedName("profileId")
    var profileId: String,
    @SerializedName("notificationMethodId")
    var notificationMethodId: String,
    @SerializedName("notificationMethodHandle")
    var notificationMethodHandle: String,
    @SerializedName("phoneNumberInternationalCode")
    var phoneNumberInternationalCode: String,
    @SerializedName("accountId")
    var accountId: String,
    @SerializedName("accountName")
    var accountName: String,
    @SerializedName("status")
    var status: Status,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>,
    @SerializedName("maxActiveAutodeposits")
    var maxActiveAutodeposits: String,
) : Serializable
