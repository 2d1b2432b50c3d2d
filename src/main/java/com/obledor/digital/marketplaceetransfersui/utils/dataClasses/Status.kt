/*
 * Gson-mapped, Serializable status record whose fields bind to JSON keys; any key missing from the
 * JSON leaves its field null.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * None of the four parameters has a default, so Kotlin callers must pass every one.
 */
data class Status(
    @field:SerializedName("id")
    var id: String?,
    @field:SerializedName("description")
    var description: String?,

    @field:SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @field:SerializedName("availableRules")
    var availableRules: List<AvailableRules>?
) : Serializable
