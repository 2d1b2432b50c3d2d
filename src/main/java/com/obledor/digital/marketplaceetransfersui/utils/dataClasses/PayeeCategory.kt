/*
 * Gson-mapped, Serializable record of a payee category: each annotation binds a field to its JSON
 * key, and any key absent from the JSON leaves its field null.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Group
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No parameter has a default, so Kotlin callers must pass all six, even when the value is null.
 */
data class PayeeCategory(
    @field:SerializedName("id")
    var id: Int?,
    @field:SerializedName("description")
    var description: String?,
    @field:SerializedName("active")
    var active: Boolean?,

    @field:SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @field:SerializedName("groups")
    var groups: Group?,
    @field:SerializedName("availableRules")
    var availableRules: List<AvailableRules>?
) : Serializable
