/*
 * Holds a JSON payload read by Gson, whose @SerializedName keys map each property to its JSON
 * field name, and combines a scheduling flag and a ConfigurationValidator with four lists of
 * NotificationMethods, PhoneNumberInternationalCode, PreferredLanguages and Countries entries.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.ConfigurationValidator
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Extends BaseAdditionalInfo, so it can be used wherever that base type is expected. Only
 * allowSchedule has a default (false), so Kotlin code that builds this class must pass the other
 * five properties.
 */
data class AddContactInputPageAdditionalInfo(

    @SerializedName("Allow_Schedule")
    var allowSchedule: Boolean = false,

    @SerializedName("ConfigurationValidator")
    var configurationValidator: ConfigurationValidator,

    @SerializedName("NotificationMethods")
    var notificationMethods: ArrayList<NotificationMethods>,

    @SerializedName("PhoneNumberInternationalCode")
    var phoneNumberInternationalCode: ArrayList<PhoneNumberInternationalCode>,

    @SerializedName("PreferredLanguages")
    var preferredLanguages: ArrayList<PreferredLanguages>,

    @SerializedName("Countries")
    var countries: ArrayList<Countries>,

    ) : BaseAdditionalInfo()
