/*
 * Holds one access rule from a contact payload parsed by Gson: a rule id and whether it can be
 * accessed.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AvailableRules(
    @SerializedName("id")
    var id: String?,
    @SerializedName("canAccess")
    var canAccess: Boolean?

) : Serializable
