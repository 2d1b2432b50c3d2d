/*
 * Models a contact record as Gson reads it from JSON. SerializedName binds each property to its
 * key, and every property is nullable, so absent keys stay null.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class it gets value-based equals, hashCode and copy. Unlike ManageContactDTO, it takes
 * availableRules as a list and transferMethods as a single object.
 */
data class ManageContact (
    @SerializedName("confirmationNumber") var confirmationNumber: String?,
    @SerializedName("groups") var groups: List<GroupsTransferMethods>?,
    @SerializedName("availableRules") var availableRules: List<AvailableRules>?,
    @SerializedName("id") var id: String?,
    @SerializedName("profileId") var profileId: String?,
    @SerializedName("registrationName") var registrationName: String?,
    @SerializedName("preferredLanguageId") var preferredLanguageId: String?,
    @SerializedName("transferMethod") var transferMethod: TransfMethods?,
    @SerializedName("notificationMethodId") var notificationMethodId: String?,
    @SerializedName("secretQuestion") var secretQuestion: String?,
    @SerializedName("secretAnswer") var secretAnswer: String?,
    @SerializedName("oneTime") var oneTime: Boolean?,
    @SerializedName("address") var address: Address?,
    @SerializedName("transferMethods") var transferMethods: TransferMethodOptions?
) : Serializable
