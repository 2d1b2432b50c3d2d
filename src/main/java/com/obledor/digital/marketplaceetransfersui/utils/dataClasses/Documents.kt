/*
 * Holds one document record parsed by Gson, each property bound to the JSON key in its
 * SerializedName annotation; every property is nullable, so a missing key leaves null.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Amount
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Group
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Id, amount, groups and availableRules have no default and must be passed when built in code;
 * Java serialization works only if Amount, Group and AvailableRules are Serializable.
 */
data class Documents(
    @SerializedName("id") var id: String?,
    @SerializedName("contractId") var contractId: String? = null,
    @SerializedName("ownerCustomerId") var ownerCustomerId: String? = null,
    @SerializedName("entityId") var entityId: String? = null,
    @SerializedName("documentType") var documentType: String? = null,
    @SerializedName("documentTypeDescription") var documentTypeDescription: String? = null,
    @SerializedName("issueDate") var issueDate: String? = null,
    @SerializedName("amount") var amount: Amount?,
    @SerializedName("description") var description: String? = null,
    @SerializedName("number") var number: String? = null,
    @SerializedName("confirmationNumber") var confirmationNumber: String? = null,
    @SerializedName("groups") var groups: List<Group?>?,
    @SerializedName("availableRules") var availableRules: List<AvailableRules?>?
) : Serializable
