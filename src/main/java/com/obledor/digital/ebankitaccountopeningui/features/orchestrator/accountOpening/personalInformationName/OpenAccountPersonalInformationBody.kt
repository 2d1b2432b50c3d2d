package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationName

import com.google.gson.annotations.SerializedName
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody

/**
 * The personal information step's body: the customer's names, birth date (core date format) and
 * nationality (country abbreviation). Gson reads either key case and writes the PascalCase one.
 */
data class OpenAccountPersonalInformationBody(
    @SerializedName(value = "FirstName", alternate = ["firstName"])
    var firstName: String? = null,
    @SerializedName(value = "LastName", alternate = ["lastName"])
    var lastName: String? = null,
    @SerializedName(value = "BirthDate", alternate = ["birthDate"])
    var birthDate: String? = null,
    @SerializedName(value = "Nationality", alternate = ["nationality"])
    var nationality: String? = null,
) : BaseBody
