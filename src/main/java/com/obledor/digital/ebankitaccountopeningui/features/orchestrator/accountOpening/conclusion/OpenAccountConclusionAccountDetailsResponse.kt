/*
 * Holds the custom account name, which Gson reads from either the capitalized or the camel-case
 * JSON key.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OpenAccountConclusionAccountDetailsResponse(
    @SerializedName(alternate = ["customName"], value = "CustomName")
    var customName: String? = null,
) : Serializable
