/*
 * Gson model for the personal details returned when account opening concludes; each field also
 * accepts a camelCase key.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so any absent key stays null.
 */
data class OpenAccountConclusionPersonalInformationResponse(
    @SerializedName(
        value = "FirstName", alternate =
        ["firstName"]
    )
    var firstName: String? = null,
    @SerializedName(value = "LastName", alternate = ["lastName"])
    var lastName: String? = null,
    @SerializedName(value = "BirthDate", alternate = ["birthDate"])
    var birthDate: String? = null,
    @SerializedName(value = "Nationality", alternate = ["nationality"])
    var nationality: String? = null,
) : Serializable
