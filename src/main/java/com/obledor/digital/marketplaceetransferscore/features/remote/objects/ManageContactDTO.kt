/*
 * Binds the same JSON keys as ManageContact, but maps groups, availableRules, transferMethod and
 * transferMethods to other types.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * This is a plain class, not a data class, so equality is by reference and there is no copy.
 * availableRules is one object and transferMethods a list, so Gson throws on JSON with the other
 * shape.
 */
class ManageContactDTO (
    @SerializedName("confirmationNumber") var confirmationNumber: String?,
    @SerializedName("groups") var groups: List<Group>?,
    @SerializedName("availableRules") var availableRules: AvailableRules?,
    @SerializedName("id") var id: String?,
    @SerializedName("profileId") var profileId: String?,
    @SerializedName("registrationName") var registrationName: String?,
    @SerializedName("preferredLanguageId") var preferredLanguageId: String?,
    @SerializedName("transferMethod") var transferMethod: TransferMethods?,
    @SerializedName("notificationMethodId") var notificationMethodId: String?,
    @SerializedName("secretQuestion") var secretQuestion: String?,
    @SerializedName("secretAnswer") var secretAnswer: String?,
    @SerializedName("oneTime") var oneTime: Boolean?,
    @SerializedName("address") var address: Address?,
    @SerializedName("transferMethods") var transferMethods: List<TransferMethodOptions>?
) : Serializable
