/*
 * Models the address fields sent or received for the personal address step. Each field is
 * serialized under its PascalCase name. On reading, it also accepts the camelCase alternate.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationAddress

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class OpenAccountPersonalInformationAddressBody(
    @SerializedName(value = "Country", alternate = ["country"])
    var country: String? = null,
    @SerializedName(value = "PostCode", alternate = ["postCode"])
    var postCode: String? = null,
    @SerializedName(value = "StreetAddress", alternate = ["streetAddress"])
    var streetAddress: String? = null,
    @SerializedName(value = "OtherAddress", alternate = ["otherAddress"])
    var otherAddress: String? = null,
    @SerializedName(value = "TownCity", alternate = ["townCity"])
    var townCity: String? = null,
) : BaseBody
