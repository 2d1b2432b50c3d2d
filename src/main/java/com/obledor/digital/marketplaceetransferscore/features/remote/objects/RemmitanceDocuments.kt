/*
 * Maps a JSON remittance document through Gson: its id, type, number, issue date, amount and
 * description, plus the confirmation number, groups and rules fields that Recipient also carries.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are nullable, so absent keys stay null; serializing needs Amount and the list element
 * types to be Serializable.
 */
data class RemmitanceDocuments(

    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,
    @SerializedName("groups")
    var groups: List<GroupsTransferMethods>?,
    @SerializedName("availableRules")
    var availableRules: List<AvailableRules>?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("documentType")
    var documentType: String?,
    @SerializedName("number")
    var number: String?,
    @SerializedName("issueDate")
    var issueDate: String?,
    @SerializedName("amount")
    var amount: Amount?,
    @SerializedName("description")
    var description: String?
):Serializable
