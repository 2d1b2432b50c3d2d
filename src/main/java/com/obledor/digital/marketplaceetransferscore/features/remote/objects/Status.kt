/*
 * Models a status entry decoded by Gson: an id and description plus confirmation number, groups
 * and available rules.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key groups lands in labelGroup.
 */
data class Status(
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,

    @SerializedName("groups")
    var labelGroup: List<Group>?,

    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>?,

    @SerializedName("id")
    var id: String?,

    @SerializedName("description")
    var description: String?
) : Serializable
