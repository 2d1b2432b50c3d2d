/*
 * Maps a JSON recipient through Gson: contact and postal address fields, each code paired with a
 * description field, alongside a confirmation number, transfer method groups and available rules.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a nullable var, so a key missing from the JSON leaves null; Java serialization
 * of an instance also needs the list element types to be Serializable.
 */
data class Recipient(

    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @SerializedName("groups")
    var groups: List<GroupsTransferMethods>?,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("addressLine1")
    var addressLine1: String?,
    @SerializedName("addressLine2")
    var addressLine2: String?,
    @SerializedName("country")
    var country: String?,
    @SerializedName("countryDescription")
    var countryDescription: String?,
    @SerializedName("province")
    var province: String?,
    @SerializedName("provinceDescription")
    var provinceDescription: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("postalCode")
    var postalCode: String?,
    @SerializedName("addressType")
    var addressType: String?,
    @SerializedName("addressTypeDescription")
    var addressTypeDescription: String?
):Serializable
