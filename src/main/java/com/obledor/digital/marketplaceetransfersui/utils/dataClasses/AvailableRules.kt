/*
 * Pairs a rule id with a canAccess flag; both are nullable but have no default, so every
 * constructor call must pass them.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvailableRules(
    @SerializedName("id")
    var id: String?,
    @SerializedName("canAccess")
    var canAccess: Boolean?
) : Serializable
