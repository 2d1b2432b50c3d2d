/*
 * Holds one payee as read from JSON. It links the payee to a category, a single Group object and a
 * list of available rules, and is Serializable so it can be carried as Java-serialized data.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Group
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable with no default, so each must be passed to the constructor. The rule
 * list and each entry in it may be null.
 */
data class Payee (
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
    var availableRules: List<AvailableRules?>?
    ) : Serializable
