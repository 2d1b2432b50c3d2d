/*
 * Holds the extra data that the add-autodeposit input page receives. Gson maps it from the JSON
 * key named in each @SerializedName: a scheduling flag, checking accounts as ProductDTO items, a
 * ConfigurationValidator, and lists of notification methods and phone international codes.
 * Extending BaseAdditionalInfo lets it be passed wherever that base type is expected.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.ConfigurationValidator
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.google.gson.annotations.SerializedName

/**
 * Only allowSchedule has a default, which is false, so a Kotlin caller must supply the other four
 * values.
 */
data class AddAutodepositInputPageAdditionalInfo (
    @SerializedName("Allow_Schedule")
    var allowSchedule: Boolean = false,
    @SerializedName("Checking_Accounts")
    var checking_Accounts: List<ProductDTO>,
    @SerializedName("ConfigurationValidator")
    var configurationValidator: ConfigurationValidator,
    @SerializedName("NotificationMethods")
    var notificationMethods: List<NotificationMethods>,
    @SerializedName("PhoneNumberInternationalCode")
    var phoneNumberInternationalCode: List<PhoneNumberInternationalCode>
): BaseAdditionalInfo()
