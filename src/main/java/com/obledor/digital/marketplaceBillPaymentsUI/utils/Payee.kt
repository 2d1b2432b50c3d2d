/*
 * Payee record mapped by Gson. Each property reads the JSON key named in its annotation, and every
 * field is nullable. It is Serializable, so Java serialization can carry it.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.utils

import com.obledor.digital.marketplacebaseui.utils.AvailableRules
import com.obledor.digital.marketplacebaseui.utils.Group
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * category holds a nested PayeeCategory object rather than a bare id. Its Int id matches the
 * parameter type of getCategoryIcon.
 */
data class Payee(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("category")
    var category: PayeeCategory?,
    @SerializedName("defaultAccountNumber")
    var defaultAccountNumber: String?,
    @SerializedName("active")
    var active: Boolean?,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @SerializedName("groups")
    var groups: Group?,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>?
) : Serializable
