/*
 * Maps one contact from a JSON response read by Gson, and SerializedName binds each property to
 * its JSON key. Being Serializable lets a contact be passed whole, for example inside an Android
 * Bundle, together with its list of AvailableRules, which is Serializable too.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson can leave transferMethod or availableRules null when the JSON lacks them, even though their
 * Kotlin types are non-null.
 */
data class Contacts(
    @SerializedName("id")
    var id: String?,
    @SerializedName("profileId")
    var profileId: String?,
    @SerializedName("registrationName")
    var registrationName: String?,
    @SerializedName("preferredLanguageId")
    var preferredLanguageId: String?,
    @SerializedName("transferMethod")
    var transferMethod: TransferMethod,
    @SerializedName("notificationMethodId")
    var notificationMethodId: String?,
    @SerializedName("secretQuestion")
    var secretQuestion: String?,
    @SerializedName("secretAnswer")
    var secretAnswer: String?,
    @SerializedName("oneTime")
    var oneTime: Boolean?,
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>
) : Serializable
