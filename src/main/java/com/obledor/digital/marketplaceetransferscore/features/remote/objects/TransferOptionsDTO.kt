/*
 * Holds the transfer-options payload that Gson fills from JSON, reading each property from the key
 * named in its SerializedName annotation; TransferOptionsResponse carries it as its payload type.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and mutable, so a key missing from the JSON leaves null; Java
 * serialization also needs Group and AvailableRules to be Serializable, or writing this object
 * fails.
 */
class TransferOptionsDTO(
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @SerializedName("groups")
    var groups: List<Group>?,
    @SerializedName("availableRules")
    var availableRules: AvailableRules?,
    @SerializedName("hasAutodeposit")
    var hasAutodeposit: Boolean?,
    @SerializedName("accountNumber")
    var accountNumber: String?,
    @SerializedName("registrationName")
    var registrationName: String?,
    @SerializedName("legalName")
    var legalName: String?,
    @SerializedName("businessName")
    var businessName: String?,
    @SerializedName("transferMethodId")
    var transferMethodId: String?,
    @SerializedName("transferMethodDescription")
    var transferMethodDescription: String?,
    @SerializedName("transferOptions")
    var transferOptions: List<String>?
) : Serializable
