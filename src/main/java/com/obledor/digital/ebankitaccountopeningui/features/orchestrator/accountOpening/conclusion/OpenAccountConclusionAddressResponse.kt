/*
 * Holds the postal address parts from the account-opening conclusion data. Each part is nullable
 * and stays null when its key is absent.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each field accepts both the capitalized and the camel-case JSON key, so either casing fills the
 * same property.
 */
data class OpenAccountConclusionAddressResponse(
    @SerializedName(alternate = ["country"], value = "Country")
    var country: String? = null,
    @SerializedName(alternate = ["postCode"], value = "PostCode")
    var postCode: String? = null,
    @SerializedName(alternate = ["streetAddress"], value = "StreetAddress")
    var streetAddress: String? = null,
    @SerializedName(alternate = ["otherAddress"], value = "OtherAddress")
    var otherAddress: String? = null,
    @SerializedName(alternate = ["townCity"], value = "TownCity")
    var townCity: String? = null,
) : Serializable
